/*
 * A plain mutable holder with no JSON mapping: code builds it field by field through the setters
 * and reads it back through the getters. Every field starts null, or 0 for the id, until a setter
 * runs. Movie and series rows share the same fields, so which ones are filled depends on what the
 * builder copied in.
 */
package com.lanvanor.lagrantvsmartersplayer.model;

/**
 * A row the app builds itself: a featured movie or series for the home pager, or a playlist
 * entry. streamType tells movies from series; backdropPath is comma-joined.
 */
public class SeriesItem {
    /**
     * Holds either a movie id or a series id; only streamType says which, so the id alone does not
     * tell which catalogue to look it up in.
     */
    private int movieSeriesId;
    private String name;
    private String movieSeriesImage;
    private String containerExtension;
    /**
     * Expected to hold AppConstants.TYPE_MOVIE ("movie") or TYPE_SERIES ("series"), compared as
     * text.
     */
    private String streamType;
    private String plot;
    private String cast;
    private String director;
    private String genre;
    private String releaseDate;
    private String rating;
    /**
     * Split on commas to get the single URLs; null when no backdrop was set.
     */
    private String backdropPath;
    private String youtubeTrailer;
    /**
     * Text, in the same form as the playlist id AppUtils.addToPlaylist passes to the playlist
     * store after String.valueOf.
     */
    private String playlistCatId;

    public int getMovieSeriesId() {
        return movieSeriesId;
    }

    public void setMovieSeriesId(int movieSeriesId) {
        this.movieSeriesId = movieSeriesId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMovieSeriesImage() {
        return movieSeriesImage;
    }

    public void setMovieSeriesImage(String movieSeriesImage) {
        this.movieSeriesImage = movieSeriesImage;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getPlot() {
        return plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getBackdropPath() {
        return backdropPath;
    }

    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public String getYoutubeTrailer() {
        return youtubeTrailer;
    }

    public void setYoutubeTrailer(String youtubeTrailer) {
        this.youtubeTrailer = youtubeTrailer;
    }

    public String getPlaylistCatId() {
        return playlistCatId;
    }

    public void setPlaylistCatId(String playlistCatId) {
        this.playlistCatId = playlistCatId;
    }
}
