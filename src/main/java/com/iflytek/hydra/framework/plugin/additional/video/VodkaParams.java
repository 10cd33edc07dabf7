/*
 * Holds the parameters of a play request; the SerializedName annotations give the JSON keys (url,
 * title, xPos, yPos, width, height, and so on), and the field initializers are the values a
 * request without those keys keeps.
 */
package com.iflytek.hydra.framework.plugin.additional.video;

import com.google.gson.annotations.SerializedName;

public class VodkaParams {
    @SerializedName("url")
    private String videoUrl;
    @SerializedName("title")
    private String videoName;
    @SerializedName("isFullScreen")
    private boolean isFullScreen = false;
    @SerializedName("xPos")
    private int xPosition = 0; //定义媒体播放的横坐标
    @SerializedName("yPos")
    private int yPosition = 0;  //定义媒体播放的纵坐标
    @SerializedName("width")
    private int viewWidth = -1;
    @SerializedName("height")
    private int viewHeight = -1;
    @SerializedName("headShow")
    private boolean headShow = true;
    @SerializedName("backName")
    private String backName;///返回按钮名字


    public String getBackName() {
        return this.backName;
    }

    public String getVideoName() {
        return this.videoName;
    }

    /**
     * Never returns null: a missing URL becomes "" and whitespace is trimmed, so "  " also becomes
     * "" and play reports a missing url argument.
     */
    public String getVideoUrl() {
        return videoUrl == null ? "" : videoUrl.trim();
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getxPosition() {
        return xPosition;
    }

    public int getyPosition() {
        return yPosition;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public boolean isHeadShow() {
        return headShow;
    }

    @Override
    public String toString() {
        return "VodkaParams{" +
                "videoUrl='" + videoUrl + '\'' +
                ", videoName='" + videoName + '\'' +
                ", isFullScreen=" + isFullScreen +
                ", xPosition=" + xPosition +
                ", yPosition=" + yPosition +
                ", viewWidth=" + viewWidth +
                ", viewHeight=" + viewHeight +
                ", headShow=" + headShow +
                ", backName=" + backName +
                '}';
    }
}
