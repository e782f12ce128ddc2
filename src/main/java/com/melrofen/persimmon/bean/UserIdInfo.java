/*
 * Holds the parsed user/get-info reply: a status and message, then a DataBean with a real name, a
 * card value and an is_auth value. is_auth is text, not a boolean, so callers must compare it as a
 * string; a missing key leaves it null.
 */
package com.melrofen.persimmon.bean;

/**
 * Reply of GET user/get-info (ApiService.getUserIdInfo). Fields are named as the JSON keys.
 */
public class UserIdInfo {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String realname;
        private String card;
        private String is_auth;

        public String getRealname() {
            return realname;
        }

        public String getCard() {
            return card;
        }

        public String getIs_auth() {
            return is_auth;
        }
    }
}
