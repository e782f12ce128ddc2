/*
 * Models the parsed order view reply: status and message wrap a DataBean with the order's own
 * String fields and three nested objects, stay, shop and comment. Each nested object is its own
 * static class, so a reader walks getData().getShop() and so on, and any step may be null when the
 * reply lacks that key. All scalar fields are Strings, including price, coordinates and star
 * values, so numeric use needs a parse.
 */
package com.melrofen.persimmon.bean;

import java.util.List;

/**
 * Reply of GET order/view (ApiService.getRecordDetail). Fields are named as the JSON keys.
 */
public class RecordDetailInfo {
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
        private String id;
        private String order_no;
        /**
         * price and ret_score are Strings here, while the goods replies use float and int for
         * similar keys.
         */
        private String price;
        private String ret_score;
        private String serverPhone;
        private String pay_time;
        private String pay_type;
        private String status_name;
        /**
         * Nothing here ties is_comment to comment: the comment object can be null whatever this
         * value holds.
         */
        private String is_comment;
        private StayBean stay;
        private ShopBean shop;
        private CommentBean comment;

        public String getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getPrice() {
            return price;
        }

        public String getRet_score() {
            return ret_score;
        }

        public String getServerPhone() {
            return serverPhone;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getIs_comment() {
            return is_comment;
        }

        public StayBean getStay() {
            return stay;
        }

        public ShopBean getShop() {
            return shop;
        }

        public CommentBean getComment() {
            return comment;
        }

        public static class StayBean {
            private String index;
            private String ret_money;

            public String getIndex() {
                return index;
            }

            public String getRet_money() {
                return ret_money;
            }
        }

        /**
         * The shop block of an order; ShopDetailInfo keeps a wider set of shop fields in its own
         * class.
         */
        public static class ShopBean {
            private String name;
            private String description;
            private String address;
            private String tel;
            private String thumb;
            /**
             * lat and lon are Strings; using them as coordinates requires parsing, and an empty
             * value throws at that parse.
             */
            private String lat;
            private String lon;

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getAddress() {
                return address;
            }

            public String getTel() {
                return tel;
            }

            public String getThumb() {
                return thumb;
            }

            public String getLat() {
                return lat;
            }

            public String getLon() {
                return lon;
            }
        }

        /**
         * The order's comment; its thumb is a list of image references, while ShopBean's thumb is
         * a single String.
         */
        public static class CommentBean {
            private String content;
            private String starts_name;
            private String time;
            /**
             * A String here, while ShopCommentListInfo holds the same key as a float.
             */
            private String starts;
            private String reply;
            private String reply_time;
            /**
             * Starts as null and is never replaced by an empty list, so iterate only after a null
             * check.
             */
            private List<String> thumb;

            public String getContent() {
                return content;
            }

            public String getStarts_name() {
                return starts_name;
            }

            public String getTime() {
                return time;
            }

            public String getStarts() {
                return starts;
            }

            public String getReply() {
                return reply;
            }

            public String getReply_time() {
                return reply_time;
            }

            public List<String> getThumb() {
                return thumb;
            }
        }
    }
}
