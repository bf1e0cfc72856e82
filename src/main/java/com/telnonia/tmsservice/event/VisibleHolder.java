/*
 * Immutable holder for one boolean, set in the constructor and never changed.
 */
package com.telnonia.tmsservice.event;

public class VisibleHolder {
    private boolean value;

    public VisibleHolder(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
