/*
 * Builds one ApiService through ControlClient on first request, under a lock, and returns that
 * same instance to every later caller.
 */
package com.melrofen.persimmon.net.api;

public class ControlApiFactory {

    private static ApiService mControlApi;
    private static final Object WATCH = new Object();
    public static ApiService getControlApi() {
        synchronized (WATCH) {
            if (mControlApi == null) {
                mControlApi = new ControlClient().getControlApi();
            }
        }
        return mControlApi;
    }

}
