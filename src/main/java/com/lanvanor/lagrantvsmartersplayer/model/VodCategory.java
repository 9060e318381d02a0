package com.lanvanor.lagrantvsmartersplayer.model;

import com.google.gson.annotations.SerializedName;

/**
 * A movie category, as get_vod_categories answers it and as the movie store keeps it.
 */
public class VodCategory {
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
     * The adapters sort categories by this key, which is the name.
     */
    public String getSortKey() {
        return categoryName;
    }
}
