/*
 * Holds one int passed to the constructor; getValue returns it unchanged.
 */
package com.telnonia.tmsservice.event;

public class HeightHolder {
    private int value;

    public HeightHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
