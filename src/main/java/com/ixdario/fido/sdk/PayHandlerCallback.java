/*
 * Routes handler messages to the controller: code 1 reports an error, 4 reports a timeout and
 * releases the controller, and 4000 delivers a result bundle. Codes 1 and 4000 first remove any
 * queued message 4, so a pending timeout is cancelled once they arrive.
 */
package com.ixdario.fido.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public final class PayHandlerCallback implements Handler.Callback {
    public final PayServiceController host;

    public PayHandlerCallback(PayServiceController controller) {
        host = controller;
    }

    @Override
    public final boolean handleMessage(Message message) {
        String s;
        int i;
        switch (message.what) {
            case 1: {
                // arg1 and the String in obj are passed on to notifyError; a non-String obj throws
                // ClassCastException.
                PayServiceController.getHandler(host).removeMessages(4);
                PayLog.d("uppay", "msg error");
                i = message.arg1;
                s = (String)message.obj;
                PayServiceController.notifyError(host, i, s);
                break;
            }
            default: {
                break;
            }
            case 4: {
                PayLog.d("uppay", "timeout");
                i = message.arg1;
                s = PayErrorMessages.timeoutError;
                PayServiceController.notifyError(host, i, s);
                PayServiceController.release(host);
                break;
            }
            case 4000: {
                PayServiceController.getHandler(host).removeMessages(4);
                PayServiceController.handleResult(host, (Bundle)message.obj);
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
