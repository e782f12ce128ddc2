package com.melrofen.persimmon.bean;

/**
 * Reply of GET article/about (ApiService.getAbout). Fields are named as the JSON keys.
 */
public class AboutInfo {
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
        private String content;

        public String getContent() {
            return content;
        }
    }
}
