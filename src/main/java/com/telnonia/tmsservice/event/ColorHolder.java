/*
 * Immutable holder for one int set at construction; no setter.
 */
package com.telnonia.tmsservice.event;

public class ColorHolder {
    private int value;

    public ColorHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
