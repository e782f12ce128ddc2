/*
 * Holds one page of the shop/comment-list reply: a status and message, then a DataBean with the
 * comment entries and a paging block holding a single page_num. Each ListBean is one review:
 * author name and avatar, text, time, a score given twice, attached pictures, and a reply with its
 * own time. All text fields are kept exactly as sent.
 */
package com.melrofen.persimmon.bean;

import java.util.List;

/**
 * Reply of GET shop/comment-list (ApiService.getShopCommentList). Fields are named as the JSON keys.
 */
public class StoreCommentListInfo {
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

        /**
         * The paging block has only page_num, an int, so a missing key reads as 0 rather than
         * null.
         */
        public static class PageInfoBean {
            private int page_num;

            public int getPage_num() {
                return page_num;
            }
        }

        public static class ListBean {
            private String id;
            private String user_name;
            /**
             * The score comes twice: as text here and as a float in starts. Nothing in this class
             * keeps the two in step.
             */
            private String starts_name;
            private String content;
            private String time;
            private String user_thumb;
            /**
             * is_reply is text, not a boolean, so compare it as a string before relying on reply
             * and reply_time.
             */
            private String is_reply;
            private String reply;
            private String reply_time;
            private float starts;
            /**
             * Addresses of the pictures attached to the review. The list is null, not empty, when
             * the key is absent.
             */
            private List<String> thumb;

            public String getId() {
                return id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getStarts_name() {
                return starts_name;
            }

            public String getContent() {
                return content;
            }

            public String getTime() {
                return time;
            }

            public String getUser_thumb() {
                return user_thumb;
            }

            public String getIs_reply() {
                return is_reply;
            }

            public String getReply() {
                return reply;
            }

            public String getReply_time() {
                return reply_time;
            }

            public float getStarts() {
                return starts;
            }

            public List<String> getThumb() {
                return thumb;
            }
        }
    }
}
