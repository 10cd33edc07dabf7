/*
 * Contract for forwarding an activity result, along with an ICallback, to its handler.
 */
package com.iflytek.oshall.ahzwfw.finclip.imp;

import android.content.Intent;

import com.finogeeks.lib.applet.interfaces.ICallback;

/**
 * 功能描述：转发返回事件
 */
public interface FtActivityBACK {
    void onActivityResult(int requestCode, int resultCode, Intent data, ICallback callback);
}
