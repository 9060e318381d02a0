package com.lanvanor.lagrantvsmartersplayer.model;

import com.google.gson.annotations.SerializedName;

/**
 * One episode of a series: an entry of the "episodes" map of get_series_info. The season is the
 * map key the episode was listed under.
 */
public class VodItem {
    @SerializedName("id")
    private String id;
    @SerializedName("episode_num")
    private String episodeNum;
    @SerializedName("title")
    private String title;
    @SerializedName("container_extension")
    private String containerExtension;
    @SerializedName("info")
    private Info info;
    private Integer season;

    /**
     * The "info" object of an episode.
     */
    public static class Info {
        @SerializedName("movie_image")
        private String movieImage;
        @SerializedName("plot")
        private String plot;
        @SerializedName("duration")
        private String duration;
    }

    public String getId() {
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

    public String getMovieImage() {
        return info == null ? null : info.movieImage;
    }

    public String getPlot() {
        return info == null ? null : info.plot;
    }

    public String getDuration() {
        return info == null ? null : info.duration;
    }

    public Integer getSeason() {
        return season;
    }

    public void setSeason(Integer season) {
        this.season = season;
    }
}
