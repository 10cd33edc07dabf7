/*
 * Stand-in for the iFlytek xRTC SDK (not served): the signalling socket, on OkHttp's WebSocket (served). Each text
 * frame is a JSON object {"from": sender, "to": receiver, "content": text or object}; other frames are ignored.
 * A failure before the socket opened is reported as onFailure; a failure of an open socket as onConnectionLost and
 * then onFailure. Reconnecting is not rebuilt. After disconnect the old socket's events are dropped.
 */
package xrtc.sdk.internal.common.net.socket;

import com.iflytek.xrtcsdk.basic.IXConstant;
import com.iflytek.xrtcsdk.basic.net.socket.IXMessage;
import com.iflytek.xrtcsdk.basic.util.IXHttpsUtils;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class SocketManager {

    /** Failure code when the url cannot be used. */
    public static final int ERROR_URL = -6003;
    /** Failure code when the connection fails. */
    public static final int ERROR_CONNECT = -6001;

    private static final SocketManager INSTANCE = new SocketManager();

    private WebSocket webSocket;

    private SocketManager() {
    }

    public static SocketManager getInstance() {
        return INSTANCE;
    }

    public synchronized void connect(String url, final SocketListener socketListener) {
        disconnect(1000);
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            if (socketListener != null) {
                socketListener.onFailure(ERROR_URL, "invalid url: " + url);
            }
            return;
        }
        OkHttpClient client = IXConstant.mEnableSSL
                ? new OkHttpClient.Builder().pingInterval(20, TimeUnit.SECONDS).build()
                : IXHttpsUtils.getHttpsClientIgnoreSLL();
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            private boolean open;

            @Override
            public void onOpen(WebSocket ws, Response response) {
                open = true;
                if (isCurrent(ws) && socketListener != null) {
                    socketListener.onConnect();
                }
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                IXMessage message = parse(text);
                if (message != null && isCurrent(ws) && socketListener != null) {
                    socketListener.onMessage(message);
                }
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                if (clear(ws) && socketListener != null) {
                    socketListener.onClosed(code, reason);
                }
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                if (!clear(ws) || socketListener == null) {
                    return;
                }
                if (open) {
                    socketListener.onConnectionLost();
                }
                socketListener.onFailure(ERROR_CONNECT, String.valueOf(t.getMessage()));
            }
        });
    }

    /** Closes the socket with this close code; no more events reach the listener. */
    public synchronized void disconnect(int code) {
        if (webSocket != null) {
            WebSocket ws = webSocket;
            webSocket = null;
            try {
                ws.close(code >= 1000 && code < 5000 ? code : 1000, "disconnect");
            } catch (IllegalArgumentException e) {
                ws.cancel();
            }
        }
    }

    private synchronized boolean isCurrent(WebSocket ws) {
        return webSocket == ws;
    }

    /** Forgets ws if it is the current socket; false when it was already replaced or disconnected. */
    private synchronized boolean clear(WebSocket ws) {
        if (webSocket == ws) {
            webSocket = null;
            return true;
        }
        return false;
    }

    private static IXMessage parse(String text) {
        try {
            JSONObject object = new JSONObject(text);
            Object content = object.opt("content");
            return new IXMessage(object.optString("from"), object.optString("to"),
                    content == null ? "" : content.toString());
        } catch (Exception e) {
            return null;
        }
    }
}
