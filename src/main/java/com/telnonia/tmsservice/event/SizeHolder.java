/*
 * Immutable wrapper for a single int value, set by the constructor.
 */
package com.telnonia.tmsservice.event;

public class SizeHolder {
    private int value;

    public SizeHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
