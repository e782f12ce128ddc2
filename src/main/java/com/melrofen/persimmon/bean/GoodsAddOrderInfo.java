/*
 * Carries the parsed reply to adding a goods order: status, message and a nested record of the
 * order's price, order number and creation time, all read through getters.
 */
package com.melrofen.persimmon.bean;

/**
 * Reply of POST order/add-goods-order (ApiService.addGoodsOrder). Fields are named as the JSON keys.
 */
public class GoodsAddOrderInfo {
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
         * A float, unlike the String prices in several other replies, so a missing key reads as
         * 0.0.
         */
        private float price;
        private String order_num;
        private String create_time;

        public float getPrice() {
            return price;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
