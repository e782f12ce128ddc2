/*
 * Reply holding the default address as id, name, phone and one address string.
 */
package com.melrofen.persimmon.bean;

/**
 * Reply of GET address/default (ApiService.getDefaultAddress). Fields are named as the JSON keys.
 */
public class DefaultAddressInfo {
    private int status;
    private String msg;
    /**
     * Null when the reply carries no data object; callers must check it before reading fields.
     */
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
        private String name;
        private String phone;
        /**
         * A single address string; no separate province, city or area fields are read here.
         */
        private String address;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }
}
