package com.belnotro.alienstreamstvsmarterplayer.modelClass;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * A series of get_series. The series store and the favourite series store keep the same fields.
 * backdrop_path arrives as an array and is kept comma-joined.
 */
public class SeriesDataModelClass {

    @SerializedName("series_id")
    private int seriesId;
    @SerializedName("name")
    private String name;
    @SerializedName("cover")
    private String cover;
    @SerializedName("plot")
    private String plot;
    @SerializedName("cast")
    private String cast;
    @SerializedName("director")
    private String director;
    @SerializedName("genre")
    private String genre;
    @SerializedName("releaseDate")
    private String releaseDate;
    @SerializedName("rating")
    private String rating;
    @SerializedName("backdrop_path")
    @JsonAdapter(BackdropAdapter.class)
    private String backdrop;
    @SerializedName("youtube_trailer")
    private String youtubeTrailer;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("last_modified")
    private String lastModified;

    public int getSeriesId() {
        return seriesId;
    }

    /**
     * The series id as a String; series have no other id.
     */
    public String getId() {
        return String.valueOf(seriesId);
    }

    public String getStreamId() {
        return String.valueOf(seriesId);
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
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

    public String getGenre() {
        return genre;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    /**
     * The year part of releaseDate ("2019-04-01" gives "2019"); "" without a date.
     */
    public String getYear() {
        return releaseDate != null && releaseDate.length() >= 4 ? releaseDate.substring(0, 4) : "";
    }

    public String getRating() {
        return rating;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public String getYoutubeTrailer() {
        return youtubeTrailer;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * A series is not a stream file, so it has no container extension.
     */
    public String getExtension() {
        return "";
    }
}
