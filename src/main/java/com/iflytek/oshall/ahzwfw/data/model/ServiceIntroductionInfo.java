package com.iflytek.oshall.ahzwfw.data.model;

/**
 * One question and answer of a service's help list. position is not in the reply: the
 * fragment stamps each item with its index before showing it.
 */
public class ServiceIntroductionInfo {

    private String title;
    private String content;
    private int position;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
