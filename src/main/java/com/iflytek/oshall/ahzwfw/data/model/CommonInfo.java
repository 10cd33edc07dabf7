package com.iflytek.oshall.ahzwfw.data.model;

/**
 * One feedback reason from the personality-setting reply. checked is local state only: it is never
 * sent by the server and reads false until the picker sets it.
 */
public class CommonInfo {

    private String id;
    private String messageText;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessageText() {
        return messageText;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
