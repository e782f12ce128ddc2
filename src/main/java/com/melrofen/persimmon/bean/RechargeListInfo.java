/*
 * Models one page of the parsed recharge list reply: status and message wrap a DataBean holding
 * the rows and a paging object. Each row is five Strings: create_time, money, type, card and
 * status_name.
 */
package com.melrofen.persimmon.bean;

import java.util.List;

/**
 * Reply of GET user/recharge-list (ApiService.getRechargeList). Fields are named as the JSON keys.
 */
public class RechargeListInfo {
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
             * The only paging value kept; it reads 0 if the key is missing.
             */
            private int page_num;

            public int getPage_num() {
                return page_num;
            }
        }

        public static class ListBean {
            private String create_time;
            /**
             * Stays a String, so sums or comparisons need a parse first.
             */
            private String money;
            private String type;
            private String card;
            /**
             * The row carries status_name but no separate status field, unlike the record list
             * rows.
             */
            private String status_name;

            public String getCreate_time() {
                return create_time;
            }

            public String getMoney() {
                return money;
            }

            public String getType() {
                return type;
            }

            public String getCard() {
                return card;
            }

            public String getStatus_name() {
                return status_name;
            }
        }
    }
}
