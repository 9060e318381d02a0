/*
 * Keeps the login details and the account facts the panel reported, each as a String, in a
 * SharedPreferences file of their own. Static setters and getters share the get and put helpers.
 * Setters store exactly what they are given; only getServerUrl changes a value on the way out, by
 * adding a trailing slash. Nothing ties the keys together, so a caller that saves a login must
 * write each value it needs itself.
 */
package com.lanvanor.lagrantvsmartersplayer.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login and the account it belongs to, kept in SharedPreferences. Every value is a String and
 * an unset one reads as "". Dates are unix seconds as the panel sends them.
 */
public class CredentialStore {
    /**
     * A file separate from AppPreferences, so clearing one leaves the other untouched.
     */
    private static final String PREFS_NAME = "lanvanor_credentials";

    private static final String KEY_LOGIN_URL = "login_url";
    /**
     * The username entered for login; KEY_ACCOUNT_USERNAME holds the one the panel reported.
     */
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_SERVER_URL = "server_url";
    private static final String KEY_ACCOUNT_USERNAME = "account_username";
    private static final String KEY_ACCOUNT_STATUS = "account_status";
    private static final String KEY_EXPIRY_DATE = "expiry_date";
    private static final String KEY_ACTIVE_CONNECTIONS = "active_connections";
    private static final String KEY_MAX_CONNECTIONS = "max_connections";
    private static final String KEY_IS_TRIAL = "is_trial";
    private static final String KEY_CREATED_AT = "created_at";

    /**
     * An unset key and a key stored with the default value read the same, so callers cannot tell
     * them apart.
     */
    private static String get(String key, Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * apply() writes in the background; the in-memory value changes at once, so a getter called
     * right after sees it.
     */
    private static void put(String key, String value, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value).apply();
    }

    /**
     * Stored under its own key, apart from the server address.
     */
    public static void setLoginUrl(String url, Context context) {
        put(KEY_LOGIN_URL, url, context);
    }

    public static String getUsername(Context context) {
        return get(KEY_USERNAME, context);
    }

    public static void setUsername(String username, Context context) {
        put(KEY_USERNAME, username, context);
    }

    public static String getPassword(Context context) {
        return get(KEY_PASSWORD, context);
    }

    public static void setPassword(String password, Context context) {
        put(KEY_PASSWORD, password, context);
    }

    /**
     * The panel's base address. Stream URLs and Retrofit append paths to it, so a stored address
     * without a trailing "/" is read with one.
     */
    public static String getServerUrl(Context context) {
        // The stored string stays as it was saved; only the returned copy gains the slash.
        String url = get(KEY_SERVER_URL, context);
        if (!url.isEmpty() && !url.endsWith("/")) {
            url = url + "/";
        }
        return url;
    }

    public static void setServerUrl(String url, Context context) {
        put(KEY_SERVER_URL, url, context);
    }

    /**
     * The username the panel reported at the last successful login.
     */
    public static String getAccountUsername(Context context) {
        return get(KEY_ACCOUNT_USERNAME, context);
    }

    public static void setAccountUsername(String username, Context context) {
        put(KEY_ACCOUNT_USERNAME, username, context);
    }

    public static String getAccountStatus(Context context) {
        return get(KEY_ACCOUNT_STATUS, context);
    }

    public static void setAccountStatus(String status, Context context) {
        put(KEY_ACCOUNT_STATUS, status, context);
    }

    /**
     * Kept as the panel's text in unix seconds; nothing is converted here.
     */
    public static String getExpiryDate(Context context) {
        return get(KEY_EXPIRY_DATE, context);
    }

    public static void setExpiryDate(String expiryDate, Context context) {
        put(KEY_EXPIRY_DATE, expiryDate, context);
    }

    /**
     * The connection counts stay strings, so a caller doing arithmetic must parse them.
     */
    public static String getActiveConnections(Context context) {
        return get(KEY_ACTIVE_CONNECTIONS, context);
    }

    public static void setActiveConnections(String activeConnections, Context context) {
        put(KEY_ACTIVE_CONNECTIONS, activeConnections, context);
    }

    public static String getMaxConnections(Context context) {
        return get(KEY_MAX_CONNECTIONS, context);
    }

    public static void setMaxConnections(String maxConnections, Context context) {
        put(KEY_MAX_CONNECTIONS, maxConnections, context);
    }

    /**
     * The trial marker is kept as the panel's text, not parsed into a boolean.
     */
    public static String getIsTrial(Context context) {
        return get(KEY_IS_TRIAL, context);
    }

    public static void setIsTrial(String isTrial, Context context) {
        put(KEY_IS_TRIAL, isTrial, context);
    }

    public static String getCreatedAt(Context context) {
        return get(KEY_CREATED_AT, context);
    }

    public static void setCreatedAt(String createdAt, Context context) {
        put(KEY_CREATED_AT, createdAt, context);
    }
}
