/*
 * Immutable holder of a single int set by the constructor.
 */
package com.telnonia.tmsservice.event;

public class WidthHolder {
    private int value;

    public WidthHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
