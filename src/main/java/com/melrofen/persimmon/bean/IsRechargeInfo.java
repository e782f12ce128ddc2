package com.melrofen.persimmon.bean;

/**
 * Reply of GET user/is-recharge (ApiService.getIsRechargeInfo). Fields are named as the JSON keys.
 * The caller reads nothing from the reply, so only status and msg are kept.
 */
public class IsRechargeInfo {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
