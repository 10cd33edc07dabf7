/*
 * Stand-in for the FinClip applet SDK (not served): the host settings the app passes to FinAppClient.init. The user
 * id may change later (login, logout) through setUserId on the config the client holds.
 */
package com.finogeeks.lib.applet.client;

import com.finogeeks.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage;

public class FinAppConfig {

    private String userId;
    private Class<? extends IFinAppletLoadingPage> loadingLayoutCls;

    private FinAppConfig(Builder builder) {
        this.userId = builder.userId;
        this.loadingLayoutCls = builder.loadingLayoutCls;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The page shown while an applet loads; null for none. */
    public Class<? extends IFinAppletLoadingPage> getLoadingLayoutCls() {
        return loadingLayoutCls;
    }

    public static class Builder {
        private String userId = "";
        private Class<? extends IFinAppletLoadingPage> loadingLayoutCls;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setLoadingLayoutCls(Class<? extends IFinAppletLoadingPage> loadingLayoutCls) {
            this.loadingLayoutCls = loadingLayoutCls;
            return this;
        }

        public FinAppConfig build() {
            return new FinAppConfig(this);
        }
    }
}
