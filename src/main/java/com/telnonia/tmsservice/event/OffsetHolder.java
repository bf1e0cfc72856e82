package com.telnonia.tmsservice.event;

/**
 * Carries one offset value, fixed at construction.
 */
public class OffsetHolder {
    private int value;

    public OffsetHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
