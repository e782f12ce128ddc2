package com.melrofen.persimmon.event;

/**
 * Posted on the EventBus by the mall tab when the "affordable goods" filter is switched on. It
 * carries the two numbers the poster gives (ExChangeMallFragment sends 2 and 500); no screen
 * subscribes to it.
 */
public class MallExEvent {
    private final int type;
    private final int value;

    public MallExEvent(int type, int value) {
        this.type = type;
        this.value = value;
    }
}
