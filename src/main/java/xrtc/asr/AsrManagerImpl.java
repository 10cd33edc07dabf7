/*
 * Keeps the client-side state of a speech-transcription subscription for one room and turns socket
 * messages into IXASRResult callbacks. A first subscribe call opens a socket; once it connects,
 * the server is asked through AsrApi to send every room member's text, and only after that
 * succeeds are the wanted speakers recorded. Later subscribe calls skip straight to updating those
 * records. Unsubscribing single users only filters locally, while unsubscribing all clears the
 * records, tells the server and closes the socket. The fields are shared between caller methods
 * and socket callbacks, and reset() empties them all.
 */
package xrtc.asr;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.xrtcsdk.asr.IXASRConstant;
import com.iflytek.xrtcsdk.asr.IXASRListener;
import com.iflytek.xrtcsdk.asr.IXASRManager;
import com.iflytek.xrtcsdk.asr.entity.IXASRResult;
import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.basic.net.socket.IXMessage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import asr.callback.AsrResultListener;
import rtc.helper.UrlConstant;
import xrtc.sdk.internal.common.net.socket.SocketListener;
import xrtc.sdk.internal.common.net.socket.SocketManager;

public class AsrManagerImpl extends IXASRManager {
    public static final String TAG = "IXASRManagerImpl";

    public static AsrManagerImpl instance;
    //当前ASR订阅的房间号
    public String roomId = "";
    //当前用户id
    public String userId = "";
    //socket是否已连接
    public boolean connected;
    //是否已订阅房间中所有用户的ASR
    public boolean subscribed;
    //是否接收房间中所有成员的ASR（未订阅人员列表除外）
    public boolean subscribedAll;
    //ASR结果回调
    public IXASRListener listener;
    //语音转写的Pending数据
    public Map<String, String> asrTexts = new HashMap<>();
    //已订阅人员列表
    public Map<String, String> subscribedUsers = new HashMap<>();
    //未订阅人员列表
    public Map<String, String> excludedUsers = new HashMap<>();

    /**
     * Resets before dropping the reference, so a subscribed or connected instance also
     * unsubscribes on the server and closes its socket, and the next sharedInstance() starts from
     * empty state.
     */
    public static synchronized void destroySharedInstance() {
        if (instance != null) {
            IXLog.i(TAG, "destroySharedInstance: ");
            instance.reset();
            instance = null;
        }
    }

    public static AsrManagerImpl sharedInstance() {
        if (instance == null) {
            instance = new AsrManagerImpl();
        }
        return instance;
    }

    @Override
    public boolean isSubscribed(String userId) {
        // Two modes: with subscribedAll, every sender passes except excluded ones (excludedUsers
        // {"b"} gives "a" true, "b" false); without it, only ids in subscribedUsers pass, so
        // nobody passes before any subscribe.
        if (subscribedAll) {
            return !excludedUsers.containsKey(userId);
        }
        return subscribedUsers.containsKey(userId);
    }

    /**
     * 设置引擎回调
     * @param listener
     */
    @Override
    public void setListener(IXASRListener listener) {
        this.listener = listener;
    }

    /**
     * 开通view文字转写
     *
     * @param strRoomId     直播间id
     * @param selfUserId    订阅人id
     * @param asrUserIds     订阅发言人bisic列表, 注意：既支持订阅多个，也支持订阅单个
     */
    @Override
    public void subscribeASR(String strRoomId, String selfUserId, String[] asrUserIds) {
        IXLog.i(TAG, "subscribeASR strRoomId : " + strRoomId + " asrUserIds: " + Arrays.toString(asrUserIds));
        this.roomId = strRoomId;
        this.userId = selfUserId;
        IXASRConstant.USER_ID = selfUserId;
        // Three stages: already subscribed only updates local records; connected but not
        // subscribed asks the server first; otherwise the socket is opened and its onConnect makes
        // the request, carrying asrUserIds through to be applied after success.
        if (subscribed) {
            subscribeUsers(asrUserIds);
        } else if (connected) {
            requestSubscribe(strRoomId, selfUserId, asrUserIds, false);
        } else {
            connectSocket(strRoomId, selfUserId, asrUserIds);
        }
    }

    @Override
    public void subscribeAllASR(String strRoomId, String selfUserId) {
        IXLog.i(TAG,"subscribeAllASR strRoomId: " + strRoomId + " selfUserId:" + selfUserId);
        this.roomId = strRoomId;
        this.userId = selfUserId;
        IXASRConstant.USER_ID = selfUserId;
        // Same path as subscribeASR, but the null user list makes subscribeUsers switch to
        // receive-all mode.
        if (subscribed) {
            subscribeUsers((String[])null);
        } else if (connected) {
            requestSubscribe(strRoomId, selfUserId, null, false);
        } else {
            connectSocket(strRoomId, selfUserId, null);
        }
    }

