/*
 * Plain holder for a category's id and name, which Gson fills from the category_id and
 * category_name keys or which callers fill through the setters.
 */
package com.lanvanor.lagrantvsmartersplayer.model;

import com.google.gson.annotations.SerializedName;

/**
 * What every category row holds: its id and its name.
 */
public class Category {
    /**
     * Kept as a String; Gson turns a numeric JSON value into its string form.
     */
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
}
