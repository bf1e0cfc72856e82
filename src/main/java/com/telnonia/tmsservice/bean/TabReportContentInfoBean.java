/*
 * A plain mutable holder filled through its setters rather than read from a reply. Neither field
 * is checked, and iconId stays 0 until it is set.
 */
package com.telnonia.tmsservice.bean;

/**
 * One entry of the menu grid on the mine tab: its icon and its title.
 */
public class TabReportContentInfoBean {
    private int iconId;
    private String title;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
