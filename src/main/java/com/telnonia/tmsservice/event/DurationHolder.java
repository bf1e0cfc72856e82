/*
 * Immutable holder of one int value, given at construction and never changed.
 */
package com.telnonia.tmsservice.event;

public class DurationHolder {
    private int value;

    public DurationHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
