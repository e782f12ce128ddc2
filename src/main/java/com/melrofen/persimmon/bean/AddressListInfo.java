/*
 * Reply listing saved addresses; each entry has display text and the ids of its province, city and
 * area. ListBean is Serializable so a whole entry can be put into an Intent or Bundle.
 */
package com.melrofen.persimmon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GET address/list (ApiService.getAddressList). Fields are named as the JSON keys.
 */
public class AddressListInfo {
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
        /**
         * Null when the reply has no list key; the getter returns this list itself, not a copy.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable so an address can travel between screens in an Intent extra or Bundle;
         * every field is a String and is null when its key is absent.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String name;
            private String phone;
            private String province;
            private String city;
            private String area;
            private String address;
            /**
             * Kept as the raw text the server sends; compare it as a string, since it is not
             * parsed to a boolean.
             */
            private String is_default;
            /**
             * These three ids sit next to the province, city and area names and are kept as text
             * in the same way.
             */
            private String province_id;
            private String city_id;
            private String area_id;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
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

            public String getAddress() {
                return address;
            }

            public String getIs_default() {
                return is_default;
            }

            public String getProvince_id() {
                return province_id;
            }

            public String getCity_id() {
                return city_id;
            }

            public String getArea_id() {
                return area_id;
            }
        }
    }
}
