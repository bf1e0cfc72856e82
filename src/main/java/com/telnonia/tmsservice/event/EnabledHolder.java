/*
 * Immutable holder of one boolean, set in the constructor and returned by getValue.
 */
package com.telnonia.tmsservice.event;

public class EnabledHolder {
    private boolean value;

    public EnabledHolder(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
