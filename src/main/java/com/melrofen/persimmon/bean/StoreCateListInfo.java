/*
 * Holds the parsed site/shop-cate reply. Here data is a JSON array rather than an object, and each
 * DataBean is one store category with a text id and a name. The list is null when the data key is
 * absent.
 */
package com.melrofen.persimmon.bean;

import java.util.List;

/**
 * Reply of GET site/shop-cate (ApiService.getStoreCate). Fields are named as the JSON keys.
 */
public class StoreCateListInfo {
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
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
