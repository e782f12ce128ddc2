/*
 * Holds the parsed order-count reply: status and message around a DataBean with two String values,
 * month_consume and month_income.
 */
package com.melrofen.persimmon.bean;

/**
 * Reply of GET order/order-count (ApiService.getOrderCount). Fields are named as the JSON keys.
 */
public class OrderMonthCountInfo {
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
         * Both values stay Strings, so any summing or formatting is done by the caller.
         */
        private String month_consume;
        private String month_income;

        public String getMonth_consume() {
            return month_consume;
        }

        public String getMonth_income() {
            return month_income;
        }
    }
}
