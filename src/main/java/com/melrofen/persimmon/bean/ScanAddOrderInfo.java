package com.melrofen.persimmon.bean;

/**
 * Reply of POST scan/add-order (ApiService.setScanAddOrder). Fields are named as the JSON keys.
 */
public class ScanAddOrderInfo {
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
        private String order_num;

        public String getOrder_num() {
            return order_num;
        }
    }
}
