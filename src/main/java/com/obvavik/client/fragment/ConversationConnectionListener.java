/*
 * Forwards Easemob connection events to the conversation list fragment's handler as empty
 * messages: 3 on connect, and 4 on either of two disconnect errors.
 */
package com.obvavik.client.fragment;

import com.easemob.EMConnectionListener;

class ConversationConnectionListener implements EMConnectionListener {
    final JkxConversationListFragment fragment;

    ConversationConnectionListener(JkxConversationListFragment jkxConversationListFragment) {
        this.fragment = jkxConversationListFragment;
    }

    @Override
    public void onDisconnected(int error) {
        // Any other disconnect error code sends nothing.
        if (error == -1003 || error == -1001)
            fragment.handler.sendEmptyMessage(4);
    }

    @Override
    public void onConnected() {
        fragment.handler.sendEmptyMessage(3);
    }
}
