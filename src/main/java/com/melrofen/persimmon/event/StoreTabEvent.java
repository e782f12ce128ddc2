package com.melrofen.persimmon.event;

/**
 * Posted by PaymentCodeActivity when a new payment has come in. StoreTabFragment reloads its
 * current page when the flag is 0.
 */
public class StoreTabEvent {

    private int flag;

    public StoreTabEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
