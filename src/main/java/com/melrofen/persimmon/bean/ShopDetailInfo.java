/*
 * Holds the parsed shop view reply: status and message around a DataBean of String shop fields
 * plus an imgs list. Every scalar, including length, lat and lon, is a String, so numeric use
 * means parsing in the caller.
 */
package com.melrofen.persimmon.bean;

import java.util.List;

/**
 * Reply of GET site/shop-view (ApiService.getStopDetail). Fields are named as the JSON keys.
 */
public class ShopDetailInfo {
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
        private String address;
        private String description;
        private String length;
        private String name;
        private String tel;
        private String thumb;
        private String shareLink;
        /**
         * lat and lon are Strings; parsing an empty or absent value fails in the caller, not here.
         */
        private String lat;
        private String lon;
        /**
         * Starts as null and is never set to an empty list here, so check it before iterating.
         */
        private List<String> imgs;

        public String getAddress() {
            return address;
        }

        public String getDescription() {
            return description;
        }

        public String getLength() {
            return length;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getThumb() {
            return thumb;
        }

        public String getShareLink() {
            return shareLink;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
