/*
 * Immutable pair of booleans set once in the constructor; getFirst and getSecond return them
 * unchanged, and there are no setters.
 */
package com.telnonia.tmsservice.event;

public class BooleanPair {
    private boolean first;
    private boolean second;

    public BooleanPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }

    public boolean getSecond() {
        return second;
    }

    public boolean getFirst() {
        return first;
    }
}
