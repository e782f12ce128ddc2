/*
 * Holds the parsed new-pay-order reply: status and message around a DataBean with two String
 * fields, has and price.
 */
package com.melrofen.persimmon.bean;

/**
 * Reply of GET shop/new-pay-order (ApiService.getNewPayOrder). Fields are named as the JSON keys.
 */
public class NewPayOrderInfo {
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
        private String has;
        /**
         * A String here, unlike the float price in the goods replies.
         */
        private String price;

        public String getHas() {
            return has;
        }

        public String getPrice() {
            return price;
        }
    }
}
