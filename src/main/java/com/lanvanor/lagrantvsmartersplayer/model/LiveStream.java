/*
 * Holds one movie's fields. Gson fills them from the JSON keys named in the SerializedName
 * annotations, and the stores fill them one at a time through the setters. playlistCatId has no
 * annotation, so Gson would read it only from a JSON key with that exact field name.
 */
package com.lanvanor.lagrantvsmartersplayer.model;

import com.google.gson.annotations.SerializedName;

/**
 * A movie, as get_vod_streams answers it. The movie, favourite and playlist stores fill it too.
 */
public class LiveStream {
    @SerializedName("name")
    private String name;
    @SerializedName("stream_type")
    private String streamType;
    /**
     * A boxed Integer, so a missing stream_id leaves it null, and unboxing that null into an int
     * throws NullPointerException.
     */
    @SerializedName("stream_id")
    private Integer streamId;
    @SerializedName("stream_icon")
    private String streamIcon;
    /**
     * Kept as the string the server sends, with no numeric parsing.
     */
    @SerializedName("rating")
    private String rating;
    /**
     * The raw string from the added key, with no date parsing.
     */
    @SerializedName("added")
    private String added;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("container_extension")
    private String containerExtension;
    /**
     * Set only for rows read from a playlist: the id of that playlist.
     */
    private String playlistCatId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    /**
     * May return null when stream_id was absent; callers unboxing it must check first.
     */
    public Integer getStreamId() {
        return streamId;
    }

    /**
     * Takes an Integer, so the stores' int values are boxed automatically.
     */
    public void setStreamId(Integer streamId) {
        this.streamId = streamId;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public String getPlaylistCatId() {
        return playlistCatId;
    }

    public void setPlaylistCatId(String playlistCatId) {
        this.playlistCatId = playlistCatId;
    }
}
