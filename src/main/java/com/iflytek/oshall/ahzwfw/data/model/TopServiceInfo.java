/*
 * Holds one template's id, name and headline; only the id has a setter, so the name and headline
 * getters return null until those fields are filled some other way.
 */
package com.iflytek.oshall.ahzwfw.data.model;

/**
 * One message template the user can subscribe to again.
 */
public class TopServiceInfo {

    private String templateId;
    private String templateName;
    private String templateHeadline;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getTemplateHeadline() {
        return templateHeadline;
    }
}
