package com.lanvanor.lagrantvsmartersplayer.model;

/**
 * A series category, as get_series_categories answers it and as the series store keeps it.
 */
public class LiveCategory extends Category {

    /**
     * The adapters sort categories by this label, which is the name.
     */
    public String getCategoryLabel() {
        return getCategoryName();
    }
}
