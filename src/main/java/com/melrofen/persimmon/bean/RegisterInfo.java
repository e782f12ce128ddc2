/*
 * Holds the parsed register reply: status and message around a DataBean that repeats LoginInfo's
 * token, is_review, is_update and type keys and adds realname. The two classes are separate, so a
 * key added to one is not seen by code reading the other.
 */
package com.melrofen.persimmon.bean;

/**
 * Reply of POST login/register (ApiService.getRegister). Fields are named as the JSON keys.
 */
public class RegisterInfo {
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
        private String token;
        private String is_review;
        private String is_update;
        private String type;
        private String realname;

        public String getToken() {
            return token;
        }

        public String getIs_review() {
            return is_review;
        }

        public String getIs_update() {
            return is_update;
        }

        public String getType() {
            return type;
        }

        public String getRealname() {
            return realname;
        }
    }
}
