/*
 * Confirm-dialog callback for a chat fragment: on a positive answer it deletes the stored
 * conversation with the current chat partner, then redraws the fragment's message list.
 */
package com.obvavik.client.chat;

import android.os.Bundle;

import com.easemob.chat.EMChatManager;

class ClearConversationListener implements ConfirmDialogHelper.ConfirmListener {
    final EaseChatFragment fragment;

    ClearConversationListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean confirm, Bundle extras) {
        if (confirm) {
            EMChatManager.getInstance().clearConversation(fragment.toChatUsername);
            fragment.messageList.refresh();
        }
    }
}
