/*
 * Models the parsed goods detail reply: the outer object carries status and message, and the
 * nested DataBean holds the item's text, String flags, prices, score and image list. Only DataBean
 * is Serializable, so it, not the whole reply, is what Java serialization can store or pass on.
 */
package com.melrofen.persimmon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GET goods/goods-view (ApiService.getGoodDetail). Fields are named as the JSON keys.
 */
public class GoodsDetailInfo {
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

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or
     * removing a field changes it, and copies serialized earlier then fail to read.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String description;
        private String note;
        private String html_content;
        private String is_collect;
        private String canBuy;
        private String shareLink;
        private String express;
        /**
         * The numeric fields are primitives, so an absent key leaves price, fare and fee_ratio at
         * 0.0 and score at 0.
         */
        private float price;
        private float fare;
        private float fee_ratio;
        private int score;
        /**
         * Serializing a DataBean succeeds only if the list object held here is itself
         * Serializable.
         */
        private List<String> thumb;
        private String num;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getNote() {
            return note;
        }

        public String getHtml_content() {
            return html_content;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public String getCanBuy() {
            return canBuy;
        }

        public String getShareLink() {
            return shareLink;
        }

        public String getExpress() {
            return express;
        }

        public float getPrice() {
            return price;
        }

        public float getFare() {
            return fare;
        }

        public float getFee_ratio() {
            return fee_ratio;
        }

        public int getScore() {
            return score;
        }

        public List<String> getThumb() {
            return thumb;
        }

        public String getNum() {
            return num;
        }
    }
}
