package com.melrofen.persimmon.event;

/**
 * Posted by a record list tab on refresh (0) and load-more (1); the records tab then reloads its
 * month totals.
 */
public class HistoryEvent {
    private int flag;

    public HistoryEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
