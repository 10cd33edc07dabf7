/*
 * Holds one hot-search entry as four plain fields with matching getters and setters and no checks.
 * isPopular is text rather than a boolean, and position reads as 0 when it was never set.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class HotSearchInfo {
    private String isPopular;
    private int position;
    private String prompt;
    private String serviceId;

    public String getIsPopular() {
        return isPopular;
    }

    public int getPosition() {
        return position;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setIsPopular(String isPopular) {
        this.isPopular = isPopular;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
