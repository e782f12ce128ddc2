/*
 * Reply to a cash-out request, returning the account, money and type as text.
 */
package com.melrofen.persimmon.bean;

/**
 * Reply of POST user/recharge (ApiService.getRecharge). Fields are named as the JSON keys.
 */
public class CashOutInfo {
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
        private String account;
        /**
         * Kept as text, so callers parse it before any numeric use.
         */
        private String money;
        private String type;

        public String getAccount() {
            return account;
        }

        public String getMoney() {
            return money;
        }

        public String getType() {
            return type;
        }
    }
}
