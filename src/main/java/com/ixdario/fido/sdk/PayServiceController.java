package com.ixdario.fido.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Relays the payment service's messages to a listener on the main thread: {@link
 * PayHandlerCallback} reads them and calls back through the static accessors here. The payment
 * service itself is outside the app.
 */
public class PayServiceController {
    /**
     * Message what: an error from the service (arg1 code, obj message).
     */
    public static final int MSG_ERROR = 1;
    /**
     * Message what: no answer in time (arg1 code).
     */
    public static final int MSG_TIMEOUT = 4;
    /**
     * Message what: the service's result (obj Bundle).
     */
    public static final int MSG_RESULT = 4000;

    public interface ResultListener {
        void onResult(Bundle result);

        void onError(int code, String message);
    }

    public final Handler handler;
    public ResultListener listener;

    public PayServiceController(ResultListener listener) {
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper(), new PayHandlerCallback(this));
    }

    public static Handler getHandler(PayServiceController controller) {
        return controller.handler;
    }

    public static void notifyError(PayServiceController controller, int code, String message) {
        if (controller.listener != null) {
            controller.listener.onError(code, message);
        }
    }

    public static void handleResult(PayServiceController controller, Bundle result) {
        if (controller.listener != null) {
            controller.listener.onResult(result);
        }
    }

    /**
     * Drops pending messages and the listener; nothing is reported after this.
     */
    public static void release(PayServiceController controller) {
        controller.handler.removeCallbacksAndMessages(null);
        controller.listener = null;
    }
}
