/*
 * One int value held from construction and exposed by getValue.
 */
package com.telnonia.tmsservice.event;

public class WeightHolder {
    private int value;

    public WeightHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
