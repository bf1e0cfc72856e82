/*
 * An immutable pair of ints with no setters, so a receiver sees exactly the position and count the
 * sender passed in.
 */
package com.telnonia.tmsservice.event;

/**
 * Carries the number of cars found on one car tab; both values are fixed at construction.
 */
public class CarCountEvent {
    private int position;
    private int count;

    public CarCountEvent(int position, int count) {
        this.position = position;
        this.count = count;
    }

    public int getPosition() {
        return position;
    }

    public int getCount() {
        return count;
    }
}
