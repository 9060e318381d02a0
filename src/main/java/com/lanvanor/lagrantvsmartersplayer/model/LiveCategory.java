package com.lanvanor.lagrantvsmartersplayer.model;

import com.google.gson.annotations.SerializedName;

/**
 * A series category, as get_series_categories answers it and as the series store keeps it.
 */
public class LiveCategory {
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("category_name")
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

    /**
     * The adapters sort categories by this label, which is the name.
     */
    public String getCategoryLabel() {
        return categoryName;
    }
}
