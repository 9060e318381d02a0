/*
 * Records server accounts as username and url pairs in one SQLite table. getServerId looks up an
 * existing pair and addServer inserts a new one. The table has no unique constraint, so keeping
 * one row per pair depends on calling getServerId before addServer.
 */
package com.lanvanor.lagrantvsmartersplayer.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The server accounts logged in with, one row per username and server address.
 */
public class PreferenceStore extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "lanvanor_servers.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_SERVERS = "servers";

    public PreferenceStore(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the value getServerId returns, and AUTOINCREMENT keeps it from ever being reused.
        db.execSQL("CREATE TABLE " + TABLE_SERVERS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SERVERS);
        onCreate(db);
    }

    /**
     * The id of the account, or -1 when it was never added.
     */
    public int getServerId(String username, String url) {
        Cursor cursor = getReadableDatabase().query(TABLE_SERVERS, new String[]{"id"}, "username = ? AND url = ?",
                new String[]{username, url}, null, null, null);
        // moveToFirst is false when nothing matches, which gives -1. If several rows match, the
        // first row the query returns is used.
        int id = cursor.moveToFirst() ? cursor.getInt(0) : -1;
        cursor.close();
        return id;
    }

    public long addServer(String username, String url) {
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("url", url);
        // Returns the new id, or -1 when the insert fails.
        return getWritableDatabase().insert(TABLE_SERVERS, null, values);
    }
}
