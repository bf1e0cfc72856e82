/*
 * Immutable holder of a single int value, with no setter.
 */
package com.telnonia.tmsservice.event;

public class PriorityHolder {
    private int value;

    public PriorityHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
