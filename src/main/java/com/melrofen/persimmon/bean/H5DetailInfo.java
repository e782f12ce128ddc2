/*
 * Holds the parsed article view reply: status and message around a DataBean of the article's name,
 * description, thumb, creation time and content, all kept as Strings.
 */
package com.melrofen.persimmon.bean;

/**
 * Reply of GET article/view (ApiService.getArticleView). Fields are named as the JSON keys.
 */
public class H5DetailInfo {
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
        private String content;
        /**
         * A String, so any date parsing or formatting is left to the caller.
         */
        private String create_time;
        private String description;
        private String thumb;
        private String name;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDescription() {
            return description;
        }

        public String getThumb() {
            return thumb;
        }

        public String getName() {
            return name;
        }
    }
}
