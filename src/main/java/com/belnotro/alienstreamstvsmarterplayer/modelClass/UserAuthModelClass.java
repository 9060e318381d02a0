package com.belnotro.alienstreamstvsmarterplayer.modelClass;

import com.google.gson.annotations.SerializedName;

/**
 * The panel's answer to a request without an action: the account and the server it runs on.
 * A wrong username or password gives a user_info holding only auth 0.
 */
public class UserAuthModelClass {

    @SerializedName("user_info")
    private UserInfo userInfo;

    @SerializedName("server_info")
    private ServerInfo serverInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    /**
     * Dates are Unix seconds as strings; exp_date is null for an account that never expires.
     */
    public static class UserInfo {
        @SerializedName("auth")
        private int auth;
        @SerializedName("status")
        private String status;
        @SerializedName("username")
        private String username;
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("is_trial")
        private String isTrial;
        @SerializedName("exp_date")
        private String expiryDate;
        @SerializedName("active_cons")
        private String activeConnections;
        @SerializedName("max_connections")
        private String maxConnections;

        public int getAuth() {
            return auth;
        }

        public String getStatus() {
            return status;
        }

        public String getUsername() {
            return username;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getIsTrial() {
            return isTrial;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getActiveConnections() {
            return activeConnections;
        }

        public String getMaxConnections() {
            return maxConnections;
        }
    }

    /**
     * url is the host without a scheme; the login builds the base URL from the protocol, the
     * url and the port.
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
