/*
 * The callback receives the owner as an argument, so the MessageHandler need not keep its own
 * reference to it; the handler is bound to the main looper whatever thread creates it.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * 弱引用持有者的主线程 Handler，持有者被回收后不再分发消息
 */

public class WeakHandler<T> extends Handler {
    private final WeakReference<T> mOwner;
    private final MessageHandler<T> mMessageHandler;

    public WeakHandler(@NonNull T owner, @NonNull MessageHandler<T> messageHandler) {
        super(Looper.getMainLooper());
        mOwner = new WeakReference<>(owner);
        mMessageHandler = messageHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        // get() is read once per message, so the owner stays reachable for the whole dispatch.
        T owner = mOwner.get();
        if (owner != null && mMessageHandler != null) {
            mMessageHandler.handleMessage(owner, msg);
        }
    }

    @FunctionalInterface
    public interface MessageHandler<T> {
        void handleMessage(@NonNull T t, Message msg);
    }
}
