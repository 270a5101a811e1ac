/*
 * Builds Handlers that keep only a weak reference to an owner object. While that owner is still
 * reachable, each message goes to an optional Callback.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandlers {
    public static WeakHandler create(Object reference, Callback listener) {
        WeakHandler handler = new WeakHandler(reference);
        handler.setListener(listener);
        return handler;
    }

    /**
     * Without a listener, every message is dropped until setListener is called.
     */
    public static WeakHandler create(Object reference) {
        return new WeakHandler(reference);
    }

    public static interface Callback {
        public void onMessage(Message message);
    }

    public static class WeakHandler extends Handler {
        private WeakReference<Object> reference = null;
        private WeakHandlers.Callback listener;

        private WeakHandler(Object reference) {
            this.reference = new WeakReference<Object>(reference);
        }

        public void setListener(WeakHandlers.Callback listener) {
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the owner has been collected the message is discarded, and the listener is not
            // called for it.
            if (reference.get() == null) {// 判断引用的对象是否被回收
                return;
            }
            if (listener != null) {
                listener.onMessage(msg);
            }
        }
    }
}
