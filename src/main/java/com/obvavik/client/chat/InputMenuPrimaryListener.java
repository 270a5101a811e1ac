/*
 * Adapts primary input-menu events for the chat input menu. Sending and press-to-speak touches go
 * to the menu's outer listener when one is set. Toggle and edit-text clicks switch or hide the
 * menu's extension panels.
 */
package com.obvavik.client.chat;

import android.view.MotionEvent;
import android.view.View;

class InputMenuPrimaryListener implements EaseChatPrimaryMenuBase.PrimaryMenuListener {
    final EaseChatInputMenu menu;

    InputMenuPrimaryListener(EaseChatInputMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onSendMessage(String content) {
        if (menu.chatInputMenuListener != null) {
            menu.chatInputMenuListener.onSendMessage(content);
        }
    }

    @Override
    public void onVoiceToggleClicked() {
        menu.hideExtendMenuContainer();
    }

    @Override
    public void onExtendToggleClicked() {
        menu.toggleMore();
    }

    @Override
    public void onEmojiconToggleClicked() {
        menu.toggleEmojicon();
    }

    @Override
    public boolean onPressToSpeakTouch(View v, MotionEvent event) {
        // With no outer listener, the touch counts as not handled and false is returned.
        return menu.chatInputMenuListener != null && menu.chatInputMenuListener.onPressToSpeakTouch(v, event);
    }

    @Override
    public void onEditTextClicked() {
        menu.hideExtendMenuContainer();
    }
}
