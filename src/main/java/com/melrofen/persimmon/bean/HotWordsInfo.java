package com.melrofen.persimmon.bean;

import java.util.List;

/**
 * Reply of GET site/gethot (ApiService.getHotwords). Fields are named as the JSON keys.
 */
public class HotWordsInfo {
    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
