package com.galtanix.eliteclub.ui.inApp.uiModels;

/**
 * A category tile of the home screen: its title, subtitle, icon and background drawable.
 */
public class AppCategory {

    private String title;
    private String subtitle;
    private int icon;
    private int background;

    public AppCategory(String title, String subtitle, int icon, int background) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.background = background;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getIcon() {
        return icon;
    }

    public int getBackground() {
        return background;
    }
}
