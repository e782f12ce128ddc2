/*
 * Holds the parsed shop/view reply for one store: a status and message, then a DataBean. The
 * DataBean has the store's id, two phone fields, address, picture and name. It also has its counts
 * for today, the month and all time, a balance and a frozen amount.
 */
package com.melrofen.persimmon.bean;

/**
 * Reply of GET shop/view (ApiService.getStoreInfo). Fields are named as the JSON keys.
 */
public class StoreInfo {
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
        private String mobile;
        private String tel;
        private String address;
        private String thumb;
        private String name;
        /**
         * Every figure, money included, arrives as text. Parse it before any arithmetic; a missing
         * key leaves null rather than zero.
         */
        private String today_count;
        private String month_count;
        private String all_count;
        private String balance;
        private String freeze_count;

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public String getThumb() {
            return thumb;
        }

        public String getName() {
            return name;
        }

        public String getToday_count() {
            return today_count;
        }

        public String getMonth_count() {
            return month_count;
        }

        public String getAll_count() {
            return all_count;
        }

        public String getBalance() {
            return balance;
        }

        public String getFreeze_count() {
            return freeze_count;
        }
    }
}
