/*
 * Stand-in for the mPaaS push SDK (not served): one push message: id, title, content, the sender's parameters
 * (JSON text) and the analytics data reported when it is opened.
 */
package com.alipay.pushsdk.data;

public class MPPushMsg {

    private String id;
    private String title;
    private String content;
    private String params;
    private String analytics;

    public MPPushMsg(String id, String title, String content, String params) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.params = params;
    }

    public String getId() {
        return id;
    }

    public String getParams() {
        return params;
    }

    public String getAnalytics() {
        return analytics;
    }

    public void setAnalytics(String analytics) {
        this.analytics = analytics;
    }

    @Override
    public String toString() {
        return "MPPushMsg{id=" + id + ", title=" + title + ", content=" + content + ", params=" + params + "}";
    }
}
