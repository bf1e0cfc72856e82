/*
 * Wraps one String set by the constructor; getValue returns it.
 */
package com.telnonia.tmsservice.event;

public class NameHolder {
    private String value;

    public NameHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
