package com.iflytek.oshall.ahzwfw.data.model;

/**
 * One dictionary entry (sex, nation, nationality): text is shown, value is sent back.
 */
public class DictBean {

    private String text;
    private String value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The wheel picker shows each option through toString, so it reads the label.
     */
    @Override
    public String toString() {
        return text;
    }
}
