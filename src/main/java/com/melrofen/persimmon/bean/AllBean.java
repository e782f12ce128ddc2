package com.melrofen.persimmon.bean;

/**
 * Common reply: every response carries status and msg. Fields are named as the JSON keys.
 * GsonResponseBodyConverter reads it first; a status other than 200 or 0 leaves only these fields.
 */
public class AllBean {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
