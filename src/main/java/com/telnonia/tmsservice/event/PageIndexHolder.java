/*
 * Holds one int given to the constructor; getValue returns it and nothing changes it.
 */
package com.telnonia.tmsservice.event;

public class PageIndexHolder {
    private int value;

    public PageIndexHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
