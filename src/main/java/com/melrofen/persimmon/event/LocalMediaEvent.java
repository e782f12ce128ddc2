package com.melrofen.persimmon.event;

/**
 * Tells that the picked image at position flag was removed from the image grid, so
 * StoreUpdataInfoActivity drops the uploaded image id at the same position.
 */
public class LocalMediaEvent {

    private int flag;

    public LocalMediaEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
