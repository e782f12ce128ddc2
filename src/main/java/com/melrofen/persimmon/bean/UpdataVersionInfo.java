/*
 * Holds the parsed login/version reply for an app update check: a status and message, then a
 * DataBean. The DataBean has the package download address, a constraint flag, an integer version
 * code, the update log and the new version name as text.
 */
package com.melrofen.persimmon.bean;

/**
 * Reply of POST login/version (ApiService.getUpdataVersion). Fields are named as the JSON keys.
 */
public class UpdataVersionInfo {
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
        private String apk_file_url;
        // JSON key "constraint" (read through isConstraint())
        private boolean constraint;
        /**
         * version_code is an int and can be compared directly with an installed version code.
         * new_version is only a display string.
         */
        private int version_code;
        private String update_log;
        private String new_version;

        public String getApk_file_url() {
            return apk_file_url;
        }

        public boolean isConstraint() {
            return constraint;
        }

        public int getVersion_code() {
            return version_code;
        }

        public String getUpdate_log() {
            return update_log;
        }

        public String getNew_version() {
            return new_version;
        }
    }
}
