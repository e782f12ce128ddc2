package com.melrofen.persimmon.bean;

/**
 * Reply of POST login/sms (ApiService.getSmsCode). Fields are named as the JSON keys.
 */
public class SmsCodeInfo {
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
        private String id;

        public String getId() {
            return id;
        }
    }
}
