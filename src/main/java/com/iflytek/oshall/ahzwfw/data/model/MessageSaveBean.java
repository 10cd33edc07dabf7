/*
 * Carries a save request for one message form: the form id plus a nested MessageDetailInfo holding
 * two String settings, each with plain getters and setters and no checks.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class MessageSaveBean {

    /**
     * formsId : 文档ID
     * messageDetailInfo : 消息推送详情
     *
     * inform 通知开关
     * message 通知开关
     *
     */

    private String formsId;
    /**
     * Null until setMessageDetailInfo is called. The getter returns the same nested object, so
     * changes made through it affect this bean.
     */
    private MessageDetailInfo messageDetailInfo;

    public String getFormsId() {
        return formsId;
    }

    public MessageDetailInfo getMessageDetailInfo() {
        return messageDetailInfo;
    }

    public void setFormsId(String formsId) {
        this.formsId = formsId;
    }

    public void setMessageDetailInfo(MessageDetailInfo messageDetailInfo) {
        this.messageDetailInfo = messageDetailInfo;
    }

    /**
     * inform and message are Strings, not booleans, so callers compare their text, and either may
     * be null until set.
     */
    public static class MessageDetailInfo {
        private String inform;
        private String message;

        public String getInform() {
            return inform;
        }

        public String getMessage() {
            return message;
        }

        public void setInform(String inform) {
            this.inform = inform;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
