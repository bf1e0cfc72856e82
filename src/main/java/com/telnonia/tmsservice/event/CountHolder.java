/*
 * Wraps a single int, fixed by the constructor and returned by getValue.
 */
package com.telnonia.tmsservice.event;

public class CountHolder {
    private int value;

    public CountHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
