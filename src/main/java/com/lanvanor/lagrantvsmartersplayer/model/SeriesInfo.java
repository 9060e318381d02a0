/*
 * Gson fills these fields from the info object; all are text with getters only, and a key absent
 * from the answer leaves its field null.
 */
package com.lanvanor.lagrantvsmartersplayer.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * The details of one movie: the "info" object of get_vod_info.
 */
public class SeriesInfo {
    @SerializedName("director")
    private String director;
    @SerializedName("duration")
    private String duration;
    /**
     * Gson matches keys exactly, so only the all-lower-case "releasedate" fills this;
     * SeriesSummary reads the camel-case "releaseDate" instead.
     */
    @SerializedName("releasedate")
    private String releaseDate;
    @SerializedName("genre")
    private String genre;
    @SerializedName("cast")
    private String cast;
    @SerializedName("youtube_trailer")
    private String youtubeTrailer;
    @SerializedName("description")
    private String description;
    @SerializedName("plot")
    private String plot;
    /**
     * Comma-joined backdrop URLs.
     */
    @SerializedName("backdrop_path")
    @JsonAdapter(BackdropPathAdapter.class)
    private String backdropPath;
    @SerializedName("cover_big")
    private String coverBig;
    /**
     * Text, so it must be parsed before any numeric use.
     */
    @SerializedName("rating")
    private String rating;

    public String getDirector() {
        return director;
    }

    public String getDuration() {
        return duration;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getGenre() {
        return genre;
    }

    public String getCast() {
        return cast;
    }

    public String getYoutubeTrailer() {
        return youtubeTrailer;
    }

    public String getDescription() {
        return description;
    }

    public String getPlot() {
        return plot;
    }

    /**
     * Returns what BackdropPathAdapter produced from backdrop_path, not the raw JSON value.
     */
    public String getBackdropPath() {
        return backdropPath;
    }

    public String getCoverBig() {
        return coverBig;
    }

    public String getRating() {
        return rating;
    }
}
