/*
 * Holds one page of a store's order entries and is shared by the shop/list and shop/new-list
 * replies. It has a status and message, then a DataBean with two summary values (num and count), a
 * paging block and the entries. Each ListBean holds a price, an order number, two time values and
 * a nested UserBean with a user name and avatar.
 */
package com.melrofen.persimmon.bean;

import java.util.List;

/**
 * Reply of GET shop/list and shop/new-list (ApiService.getStoreList, getStoreNewList). Fields are named as the JSON keys.
 */
public class StoreList {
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
         * num and count are sent as text, so they need parsing before use as numbers; a missing
         * key leaves null.
         */
        private String num;
        private String count;
        private PageInfoBean page_info;
        private List<ListBean> list;

        public String getNum() {
            return num;
        }

        public String getCount() {
            return count;
        }

        public PageInfoBean getPage_info() {
            return page_info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class PageInfoBean {
            /**
             * page_num is an int, so a missing paging value reads as 0.
             */
            private int page_num;

            public int getPage_num() {
                return page_num;
            }
        }

        public static class ListBean {
            /**
             * The user is a nested object, so getUser() can be null when the key is missing; check
             * it before reading the name or avatar.
             */
            private UserBean user;
            /**
             * create_time and time are two separate strings kept as sent; neither is derived from
             * the other here.
             */
            private String create_time;
            private String price;
            private String order_num;
            private String time;

            public UserBean getUser() {
                return user;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getPrice() {
                return price;
            }

            public String getOrder_num() {
                return order_num;
            }

            public String getTime() {
                return time;
            }

            public static class UserBean {
                private String user_name;
                private String user_thumb;

                public String getUser_name() {
                    return user_name;
                }

                public String getUser_thumb() {
                    return user_thumb;
                }
            }
        }
    }
}
