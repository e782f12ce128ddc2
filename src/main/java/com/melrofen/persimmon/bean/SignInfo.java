/*
 * Holds the parsed reply of the sign-in status query: a status code and message, then a DataBean
 * with the sign flag, its text and two score values. The fields have no setters or constructor, so
 * only reflective JSON reading fills them.
 */
package com.melrofen.persimmon.bean;

/**
 * Reply of GET user/sign-info (ApiService.getSignInfo). Fields are named as the JSON keys.
 */
public class SignInfo {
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
        private String is_sign;
        private String sign_text;
        /**
         * user_score is an int while sign_score is text, so sign_score must be parsed before the
         * two are compared or added.
         */
        private int user_score;
        private String sign_score;

        public String getIs_sign() {
            return is_sign;
        }

        public String getSign_text() {
            return sign_text;
        }

        public int getUser_score() {
            return user_score;
        }

        public String getSign_score() {
            return sign_score;
        }
    }
}
