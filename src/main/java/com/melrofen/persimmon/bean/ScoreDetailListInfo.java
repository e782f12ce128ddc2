/*
 * Models one page of the parsed score detail reply: status and message wrap a DataBean of rows and
 * a paging object, and each row gives type_name, description and score.
 */
package com.melrofen.persimmon.bean;

import java.util.List;

/**
 * Reply of GET user/score-details (ApiService.getScoreDetailist). Fields are named as the JSON keys.
 */
public class ScoreDetailListInfo {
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
         * Starts as null, so callers check it before iterating.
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
             * The only paging value kept; a missing key reads as 0.
             */
            private int page_num;

            public int getPage_num() {
                return page_num;
            }
        }

        public static class ListBean {
            private String type_name;
            private String description;
            /**
             * A String here, while the user profile and goods replies hold score as an int.
             */
            private String score;

            public String getType_name() {
                return type_name;
            }

            public String getDescription() {
                return description;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
