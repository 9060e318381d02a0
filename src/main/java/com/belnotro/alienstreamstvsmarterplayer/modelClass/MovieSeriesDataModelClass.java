/*
 * Carries one movie or series as a mutable bean: Gson maps JSON keys to the fields, and the
 * setters let code fill an instance one field at a time. Every field is a String, ids and year
 * included, and the getters return the fields as stored, without fallbacks or defaults. cast,
 * releaseDate, backdrop and trailer have getters but no setters, so only parsing fills them.
 */
package com.belnotro.alienstreamstvsmarterplayer.modelClass;

import com.google.gson.annotations.SerializedName;

/**
 * A movie or a series (type "movie" / "series") in the combined catalogue and in the playlists.
 * The import fills it through the setters; the stores read it back from their rows. cast,
 * release_date, backdrop and trailer are kept for playlist items only.
 */
public class MovieSeriesDataModelClass {

    /**
     * id and streamId are separate fields; setting one leaves the other unchanged, so code that
     * needs both must set both.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("stream_id")
    private String streamId;
    @SerializedName("name")
    private String name;
    /**
     * name and title are kept apart, and no getter here falls back from one to the other, unlike
     * MoviesDataModelClass.getTitle.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("cover")
    private String cover;
    @SerializedName("rating")
    private String rating;
    @SerializedName("plot")
    private String plot;
    @SerializedName("genre")
    private String genre;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("year")
    private String year;
    @SerializedName("type")
    private String type;
    /**
     * Maps the key extension, not container_extension as the stream and detail models do.
     */
    @SerializedName("extension")
    private String extension;
    @SerializedName("director")
    private String director;
    @SerializedName("cast")
    private String cast;
    /**
     * Maps release_date with an underscore; year is a separate field, and nothing here derives one
     * from the other.
     */
    @SerializedName("release_date")
    private String releaseDate;
    @SerializedName("backdrop")
    private String backdrop;
    @SerializedName("trailer")
    private String trailer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    /**
     * Converts with String.valueOf, so setStreamId(42) stores "42", the same value
     * setStreamId("42") stores; a negative id keeps its sign, as -1 gives "-1".
     */
    public void setStreamId(int streamId) {
        this.streamId = String.valueOf(streamId);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getPlot() {
        return plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    /**
     * An instance built through the setters leaves cast, release date, backdrop and trailer null,
     * because these four have no setters.
     */
    public String getCast() {
        return cast;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public String getTrailer() {
        return trailer;
    }
}
