package com.iflytek.oshall.miniprogram.core;

import android.os.Bundle;

public class MiniProgramHandler {

    public void initMiniProgram() {
    }

    public void startMiniProgram(String appId) {
    }

    public void startMiniProgram(String appId, Bundle extras) {
    }

}
