package com.iflytek.oshall.ahzwfw.data.model;

/**
 * One card in the search results. mc may carry highlight markup, so it is shown through
 * Html.fromHtml.
 */
public class SearchCardInfo {

    private String mc;
    private String icon;

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
