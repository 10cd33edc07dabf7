/*
 * Groups four text values for one background entry: an id, a name, a path and a color. Each
 * accessor simply reads or stores its field, with no parsing of the color or path.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class HomeBgInfo {

    /**
     * No color format is enforced, so callers must handle null or unexpected text.
     */
    private String backgroundColor;
    private String backgroundName;
    private String backgroundPath;
    private String id;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundName() {
        return backgroundName;
    }

    public String getBackgroundPath() {
        return backgroundPath;
    }

    public String getId() {
        return id;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundName(String backgroundName) {
        this.backgroundName = backgroundName;
    }

    public void setBackgroundPath(String backgroundPath) {
        this.backgroundPath = backgroundPath;
    }

    public void setId(String id) {
        this.id = id;
    }
}
