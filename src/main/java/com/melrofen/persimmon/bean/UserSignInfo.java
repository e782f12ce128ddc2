package com.melrofen.persimmon.bean;

/**
 * Reply of POST user/sign-in (ApiService.setSignIn). Fields are named as the JSON keys.
 */
public class UserSignInfo {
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
        private String sign_score;

        public String getSign_score() {
            return sign_score;
        }
    }
}
