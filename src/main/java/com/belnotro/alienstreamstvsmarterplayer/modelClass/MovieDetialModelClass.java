/*
 * Holds one movie's details as Gson maps them from JSON keys to fields, exposed only through
 * getters, so the values come only from parsing. backdrop_path passes through BackdropAdapter,
 * which joins an array of URLs into one comma-separated String and passes a plain string through.
 * getYear derives the year from releaseDate instead of reading a year key.
 */
package com.belnotro.alienstreamstvsmarterplayer.modelClass;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * One movie of get_vod_info. The answer holds two objects, info and movie_data; EpisodeLoader
 * reads both into this one class (movie_data wins where both carry a field).
 */
public class MovieDetialModelClass {

    /**
     * The field is named id but maps the stream_id key, so getId returns the stream id.
     */
    @SerializedName("stream_id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("container_extension")
    private String containerExtension;
    /**
     * Maps movie_image, not a key named cover, so getCover returns that image.
     */
    @SerializedName("movie_image")
    private String cover;
    @SerializedName("genre")
    private String genre;
    @SerializedName("plot")
    private String plot;
    @SerializedName("cast")
    private String cast;
    @SerializedName("director")
    private String director;
    /**
     * The key is all lower case, and Gson matches keys exactly, so a releaseDate or release_date
     * key leaves this field null.
     */
    @SerializedName("releasedate")
    private String releaseDate;
    @SerializedName("duration")
    private String duration;
    @SerializedName("rating")
    private String rating;
    @SerializedName("youtube_trailer")
    private String youtubeTrailer;
    /**
     * An array such as ["a.jpg", null, "", "b.jpg"] becomes "a.jpg,b.jpg"; an empty array gives ""
     * and a JSON null gives null.
     */
    @SerializedName("backdrop_path")
    @JsonAdapter(BackdropAdapter.class)
    private String backdrop;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public String getCover() {
        return cover;
    }

    public String getGenre() {
        return genre;
    }

    public String getPlot() {
        return plot;
    }

    public String getCast() {
        return cast;
    }

    public String getDirector() {
        return director;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    /**
     * The year part of the release date; "" without a date.
     */
    public String getYear() {
        // Takes the first four characters: "2021-11-05" gives "2021", while "99" or null gives "".
        // A date whose first four characters are not a year is returned cut as it is, with no
        // check.
        return releaseDate != null && releaseDate.length() >= 4 ? releaseDate.substring(0, 4) : "";
    }

    public String getDuration() {
        return duration;
    }

    public String getRating() {
        return rating;
    }

    public String getYoutubeTrailer() {
        return youtubeTrailer;
    }

    /**
     * The backdrop URLs, comma-joined.
     */
    public String getBackdrop() {
        return backdrop;
    }
}
