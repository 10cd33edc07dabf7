/*
 * Immutable per-session settings made through Builder: local serving and cookie forwarding are off
 * by default, and timeoutMillis is 5000, used by SonicSession as connect and read timeout and,
 * doubled, as its wait for the preload.
 */
package com.ixdario.fido.sdk;

/**
 * Sonic 会话配置
 */
public class SonicSessionConfig {
    /** 预取主文档，由会话在页面请求主文档时直接交给 WebView */
    public final boolean supportLocalServer;
    /** 预取时带上 WebView 中该地址的 Cookie（与账号相关的页面） */
    public final boolean accountRelated;
    /** 预取连接与读取超时（毫秒） */
    public final int timeoutMillis;

    private SonicSessionConfig(Builder builder) {
        this.supportLocalServer = builder.supportLocalServer;
        this.accountRelated = builder.accountRelated;
        this.timeoutMillis = builder.timeoutMillis;
    }

    public static class Builder {
        private boolean supportLocalServer;
        private boolean accountRelated;
        private int timeoutMillis = 5000;

        public Builder setSupportLocalServer(boolean supportLocalServer) {
            this.supportLocalServer = supportLocalServer;
            return this;
        }

        /**
         * Read only inside preload, so it matters only when supportLocalServer is also set.
         */
        public Builder setAccountRelated(boolean accountRelated) {
            this.accountRelated = accountRelated;
            return this;
        }

        public SonicSessionConfig build() {
            return new SonicSessionConfig(this);
        }
    }
}
