package com.belnotro.alienstreamstvsmarterplayer.prefs;

import android.content.ContentValues;
import android.content.Context;

/**
 * The accounts logged in on this device: a row id for each username and server host.
 */
public class ServerAccountStore extends StoreHelper {

    private static final String SERVERS = "servers";

    public ServerAccountStore(Context context) {
        super(context, "servers.db", SERVERS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, url TEXT)");
    }

    /**
     * Returns the row id of the account, or 0 when it is not stored.
     */
    public int getServerId(String username, String url) {
        return (int) count("SELECT IFNULL(MAX(id), 0) FROM " + SERVERS + " WHERE IFNULL(username, '') = ? AND IFNULL(url, '') = ?",
                username == null ? "" : username, url == null ? "" : url);
    }

    public void addServer(String username, String url) {
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("url", url);
        getWritableDatabase().insert(SERVERS, null, values);
    }
}
