package com.belnotro.alienstreamstvsmarterplayer.modelClass;

import com.google.gson.annotations.SerializedName;

/**
 * A playlist: its row id (as a String) and its name.
 */
public class MovieSeriesCategriesModelClass {

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("category_name")
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
