/*
 * Passes emoji panel events on to the input menu's primary menu: a clicked expression becomes an
 * input event, and the delete-image click becomes a delete event.
 */
package com.obvavik.client.chat;

class EmojiconMenuListener implements EaseEmojiconMenuBase.EmojiconMenuListener {
    final EaseChatInputMenu menu;

    EmojiconMenuListener(EaseChatInputMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onExpressionClicked(CharSequence content) {
        menu.chatPrimaryMenu.onEmojiconInputEvent(content);
    }

    @Override
    public void onDeleteImageClicked() {
        menu.chatPrimaryMenu.onEmojiconDeleteEvent();
    }
}
