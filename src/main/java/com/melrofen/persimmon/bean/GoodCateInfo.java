/*
 * Holds the parsed category list reply: a status code, a message and a list of name and id pairs,
 * each read only through getters.
 */
package com.melrofen.persimmon.bean;

import java.util.List;

/**
 * Reply of GET goods/goods-cate (ApiService.getGoodCate). Fields are named as the JSON keys.
 */
public class GoodCateInfo {
    private int status;
    private String msg;
    /**
     * Starts as null and nothing here replaces it with an empty list, so callers check it before
     * iterating.
     */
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
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
