package com.melrofen.persimmon.bean;

/**
 * Reply of GET site/servicetel (ApiService.getServiceTel). Fields are named as the JSON keys.
 */
public class ServiceTelInfo {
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
        private String tel;

        public String getTel() {
            return tel;
        }
    }
}
