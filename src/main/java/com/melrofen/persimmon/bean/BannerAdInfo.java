/*
 * Reply whose data is a bare array of banners, each with a type, a target id, a link and an image.
 */
package com.melrofen.persimmon.bean;

import java.util.List;

/**
 * Reply of GET site/ad (ApiService.getBannerAd). Fields are named as the JSON keys.
 */
public class BannerAdInfo {
    private int status;
    private String msg;
    /**
     * Null when the key is absent; the getter returns this list itself.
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
        /**
         * Type and to_id are kept as text; callers decide from them what a tap on the banner
         * opens.
         */
        private String type;
        private String to_id;
        private String link;
        private String thumb;

        public String getType() {
            return type;
        }

        public String getTo_id() {
            return to_id;
        }

        public String getLink() {
            return link;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
