/*
 * Holds one int passed in at construction, with no setter.
 */
package com.telnonia.tmsservice.event;

public class TimeoutHolder {
    private int value;

    public TimeoutHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
