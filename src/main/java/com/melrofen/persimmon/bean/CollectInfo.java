package com.melrofen.persimmon.bean;

/**
 * Reply of POST collect/add (ApiService.addCollect). Fields are named as the JSON keys.
 */
public class CollectInfo {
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
        private String is_collect;

        public String getIs_collect() {
            return is_collect;
        }
    }
}
