/*
 * Immutable engine settings made through Builder; maxSessionCount is 5 when built from a fresh
 * Builder.
 */
package com.ixdario.fido.sdk;

/**
 * Sonic 引擎配置
 */
public class SonicConfig {
    /** 同时存在的预加载会话上限 */
    public final int maxSessionCount;

    private SonicConfig(Builder builder) {
        this.maxSessionCount = builder.maxSessionCount;
    }

    public static class Builder {
        private int maxSessionCount = 5;

        public SonicConfig build() {
            return new SonicConfig(this);
        }
    }
}
