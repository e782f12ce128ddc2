package com.melrofen.persimmon.bean;

import java.util.List;

/**
 * Reply of GET site/provinces and site/citys (ApiService.getProvincesList, getProvincesToCity). Fields are named as the JSON keys.
 */
public class ProvinceAndCityInfo {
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
        // the name shown in the list (ChangeOneMenuAdapter, ChangeProvinceAdapter)
        private String value;
        // the code ChangeAddressActivity hands back as the provinceLabel/cityLabel/areaLabel extras
        private String label;

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }
}
