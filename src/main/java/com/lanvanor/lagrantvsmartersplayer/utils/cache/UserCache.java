/*
 * Process-wide holder for one list of LiveCategory, created lazily by getInstance.
 * AccountInfoFragment's logout sets it to null.
 */
package com.lanvanor.lagrantvsmartersplayer.utils.cache;

import com.lanvanor.lagrantvsmartersplayer.model.LiveCategory;

import java.util.ArrayList;

public class UserCache
{
    private static UserCache instance;
    private ArrayList<LiveCategory> users;

    private UserCache() {}

    public static UserCache getInstance() {
        if (instance == null) {
            instance = new UserCache();
        }
        return instance;
    }

    /**
     * Returns null before the first set and after logout.
     */
    public ArrayList<LiveCategory> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<LiveCategory> users) {
        this.users = users;
    }
}
