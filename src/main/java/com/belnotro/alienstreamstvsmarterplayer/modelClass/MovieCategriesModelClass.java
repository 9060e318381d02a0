package com.belnotro.alienstreamstvsmarterplayer.modelClass;

import com.google.gson.annotations.SerializedName;

/**
 * A movie category, as get_vod_categories sends it. The screens add their own rows ("-1" all,
 * "-2" uncategorised) through the setters.
 */
public class MovieCategriesModelClass {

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
     * The name in lower case, for the A-Z sorts; "" when there is no name.
     */
    public String getSortKey() {
        return categoryName == null ? "" : categoryName.toLowerCase();
    }
}
