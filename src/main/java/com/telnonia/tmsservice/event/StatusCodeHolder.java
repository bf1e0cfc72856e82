/*
 * One int, fixed by the constructor and read only through getValue.
 */
package com.telnonia.tmsservice.event;

public class StatusCodeHolder {
    private int value;

    public StatusCodeHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
