package com.ixdario.fido.sdk;

/**
 * Sonic 引擎配置
 */
public class s41 {
    /** 同时存在的预加载会话上限 */
    public final int maxSessionCount;

    private s41(b builder) {
        this.maxSessionCount = builder.maxSessionCount;
    }

    public static class b {
        private int maxSessionCount = 5;

        public s41 a() {
            return new s41(this);
        }
    }
}
