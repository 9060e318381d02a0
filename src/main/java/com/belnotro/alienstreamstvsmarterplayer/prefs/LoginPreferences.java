/*
 * Stores the login details and the account fields the panel returned in one private
 * SharedPreferences file, separate from the app settings file. Each public getter and setter maps
 * to one key through get() and put(), which open the file on each call. Every key holds a String,
 * so numbers such as connection counts come back as text for the caller to parse.
 */
package com.belnotro.alienstreamstvsmarterplayer.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login and the account the panel reported at login. Every value is a String, "" when unset.
 */
public class LoginPreferences {

    /**
     * A different file from AppPreferences, so clearing one file leaves the other's values in
     * place.
     */
    private static final String PREFS_NAME = "login_preferences";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_LOGIN_URL = "login_url";
    private static final String KEY_SERVER_URL = "server_url";
    private static final String KEY_ACCOUNT_USERNAME = "account_username";
    private static final String KEY_ACCOUNT_STATUS = "account_status";
    /**
     * getExpiry and setExpiryDate both use this key despite their different names.
     */
    private static final String KEY_EXPIRY = "expiry_date";
    private static final String KEY_ACTIVE_CONNECTIONS = "active_connections";
    private static final String KEY_MAX_CONNECTIONS = "max_connections";
    private static final String KEY_IS_TRIAL = "is_trial";
    private static final String KEY_CREATED_AT = "created_at";

    private static String get(Context context, String key) {
        // Because the default is the empty string, callers cannot tell a missing key from a stored
        // empty value.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * A null value removes the key, so its getter answers "" again.
     */
    private static void put(Context context, String key, String value) {
        // apply() makes the value readable at once in this process but writes the file in the
        // background. A crash right after a setter may leave the change unwritten.
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The username as typed at login. getAccountUsername reads a separate key holding the name the
     * panel reported.
     */
    public static String getUsername(Context context) {
        return get(context, KEY_USERNAME);
    }

    public static void setUsername(String username, Context context) {
        put(context, KEY_USERNAME, username);
    }

    public static String getPassword(Context context) {
        return get(context, KEY_PASSWORD);
    }

    public static void setPassword(String password, Context context) {
        put(context, KEY_PASSWORD, password);
    }

    public static void setLoginUrl(String loginUrl, Context context) {
        put(context, KEY_LOGIN_URL, loginUrl);
    }

    /**
     * The base URL of every request after the login, normally ending in "/".
     */
    public static String getServerUrl(Context context) {
        return get(context, KEY_SERVER_URL);
    }

    public static void setServerUrl(String serverUrl, Context context) {
        put(context, KEY_SERVER_URL, serverUrl);
    }

    public static String getAccountUsername(Context context) {
        return get(context, KEY_ACCOUNT_USERNAME);
    }

    public static void setAccountUsername(String username, Context context) {
        put(context, KEY_ACCOUNT_USERNAME, username);
    }

    public static String getAccountStatus(Context context) {
        return get(context, KEY_ACCOUNT_STATUS);
    }

    public static void setAccountStatus(String status, Context context) {
        put(context, KEY_ACCOUNT_STATUS, status);
    }

    public static String getExpiry(Context context) {
        return get(context, KEY_EXPIRY);
    }

    public static void setExpiryDate(String expiryDate, Context context) {
        put(context, KEY_EXPIRY, expiryDate);
    }

    public static String getActiveConnections(Context context) {
        // Connection counts are kept as text. An unset count answers the empty default, which
        // Integer.parseInt rejects with NumberFormatException.
        return get(context, KEY_ACTIVE_CONNECTIONS);
    }

    public static void setActiveConnections(String activeConnections, Context context) {
        put(context, KEY_ACTIVE_CONNECTIONS, activeConnections);
    }

    public static String getMaxConnections(Context context) {
        return get(context, KEY_MAX_CONNECTIONS);
    }

    public static void setMaxConnections(String maxConnections, Context context) {
        put(context, KEY_MAX_CONNECTIONS, maxConnections);
    }

    public static String getIsTrial(Context context) {
        // The trial flag is stored as whatever string the caller passed. Nothing here turns it
        // into a boolean.
        return get(context, KEY_IS_TRIAL);
    }

    public static void setIsTrial(String isTrial, Context context) {
        put(context, KEY_IS_TRIAL, isTrial);
    }

    public static String getCreatedAt(Context context) {
        // Kept exactly as the caller wrote it, with no date parsing or format check.
        return get(context, KEY_CREATED_AT);
    }

    public static void setCreatedAt(String createdAt, Context context) {
        put(context, KEY_CREATED_AT, createdAt);
    }
}
