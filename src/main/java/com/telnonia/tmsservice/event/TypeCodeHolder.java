/*
 * Wraps a single int given at construction; getValue returns it.
 */
package com.telnonia.tmsservice.event;

public class TypeCodeHolder {
    private int value;

    public TypeCodeHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
