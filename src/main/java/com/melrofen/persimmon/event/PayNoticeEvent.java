package com.melrofen.persimmon.event;

/**
 * The WeChat pay result, posted by wxapi.WXPayEntryActivity. The flag is WeChat's error code as
 * text: "0" paid, "-1" failed, "-2" cancelled by the user.
 */
public class PayNoticeEvent {
    private final String flag;

    public PayNoticeEvent(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
