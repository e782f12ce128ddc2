/*
 * Reply shared by binding a bank card and reading the bound one, with the holder, bank, card and
 * category all kept as text.
 */
package com.melrofen.persimmon.bean;

/**
 * Reply of POST user/bank and GET user/bank-info (ApiService.setBandBank, getBankInfo). Fields are named as the JSON keys.
 */
public class BankInfo {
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
     * Null when the reply has no data key, for example on a status that GsonResponseBodyConverter
     * does not accept.
     */
    public static class DataBean {
        private String name;
        private String bank_name;
        private String card;
        private String cid;
        private String cate;
        /**
         * Kept as the server's text; compare it as a string.
         */
        private String is_bank;

        public String getName() {
            return name;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getCard() {
            return card;
        }

        public String getCid() {
            return cid;
        }

        public String getCate() {
            return cate;
        }

        public String getIs_bank() {
            return is_bank;
        }
    }
}
