/*
 * Immutable wrapper for a single int, with no setter after construction.
 */
package com.telnonia.tmsservice.event;

public class IndexHolder {
    private int value;

    public IndexHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
