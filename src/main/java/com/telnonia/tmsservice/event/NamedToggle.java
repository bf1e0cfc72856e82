/*
 * Pairs a name with a boolean selected flag, both fixed at construction. The initializer's false
 * is always replaced by the constructor argument, and neither value has a setter.
 */
package com.telnonia.tmsservice.event;

public class NamedToggle {
    private String name;
    private boolean selected = false;

    public NamedToggle(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public boolean getSelected() {
        return selected;
    }

    public String getName() {
        return name;
    }
}
