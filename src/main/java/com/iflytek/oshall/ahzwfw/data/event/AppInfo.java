/*
 * Mutable holder describing an app or page to open: a type, URLs, a page name, a service, a
 * callback method, a request code and extra parameters. It does not implement LiveEvent, so
 * callers build and read it directly rather than posting it on the bus. Every field starts null
 * and changes only through its setter. No getter checks or defaults a value.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import java.util.Map;

public class AppInfo {
    private String type;
    private String callbackMethod;
    private String localUrl;
    private String pageName;
    private String params;
    private String app;
    private String service;
    /**
     * This is a boxed Integer, so an unset request code reads as null rather than 0, and unboxing
     * it without a check throws NullPointerException.
     */
    private Integer requestCode;
    private String url;
    private String downloadUrl;
    /**
     * The setter stores the caller's map reference and the getter returns that same reference, so
     * later changes to the map show through this object.
     */
    private Map<String, String> intnetParams;

    public String getApp() {
        return app;
    }

    public String getCallbackMethod() {
        return callbackMethod;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public Map<String, String> getIntnetParams() {
        return intnetParams;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getPageName() {
        return pageName;
    }

    public String getParams() {
        return params;
    }

    public Integer getRequestCode() {
        return requestCode;
    }

    public String getService() {
        return service;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setCallbackMethod(String callbackMethod) {
        this.callbackMethod = callbackMethod;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIntnetParams(Map<String, String> intnetParams) {
        this.intnetParams = intnetParams;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setRequestCode(Integer requestCode) {
        this.requestCode = requestCode;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
