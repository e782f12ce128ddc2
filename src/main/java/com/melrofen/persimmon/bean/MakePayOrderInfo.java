/*
 * Holds the parsed make-pay reply: status and message around a DataBean of thirteen String fields,
 * among them order_id, url, luck_url and the values a payment call is built from. Nothing here
 * validates or combines them; callers read each getter and assemble what they need.
 */
package com.melrofen.persimmon.bean;

/**
 * Reply of POST order/makepay (ApiService.getOrderMakePay). Fields are named as the JSON keys.
 */
public class MakePayOrderInfo {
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
        private String order_id;
        private String url;
        private String appid;
        private String noncestr;
        /**
         * Spelled packages; package is a reserved word in Java and cannot name a field.
         */
        private String packages;
        private String partnerid;
        /**
         * Returned exactly as received; nothing here checks it against the other fields.
         */
        private String sign;
        private String sub_appid;
        private String sub_mch_id;
        private String prepayid;
        /**
         * A String, so no numeric conversion happens on read and callers get the value as text.
         */
        private String timestamp;
        private String payment;
        private String luck_url;

        public String getOrder_id() {
            return order_id;
        }

        public String getUrl() {
            return url;
        }

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackages() {
            return packages;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getSign() {
            return sign;
        }

        public String getSub_appid() {
            return sub_appid;
        }

        public String getSub_mch_id() {
            return sub_mch_id;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPayment() {
            return payment;
        }

        public String getLuck_url() {
            return luck_url;
        }
    }
}
