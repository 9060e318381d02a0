/*
 * Process-wide holder for one list of VodCategory, created lazily by getInstance. The logout
 * handler in AccountInfoFragment resets the list to null.
 */
package com.lanvanor.lagrantvsmartersplayer.utils.cache;

import com.lanvanor.lagrantvsmartersplayer.model.VodCategory;

import java.util.ArrayList;

public class EpgCache
{
    private static EpgCache instance;
    private ArrayList<VodCategory> epgItems;

    private EpgCache() {}

    public static EpgCache getInstance() {
        if (instance == null) {
            instance = new EpgCache();
        }
        return instance;
    }

    /**
     * Returns null before the first set and after a logout.
     */
    public ArrayList<VodCategory> getEpgItems() {
        return epgItems;
    }

    public void setEpgItems(ArrayList<VodCategory> epgItems) {
        this.epgItems = epgItems;
    }
}
