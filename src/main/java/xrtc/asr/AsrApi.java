/*
 * Sends the HTTP requests that subscribe or unsubscribe a user to the speech-transcription text of
 * every member of one room. Each method first checks the room id and then the user id, and if
 * either is empty it reports its own negative code to the listener (when one is given) and sends
 * nothing. Otherwise it sends a one-element JSON array holding the room id to a path that carries
 * the user id as a query parameter. The listener goes to the inherited sender wrapped in an
 * AsrResultForwarder.
 */
package xrtc.asr;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.iflytek.xrtcsdk.basic.log.IXLog;

import asr.callback.AsrResultListener;
import asr.impl.AsrResultForwarder;
import rtc.helper.UrlConstant;
import app.http.AbstractHttpSender;

public class AsrApi extends AbstractHttpSender {
    public static final String TAG = "IXASRApi";

    public static AsrApi instance;

    /**
     * Lazily creates the one shared instance; being synchronized, two threads calling this first
     * at the same time still get the same object.
     */
    public static synchronized AsrApi getInstance() {
        if (instance == null) {
            instance = new AsrApi();
        }
        return instance;
    }

    /**
     * Sends a POST; each empty-argument case has its own code (-6101 room, -6102 user), so the
     * caller can tell which check failed.
     */
    public void subscribeAllASR(String strRoomId, String selfUserId, final AsrResultListener listener) {
        IXLog.i(TAG,"subscribeAllASR strRoomId: " + strRoomId + " selfUserId:" + selfUserId);
        if (TextUtils.isEmpty(strRoomId)) {
            IXLog.e(TAG,"subscribeAllASR: strRoomId cannot be empty");
            if (listener != null) {
                listener.onError(-6101, "strRoomId cannot be empty");
            }
            return;
        }
        if (TextUtils.isEmpty(selfUserId)) {
            IXLog.e(TAG,"subscribeAllASR: selfUserId cannot be empty");
            if (listener != null) {
                listener.onError(-6102, "selfUserId cannot be empty");
            }
            return;
        }
        JSONArray jsonArray = new JSONArray();
        //订阅某个房间的所有人的转写文字
        jsonArray.add(strRoomId);

        // The room id goes in the body and the user id in the query, so one request covers the
        // whole room and no list of speakers is sent.
        String path = UrlConstant.fsTagPath + "?userId=" + selfUserId;
        sendPostRequest(path, jsonArray, new AsrResultForwarder(listener));
    }

    /**
     * Mirrors subscribeAllASR with a DELETE and its own codes (-6103, -6104), which keeps them
     * distinct from the subscribe errors.
     */
    public void unsubscribeAllASR(String strRoomId, String selfUserId, final AsrResultListener listener) {
        IXLog.i(TAG,"unsubscribeAllASR strRoomId: " + strRoomId + " selfUserId:" + selfUserId);
        if (TextUtils.isEmpty(strRoomId)) {
            IXLog.e(TAG,"unsubscribeAllASR: strRoomId cannot be empty");
            if (listener != null) {
                listener.onError(-6103, "strRoomId cannot be empty");
            }
            return;
        }
        if (TextUtils.isEmpty(selfUserId)) {
            IXLog.e(TAG,"unsubscribeAllASR: selfUserId cannot be empty");
            if (listener != null) {
                listener.onError(-6104, "selfUserId cannot be empty");
            }
            return;
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(strRoomId);
        String path = UrlConstant.fsTagPath + "?userId=" + selfUserId;
        sendDeleteRequest(path, jsonArray, new AsrResultForwarder(listener));
    }
}
