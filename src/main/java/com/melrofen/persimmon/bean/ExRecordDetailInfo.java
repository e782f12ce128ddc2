/*
 * Reply describing one exchange record: order number, express info, remark, counts, fare and
 * price, plus nested address, goods and comment objects. Every scalar field is a String, so
 * numbers and flags arrive as text and callers parse them. Each nested object is null when its key
 * is absent, so callers check before reading.
 */
package com.melrofen.persimmon.bean;

import java.util.List;

/**
 * Reply of GET order/goods-view (ApiService.getExRecordDetail). Fields are named as the JSON keys.
 */
public class ExRecordDetailInfo {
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
        /**
         * Express link and express name are kept apart; both are null when the order has no
         * express data.
         */
        private String express_link;
        private String express;
        private String order_no;
        private String create_time;
        private String remark;
        /**
         * Kept as text; callers compare the string and do not parse a boolean.
         */
        private String is_comment;
        /**
         * Goods_num, fare and price are Strings here, so callers parse them before any arithmetic.
         */
        private String goods_num;
        private String fare;
        private String price;
        /**
         * Null when the key is absent; the getter returns this same object on every call.
         */
        private AddressBean address;
        private GoodsBean goods;
        /**
         * Null when the reply has no comment object, so callers must check it before reading its
         * fields.
         */
        private CommentBean comment;

        public String getId() {
            return id;
        }

        public String getExpress_link() {
            return express_link;
        }

        public String getExpress() {
            return express;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getRemark() {
            return remark;
        }

        public String getIs_comment() {
            return is_comment;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getFare() {
            return fare;
        }

        public String getPrice() {
            return price;
        }

        public AddressBean getAddress() {
            return address;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public CommentBean getComment() {
            return comment;
        }

        /**
         * The delivery address saved with the order, with names in place of the ids kept in the
         * address list reply.
         */
        public static class AddressBean {
            private String name;
            private String phone;
            private String province;
            private String city;
            private String area;
            private String address;
            private String is_default;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }

            public String getIs_default() {
                return is_default;
            }
        }

        /**
         * Unlike the list reply, price and score are Strings here, so callers parse them before
         * comparing them with the list's numbers.
         */
        public static class GoodsBean {
            private String name;
            private String description;
            private String thumb;
            private String price;
            private String score;

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getThumb() {
                return thumb;
            }

            public String getPrice() {
                return price;
            }

            public String getScore() {
                return score;
            }
        }

        /**
         * Holds the comment, its rating text and any reply; every field is a String except thumb,
         * which is null when absent.
         */
        public static class CommentBean {
            private String reply;
            private String content;
            /**
             * Starts and starts_name are kept as the server's text; callers parse starts before
             * using it as a number.
             */
            private String starts;
            private String starts_name;
            private String time;
            private String reply_time;
            /**
             * A list of image strings; null when the key is absent, and the getter returns this
             * list itself.
             */
            private List<String> thumb;

            public String getReply() {
                return reply;
            }

            public String getContent() {
                return content;
            }

            public String getStarts() {
                return starts;
            }

            public String getStarts_name() {
                return starts_name;
            }

            public String getTime() {
                return time;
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
