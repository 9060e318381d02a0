/*
 * Holds one episode as Gson maps it from JSON keys to fields, with a nested Info object that
 * carries the image, the plot and the duration. The getters for those three read through info, so
 * they give null when the answer has no info object. episodeUrl has no SerializedName and is
 * filled after parsing through setEpisodeUrl, so getEpisodeUrl gives null until that call.
 */
package com.belnotro.alienstreamstvsmarterplayer.modelClass;

import com.google.gson.annotations.SerializedName;

/**
 * One episode of get_series_info, with the season it belongs to. EpisodeLoader sets the play
 * URL, which needs the server and the account.
 */
public class EpisodeSessonModelClass {

    @SerializedName("id")
    private String id;
    @SerializedName("episode_num")
    private String episodeNum;
    @SerializedName("title")
    private String title;
    @SerializedName("container_extension")
    private String containerExtension;
    /**
     * An int, so an episode whose JSON lacks season reads as season 0.
     */
    @SerializedName("season")
    private int season;
    @SerializedName("direct_source")
    private String directSource;
    @SerializedName("info")
    private Info info;
    private String episodeUrl;

    public int getSeason() {
        return season;
    }

    /**
     * Returns the same field as getSeason, so the two getters always agree.
     */
    public int getSeasonNumber() {
        return season;
    }

    /**
     * The episode's id, which the stream URL uses.
     */
    public String getStreamId() {
        return id;
    }

    public String getEpisodeNum() {
        return episodeNum;
    }

    public String getTitle() {
        return title;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public String getDirectSource() {
        return directSource;
    }

    /**
     * Null both when the info object is absent and when info has no movie_image.
     */
    public String getImage() {
        return info != null ? info.movieImage : null;
    }

    public String getPlot() {
        return info != null ? info.plot : null;
    }

    public String getDuration() {
        return info != null ? info.duration : null;
    }

    public String getEpisodeUrl() {
        return episodeUrl;
    }

    public void setEpisodeUrl(String episodeUrl) {
        this.episodeUrl = episodeUrl;
    }

    /**
     * Static nested holder for the info object; the outer class reads its private fields directly,
     * and it has no getters of its own.
     */
    static class Info {
        @SerializedName("movie_image")
        private String movieImage;
        @SerializedName("plot")
        private String plot;
        @SerializedName("duration")
        private String duration;
    }
}
