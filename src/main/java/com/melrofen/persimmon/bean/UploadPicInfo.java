package com.melrofen.persimmon.bean;

import java.util.List;

/**
 * Reply of POST login/uploadpic (ApiService.uploadpic, uploadMorePic). Fields are named as the JSON keys.
 */
public class UploadPicInfo {
    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
