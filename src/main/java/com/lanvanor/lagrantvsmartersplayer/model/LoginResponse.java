/*
 * Gson fills this from the login answer: the top object carries a user_info and a server_info
 * object, each bound to a nested class through @SerializedName. Callers read them through getters
 * only, since no setters exist. Keys absent from the answer leave their fields null, and auth at
 * 0.
 */
package com.lanvanor.lagrantvsmartersplayer.model;

import com.google.gson.annotations.SerializedName;

/**
 * The panel's answer to a login request (player_api.php without an action).
 */
public class LoginResponse {
    /**
     * Null when the answer has no user_info, so it must be checked before reading auth or status.
     */
    @SerializedName("user_info")
    private UserInfo userInfo;
    /**
     * Null when the answer has no server_info.
     */
    @SerializedName("server_info")
    private ServerInfo serverInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    /**
     * The account. auth is 1 for a right password and 0 otherwise; status is "Active" for a usable
     * account. Dates are unix seconds.
     */
    public static class UserInfo {
        @SerializedName("username")
        private String username;
        /**
         * The only int field: a missing auth key leaves 0, which reads the same as a failed
         * password check.
         */
        @SerializedName("auth")
        private int auth;
        @SerializedName("status")
        private String status;
        /**
         * Kept as text, so the unix seconds have to be parsed before any date arithmetic.
         */
        @SerializedName("exp_date")
        private String expiryDate;
        @SerializedName("is_trial")
        private String isTrial;
        @SerializedName("active_cons")
        private String activeConnections;
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("max_connections")
        private String maxConnections;

        public String getUsername() {
            return username;
        }

        public int getAuth() {
            return auth;
        }

        public String getStatus() {
            return status;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getIsTrial() {
            return isTrial;
        }

        public String getActiveConnections() {
            return activeConnections;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getMaxConnections() {
            return maxConnections;
        }
    }

    /**
     * Where the panel serves from: host name, port and protocol.
     */
    public static class ServerInfo {
        @SerializedName("url")
        private String url;
        @SerializedName("port")
        private String port;
        @SerializedName("server_protocol")
        private String serverProtocol;

        public String getUrl() {
            return url;
        }

        public String getPort() {
            return port;
        }

        public String getServerProtocol() {
            return serverProtocol;
        }
    }
}
