package com.belnotro.alienstreamstvsmarterplayer.modelClass;

import com.google.gson.annotations.SerializedName;

/**
 * A movie of get_vod_streams. The stores keep the same fields, so the favourites and the
 * category lists hand out this class too.
 */
public class MoviesDataModelClass {

    @SerializedName("num")
    private String num;
    @SerializedName("name")
    private String name;
    @SerializedName("title")
    private String title;
    @SerializedName("stream_type")
    private String streamType;
    @SerializedName("stream_id")
    private int streamId;
    @SerializedName("stream_icon")
    private String streamIcon;
    @SerializedName("rating")
    private String rating;
    @SerializedName("added")
    private String added;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("container_extension")
    private String containerExtension;
    @SerializedName("director")
    private String director;

    public String getName() {
        return name;
    }

    /**
     * Most panels send only a name; it then serves as the title.
     */
    public String getTitle() {
        return title != null ? title : name;
    }

    public String getStreamType() {
        return streamType;
    }

    public int getStreamId() {
        return streamId;
    }

    /**
     * get_vod_info takes the stream id as vod_id, so the movie's id is its stream id.
     */
    public int getId() {
        return streamId;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public String getRating() {
        return rating;
    }

    /**
     * Unix seconds as a String, for the "top added" sort.
     */
    public String getAdded() {
        return added;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    /**
     * The stream list carries no director on most panels; "" then.
     */
    public String getDirector() {
        return director != null ? director : "";
    }
}
