/*
 * Holds the parsed shop/shop-info reply, the details entered for one store: a status and message,
 * then a DataBean. The DataBean has names, a phone, two pairs of card and license values, a
 * location split into province, city, area and area_id, an address and a description. Its pictures
 * are a list of ThumbBean, each pairing an address with an id.
 */
package com.melrofen.persimmon.bean;

import java.util.List;

/**
 * Reply of GET shop/shop-info (ApiService.getShopInfo). Fields are named as the JSON keys.
 */
public class StoreUpdataInfo {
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
        private String name;
        private String nickname;
        private String phone;
        private String realname;
        /**
         * card and license sit beside user_card and user_license. All four are plain text, and
         * nothing here relates one pair to the other.
         */
        private String card;
        private String license;
        private String user_card;
        private String user_license;
        /**
         * The location arrives as separate province, city and area values plus area_id. This class
         * does not check that they belong together.
         */
        private String province;
        private String city;
        private String area;
        private String area_id;
        private String address;
        private String description;
        /**
         * Each picture keeps its url next to its id, so code can display a picture by url and
         * refer to it by id. The list is null when the key is absent.
         */
        private List<ThumbBean> thumb;

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getRealname() {
            return realname;
        }

        public String getCard() {
            return card;
        }

        public String getLicense() {
            return license;
        }

        public String getUser_card() {
            return user_card;
        }

        public String getUser_license() {
            return user_license;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getAddress() {
            return address;
        }

        public String getDescription() {
            return description;
        }

        public List<ThumbBean> getThumb() {
            return thumb;
        }

        public static class ThumbBean {
            private String url;
            private String id;

            public String getUrl() {
                return url;
            }

            public String getId() {
                return id;
            }
        }
    }
}
