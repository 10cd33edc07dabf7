/*
 * Holds one message category's unread summary as plain String and int fields, with getters and
 * setters and no checks.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class MessageUnReadBean {

    private String formsName;
    private String id;
    private String imgUrl;
    /**
     * messagePushLogVo is a String here, whereas MessageFormsBean holds a MessagePushLogVoEntity
     * object under the same name, so the two beans cannot be copied field for field.
     */
    private String messagePushLogVo;
    /**
     * The count is text, so a caller must parse it. Integer.parseInt turns "5" into 5 but throws
     * NumberFormatException for null or for text such as "abc".
     */
    private String number;//未读消息数量
    private String px;
    /**
     * As an int, an unset readsState reads as 0, which by the trailing comment means unread.
     */
    private int readsState;//0未读   1已读
    private String state;
    private String tbsdtInformation;

    public String getFormsName() {
        return formsName;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMessagePushLogVo() {
        return messagePushLogVo;
    }

    public String getNumber() {
        return number;
    }

    public String getPx() {
        return px;
    }

    public int getReadsState() {
        return readsState;
    }

    public String getState() {
        return state;
    }

    public String getTbsdtInformation() {
        return tbsdtInformation;
    }

    public void setFormsName(String formsName) {
        this.formsName = formsName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMessagePushLogVo(String messagePushLogVo) {
        this.messagePushLogVo = messagePushLogVo;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPx(String px) {
        this.px = px;
    }

    public void setReadsState(int readsState) {
        this.readsState = readsState;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTbsdtInformation(String tbsdtInformation) {
        this.tbsdtInformation = tbsdtInformation;
    }
}
