/*
 * Holds one int set at construction; getValue returns it.
 */
package com.telnonia.tmsservice.event;

public class ScoreHolder {
    private int value;

    public ScoreHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
