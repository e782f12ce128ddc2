/*
 * Reply carrying one page of articles, each with id, title, description and creation time,
 * together with paging data in page_info.
 */
package com.melrofen.persimmon.bean;

import java.util.List;

/**
 * Reply of GET article/list (ApiService.getArticleList). Fields are named as the JSON keys.
 */
public class ArticleListInfo {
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
             * Read as an int, so it is 0 when the key is absent, not null.
             */
            private int page_num;

            public int getPage_num() {
                return page_num;
            }
        }

        public static class ListBean {
            private String id;
            private String title;
            private String description;
            /**
             * Kept as the text the server sends; no date parsing happens here.
             */
            private String create_time;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