    @Override
    public void unsubscribeASR(String strRoomId, String selfUserId, String[] asrUserIds) {
        // No server call: the server keeps sending these speakers, and the local exclusion makes
        // onMessage drop their messages.
        IXLog.i(TAG, "unsubscribeASR strRoomId : " + strRoomId + " asrUserIds: " + Arrays.toString(asrUserIds));
        //仅在本地过滤这些用户的结果
        excludeUsers(asrUserIds);
        if (listener != null) {
            listener.onUnsubscribe(asrUserIds);
        }
    }

    /**
     * 关闭房间所有的转写文字
     *
     * @param strRoomId  房间id
     * @param selfUserId 当前用户id
     */
    @Override
    public void unsubscribeAllASR(String strRoomId, String selfUserId) {
        IXLog.i(TAG,"unsubscribeAllASR strRoomId: " + strRoomId + " selfUserId:" + selfUserId);
        // State is cleared before the server call, so with subscribedAll false and subscribedUsers
        // empty, any message arriving meanwhile fails isSubscribed. The server's answer is only
        // logged.
        subscribed = false;
        subscribedAll = false;
        subscribedUsers.clear();
        excludedUsers.clear();
        IXASRConstant.USER_ID = "";
        if (listener != null) {
            listener.onUnsubscribe(null);
        }
        AsrApi.getInstance().unsubscribeAllASR(strRoomId, selfUserId, new AsrResultListener() {
            @Override
            public void onError(int code, String desc) {
                IXLog.e(TAG,"unsubscribeAllASR onFail errorCode: " + code + " errorMsg:" + desc);
            }

            @Override
            public void onSuccess(String result) {
                IXLog.i(TAG,"unsubscribeAllASR onSuccess result: " + result);
            }
        });
        // The connected flag itself is left unchanged here.
        if (connected) {
            SocketManager.getInstance().disconnect(1002);
        }
    }

    private void subscribeUsers(String[] asrUserIds) {
        // A null list clears both maps so no earlier exclusion survives. A non-null list leaves
        // subscribedAll as is; in receive-all mode including "b" just removes it from
        // excludedUsers, which makes it pass again.
        subscribed = true;
        if (asrUserIds == null) {
            subscribedAll = true;
            subscribedUsers.clear();
            excludedUsers.clear();
        } else {
            includeUsers(asrUserIds);
        }
        if (listener != null) {
            listener.onSubscribe(asrUserIds);
        }
    }

    private void excludeUsers(String[] asrUserIds) {
        // A null array is a no-op. The maps serve as sets keyed by user id; removing the id from
        // subscribedUsers as well makes it fail isSubscribed in both modes.
        if (asrUserIds == null) {
            return;
        }
        for (String u : asrUserIds) {
            excludedUsers.put(u, u);
        }
        for (String u : asrUserIds) {
            subscribedUsers.remove(u);
        }
    }

    private void includeUsers(String[] asrUserIds) {
        // Inverse of excludeUsers: the id passes isSubscribed in either mode afterwards.
        if (asrUserIds == null) {
            return;
        }
        for (String u : asrUserIds) {
            subscribedUsers.put(u, u);
        }
        for (String u : asrUserIds) {
            excludedUsers.remove(u);
        }
    }

    private void reset() {
        // The server unsubscribe is sent only when a subscription was confirmed, and with no
        // listener, so its outcome is not reported.
        if (subscribed) {
            AsrApi.getInstance().unsubscribeAllASR(roomId, userId, null);
        }
        if (connected) {
            SocketManager.getInstance().disconnect(1002);
        }
        connected = false;
        subscribed = false;
        subscribedAll = false;
        roomId = "";
        userId = "";
        IXASRConstant.USER_ID = "";
        asrTexts.clear();
        subscribedUsers.clear();
        excludedUsers.clear();
    }

    /**
     * 请求订阅ASR
     *
     * @param strRoomId  房间id
     * @param selfUserId 当前用户id
     */
    private void requestSubscribe(String strRoomId, String selfUserId, String[] asrUserIds, boolean fromConnectionRecovery) {
        // The server side always subscribes the whole room, and per-speaker choice is local only.
        // After a reconnect, the existing local records are kept and onConnectionRecovery is
        // reported instead of reapplying asrUserIds; a failure goes to the listener and leaves
        // subscribed false.
        AsrApi.getInstance().subscribeAllASR(strRoomId, selfUserId, new AsrResultListener() {
            @Override
            public void onError(int code, String desc) {
                IXLog.e(TAG,"handleSubscribeASR onFail errorCode: " + code + " errorMsg:" + desc);
                if (listener != null) {
                    listener.onError(code, desc);
                }
            }

            @Override
            public void onSuccess(String result) {
                IXLog.i(TAG,"handleSubscribeASR onSuccess result: " + result);
                subscribed = true;
                if (fromConnectionRecovery) {
                    if (listener != null) {
                        listener.onConnectionRecovery();
                    }
                } else {
                    subscribeUsers(asrUserIds);
                }
            }
        });
    }

