/*
 * One int value, fixed at construction and exposed only through getValue.
 */
package com.telnonia.tmsservice.event;

public class LevelHolder {
    private int value;

    public LevelHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
