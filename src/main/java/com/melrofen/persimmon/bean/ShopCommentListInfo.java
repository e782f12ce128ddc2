/*
 * Models one page of the parsed shop comment list reply: status and message wrap a DataBean of
 * comment rows and a paging object. Each row carries user_name, user_thumb, the content and time,
 * reply and reply_time, is_reply, a float star value and a list of images.
 */
package com.melrofen.persimmon.bean;

import java.util.List;

/**
 * Reply of GET site/comment-list (ApiService.getStopDetailCommitList). Fields are named as the JSON keys.
 */
public class ShopCommentListInfo {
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
             * The only paging value kept; it reads 0 if missing.
             */
            private int page_num;

            public int getPage_num() {
                return page_num;
            }
        }

        public static class ListBean {
            private String user_name;
            private String starts_name;
            private String content;
            private String time;
            private String reply;
            private String reply_time;
            private String user_thumb;
            /**
             * A String, so callers compare text; nothing here ties it to whether reply is empty.
             */
            private String is_reply;
            /**
             * A float here, so a missing key gives 0.0, while the order's comment in
             * RecordDetailInfo keeps starts as a String.
             */
            private float starts;
            /**
             * Starts as null, so check it before iterating.
             */
            private List<String> thumb;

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

            public String getReply() {
                return reply;
            }

            public String getReply_time() {
                return reply_time;
            }

            public String getUser_thumb() {
                return user_thumb;
            }

            public String getIs_reply() {
                return is_reply;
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
