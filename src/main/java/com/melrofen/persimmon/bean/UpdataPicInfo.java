package com.melrofen.persimmon.bean;

/**
 * Reply of POST users/updata-pic (ApiService.setUpdataPic). Fields are named as the JSON keys.
 */
public class UpdataPicInfo {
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
        private String head_pic;

        public String getHead_pic() {
            return head_pic;
        }
    }
}
