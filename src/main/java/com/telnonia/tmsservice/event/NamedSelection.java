/*
 * Immutable pairing of a name with a selected flag. The field's false default is always
 * overwritten by the constructor argument, so getSelected returns exactly what was passed in.
 */
package com.telnonia.tmsservice.event;

public class NamedSelection {
    private String name;
    private boolean selected = false;

    public NamedSelection(String name, boolean selected) {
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
