/*
 * Holds one page of the site/shop-list reply, a list of stores: a status and message, then a
 * DataBean with the store entries and a paging block. Each ListBean carries a store's id,
 * longitude, latitude, phone, name, description, address, picture and a length value. All of these
 * arrive as text.
 */
package com.melrofen.persimmon.bean;

import java.util.List;

/**
 * Reply of GET site/shop-list (ApiService.getStoreList). Fields are named as the JSON keys.
 */
public class StoreListInfo {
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
        private List<ListBean> list;
        private PageInfoBean page_info;

        public List<ListBean> getList() {
            return list;
        }

        public PageInfoBean getPage_info() {
            return page_info;
        }

        public static class PageInfoBean {
            /**
             * An int, so a missing paging value reads as 0 rather than null.
             */
            private int page_num;

            public int getPage_num() {
                return page_num;
            }
        }

        public static class ListBean {
            private String id;
            /**
             * Longitude and latitude come as strings. Parse them to numbers before any map or
             * distance use; either can be null when its key is absent.
             */
            private String lon;
            private String lat;
            private String tel;
            private String name;
            private String description;
            private String address;
            private String thumb;
            /**
             * length is kept as the server sent it; no unit, rounding or formatting is applied
             * here.
             */
            private String length;

            public String getId() {
                return id;
            }

            public String getLon() {
                return lon;
            }

            public String getLat() {
                return lat;
            }

            public String getTel() {
                return tel;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getAddress() {
                return address;
            }

            public String getThumb() {
                return thumb;
            }

            public String getLength() {
                return length;
            }
        }
    }
}
