/*
 * Holds the parsed user profile reply: status and message around a DataBean of profile text,
 * balance, order counts, score and a service phone number. Every field except score is a String.
 */
package com.melrofen.persimmon.bean;

/**
 * Reply of GET user/view (ApiService.getMineUserInfo). Fields are named as the JSON keys.
 */
public class MineUserInfo {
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
        private String nickname;
        private String thumb;
        private String mobile;
        /**
         * A String, so arithmetic on it needs an explicit parse, and an empty or non-numeric value
         * fails at that parse, not here.
         */
        private String balance;
        private String order_stay;
        private String order_ok;
        /**
         * The one int field, reading 0 when the key is absent.
         */
        private int score;
        private String serverPhone;

        public String getNickname() {
            return nickname;
        }

        public String getThumb() {
            return thumb;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBalance() {
            return balance;
        }

        public String getOrder_stay() {
            return order_stay;
        }

        public String getOrder_ok() {
            return order_ok;
        }

        public int getScore() {
            return score;
        }

        public String getServerPhone() {
            return serverPhone;
        }
    }
}
