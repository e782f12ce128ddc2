/*
 * Holds the parsed site/shop-view reply: a status and message, then a DataBean with a picture
 * address and a name. The data field stays null when its key is missing from the reply.
 */
package com.melrofen.persimmon.bean;

/**
 * Reply of GET site/shop-view (ApiService.getSiteShopView). Fields are named as the JSON keys.
 */
public class SiteShopViewInfo {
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
        private String thumb;
        private String name;

        public String getThumb() {
            return thumb;
        }

        public String getName() {
            return name;
        }
    }
}
