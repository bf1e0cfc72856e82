/*
 * Wraps one int fixed at construction and exposed by getValue.
 */
package com.telnonia.tmsservice.event;

public class RadiusHolder {
    private int value;

    public RadiusHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
