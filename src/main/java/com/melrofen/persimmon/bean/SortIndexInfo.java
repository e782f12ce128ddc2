/*
 * Holds the parsed site/index reply: a status and message around a DataBean with two lists. One
 * list holds category entries (id, name, picture) and the other holds shop entries (id, picture).
 * Every id stays text, as sent.
 */
package com.melrofen.persimmon.bean;

import java.util.List;

/**
 * Reply of GET site/index (ApiService.getSortIndex). Fields are named as the JSON keys.
 */
public class SortIndexInfo {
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
        /**
         * Either list is null, not empty, when its key is missing from the reply, so check it
         * before iterating.
         */
        private List<CateListBean> cate_list;
        private List<IndexShopBean> index_shop;

        public List<CateListBean> getCate_list() {
            return cate_list;
        }

        public List<IndexShopBean> getIndex_shop() {
            return index_shop;
        }

        public static class CateListBean {
            private String id;
            private String name;
            private String thumb;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getThumb() {
                return thumb;
            }
        }

        /**
         * Shop entries carry only an id and a picture; the shop's name and other details come from
         * other replies.
         */
        public static class IndexShopBean {
            private String id;
            private String thumb;

            public String getId() {
                return id;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }
}