    private void connectSocket(final String strRoomId, final String selfUserId, final String[] asrUserIds) {
        // The callbacks capture these arguments, so a recovered connection re-subscribes with the
        // same room, user and speaker list.
        String url = UrlConstant.getWsAsrUrl(selfUserId);
        SocketManager.getInstance().connect(url, new SocketListener() {
            //socket连接成功
            @Override
            public void onConnect() {
                IXLog.i(TAG,"onConnect: ");
                connected = true;
                requestSubscribe(strRoomId, selfUserId, asrUserIds, false);
            }

            //连接失败
            @Override
            public void onFailure(int code, String desc) {
                IXLog.e(TAG,"onFailure errorCode: " + code + " errorMsg:" + desc);
                // Cleared before reset() so reset does not call disconnect on a socket whose
                // connection failed.
                connected = false;
                reset();
                if (listener != null) {
                    listener.onError(code, desc);
                }
            }

            //连接中断
            @Override
            public void onConnectionLost() {
                IXLog.e(TAG,"onConnectionLost: ");
                // Dropping held final texts keeps a text from before the loss from being paired
                // with a translation that arrives after it.
                asrTexts.clear();
                if (listener != null) {
                    listener.onConnectionLost();
                }
            }

            //断线重连连接恢复
            @Override
            public void onConnectionRecovery() {
                IXLog.i(TAG,"onConnectionRecovery: ");
                connected = true;
                requestSubscribe(strRoomId, selfUserId, asrUserIds, true);
            }

            //接收消息
            @Override
            public void onMessage(IXMessage message) {
                if (message == null) {
                    return;
                }
                String from = message.from;
                // Unwanted senders are dropped before any parsing.
                if (!isSubscribed(from)) {
                    return;
                }
                handleMessage(message);
            }

            //正在尝试重连
            @Override
            public void onTryToReconnect() {
                IXLog.i(TAG,"onTryToReconnect: ");
                if (listener != null) {
                    listener.onTryToReconnect();
                }
            }

            @Override
            public void onClosed(int code, String reason) {
                IXLog.i(TAG,"onClosed code: " + code + "reason:" + reason);
                connected = false;
                reset();
            }
        });
    }

    /**
     * Nothing is parsed or stored when no listener is set. The content is JSON with optional "asr"
     * and "trans" objects and a "sid". For example, from "u1", asr {sub_end: true, text: "hi"}
     * stores "hi" in asrTexts and sets it as the final ASR text. A later trans {src: "hi", dst:
     * "hola", is_final: 1} finds "hi" stored, so src does not overwrite the ASR text; it sets
     * "hola" as the final translation and removes the stored entry.
     */
    private void handleMessage(IXMessage message) {
        if (message == null) {
            return;
        }
        IXLog.v(TAG,"onMessage content: " + message.content);
        if (listener != null) {
            IXASRResult result = new IXASRResult();
            result.setUserId(message.from);
            try {
                JSONObject object = new JSONObject(message.content);
                JSONObject asr = object.optJSONObject("asr");
                JSONObject tran = object.optJSONObject("trans");
                result.setSid(object.optString("sid"));
                if (asr != null) {
                    boolean subEnd = asr.optBoolean("sub_end");
                    String text = asr.optString("text");
                    if (subEnd) {
                        asrTexts.put(message.from, text);
                        result.setAsrFinal(text);
                    } else {
                        result.setAsrFlow(text);
                    }
                }

                if (tran != null) {
                    String asrFinal = asrTexts.get(message.from);
                    String src = tran.optString("src");
                    // When no final ASR text was held for this sender, the translation's source
                    // text stands in as the final ASR text.
                    if (TextUtils.isEmpty(asrFinal)) {
                        result.setAsrFinal(src);
                        asrTexts.remove(message.from);
                    }
                    String dst = tran.optString("dst");
                    int isFinal = tran.optInt("is_final");
                    if (isFinal == 1) {
                        result.setTransFinal(dst);
                        asrTexts.remove(message.from);
                    } else {
                        result.setTransFlow(dst);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG,"getContent Exception: "+e);
            }
            // Delivered even after a parse exception, carrying the user id and whatever fields
            // were set before the failure.
            listener.onResult(result);
        }
    }
}
