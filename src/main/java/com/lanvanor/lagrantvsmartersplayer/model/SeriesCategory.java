package com.lanvanor.lagrantvsmartersplayer.model;

/**
 * A playlist the user made. It is kept only in the playlist store.
 */
public class SeriesCategory {
    private String categoryId;
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
