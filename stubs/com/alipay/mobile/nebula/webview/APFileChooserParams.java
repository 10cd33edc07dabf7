/*
 * Stand-in for the mPaaS Nebula H5 container (not served): what a page's file input asks for.
 */
package com.alipay.mobile.nebula.webview;

public class APFileChooserParams {

    private final String[] acceptTypes;
    private final boolean captureEnabled;

    public APFileChooserParams(String[] acceptTypes, boolean captureEnabled) {
        this.acceptTypes = acceptTypes == null || acceptTypes.length == 0 ? new String[]{""} : acceptTypes;
        this.captureEnabled = captureEnabled;
    }

    /** The accepted MIME types; at least one entry ("" when the input names none). */
    public String[] getAcceptTypes() {
        return acceptTypes;
    }
}
