/*
 * Hands an app id and optional launch extras to the mPaaS Nebula container to start a mini
 * program.
 */
package com.iflytek.oshall.miniprogram.core;

import android.os.Bundle;

import com.mpaas.nebula.adapter.api.MPNebula;

public class MiniProgramHandler {

    public void initMiniProgram() {
    }

    public void startMiniProgram(String appId) {
    }

    /**
     * The extras Bundle is handed on as given to Nebula as the launch parameters.
     */
    public void startMiniProgram(String appId, Bundle extras) {
        MPNebula.startApp(appId, extras); // 启动小程序
    }

}
