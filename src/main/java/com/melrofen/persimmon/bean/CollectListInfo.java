/*
 * Reply carrying one page of collected goods, each with id, name, description, thumbnail, a float
 * price and an int score, plus paging data in page_info.
 */
package com.melrofen.persimmon.bean;

import java.util.List;

/**
 * Reply of GET collect/list (ApiService.getCollectList). Fields are named as the JSON keys.
 */
public class CollectListInfo {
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
         * Null when the key is absent; the getter returns this list itself.
         */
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
             * Read as an int, so a missing key leaves 0.
             */
            private int page_num;

            public int getPage_num() {
                return page_num;
            }
        }

        public static class ListBean {
            private String id;
            private String name;
            private String description;
            private String thumb;
            /**
             * Unlike the String prices in other replies, price and score are numbers here; a
             * missing key leaves 0.0 and 0, and the JSON value must be numeric.
             */
            private float price;
            private int score;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getThumb() {
                return thumb;
            }

            public float getPrice() {
                return price;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
