package com.lanvanor.lagrantvsmartersplayer.model;

/**
 * A movie category, as get_vod_categories answers it and as the movie store keeps it.
 */
public class VodCategory extends Category {

    /**
     * The adapters sort categories by this key, which is the name.
     */
    public String getSortKey() {
        return getCategoryName();
    }
}
