/*
 * Reply with the figures a cash-out screen needs: mobile, share link, money fields, fee, real
 * name, bank flag and the nested bound card. Every value is kept as text, so amounts must be
 * parsed before any arithmetic.
 */
package com.melrofen.persimmon.bean;

/**
 * Reply of GET user/recharge-info (ApiService.getCashOutData). Fields are named as the JSON keys.
 */
public class CashOutDataInfo {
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
        private String mobile;
        private String share_link;
        /**
         * The money and fee fields are Strings, so Gson keeps whatever the server sends and
         * callers parse them before comparing amounts.
         */
        private String order_money;
        private String has_money;
        private String recharge_fee;
        private String realname;
        /**
         * Compared as text; no boolean is parsed here.
         */
        private String is_bank;
        private String user_balance;
        /**
         * Null when the reply has no user_bank object, so callers must check it before reading the
         * card.
         */
        private UserBankBean user_bank;

        public String getMobile() {
            return mobile;
        }

        public String getShare_link() {
            return share_link;
        }

        public String getOrder_money() {
            return order_money;
        }

        public String getHas_money() {
            return has_money;
        }

        public String getRecharge_fee() {
            return recharge_fee;
        }

        public String getRealname() {
            return realname;
        }

        public String getIs_bank() {
            return is_bank;
        }

        public String getUser_balance() {
            return user_balance;
        }

        public UserBankBean getUser_bank() {
            return user_bank;
        }

        /**
         * Only cate, name and card are read from the nested object; any other keys are ignored by
         * Gson.
         */
        public static class UserBankBean {
            private String cate;
            private String name;
            private String card;

            public String getCate() {
                return cate;
            }

            public String getName() {
                return name;
            }

            public String getCard() {
                return card;
            }
        }
    }
}
