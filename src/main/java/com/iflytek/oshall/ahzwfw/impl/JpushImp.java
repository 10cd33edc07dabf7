/*
 * Success and failure callbacks, each given a message id and JSON parameters.
 */
package com.iflytek.oshall.ahzwfw.impl;

import com.google.gson.JsonObject;

public interface JpushImp {
    void onSuccess(String msgId , JsonObject params);
    void onFailure(String msgId , JsonObject params);
}
