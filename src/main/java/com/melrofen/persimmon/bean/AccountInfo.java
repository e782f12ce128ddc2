/*
 * Reply holding the account's balance and frozen money as text.
 */
package com.melrofen.persimmon.bean;

/**
 * Reply of GET order/account (ApiService.getAccount). Fields are named as the JSON keys.
 */
public class AccountInfo {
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
        private String balance;
        /**
         * Kept as String like balance, so callers parse the amount before doing arithmetic on it.
         */
        private String money_frozen;

        public String getBalance() {
            return balance;
        }

        public String getMoney_frozen() {
            return money_frozen;
        }
    }
}
