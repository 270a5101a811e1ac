package com.obvavik.client.chat;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obvavik.client.tool.DateUtils2;

/**
 * The chat's input area, built in code: the primary menu (emoji and more toggles, text, send) over
 * a container that shows either the emoji menu or the extend menu of item buttons.
 */
class EaseChatInputMenu extends LinearLayout {
    final EaseChatPrimaryMenuBase chatPrimaryMenu;
    private final EaseEmojiconMenuBase emojiconMenu;
    private final LinearLayout extendMenu;
    private final FrameLayout extendMenuContainer;
    ChatInputMenuListener chatInputMenuListener;

    EaseChatInputMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        chatPrimaryMenu = new EaseChatPrimaryMenuBase(context);
        chatPrimaryMenu.listener = new InputMenuPrimaryListener(this);
        emojiconMenu = new EaseEmojiconMenuBase(context);
        emojiconMenu.listener = new EmojiconMenuListener(this);
        extendMenu = new LinearLayout(context);
        extendMenuContainer = new FrameLayout(context);
        extendMenuContainer.addView(emojiconMenu);
        extendMenuContainer.addView(extendMenu);
        extendMenuContainer.setVisibility(GONE);
        addView(chatPrimaryMenu);
        addView(extendMenuContainer);
    }

    /** Adds an item button to the extend menu and returns it. */
    Button addExtendMenuItem(String name, View.OnClickListener listener) {
        Button item = new Button(getContext());
        item.setText(name);
        item.setOnClickListener(listener);
        extendMenu.addView(item);
        return item;
    }

    void toggleMore() {
        toggle(extendMenu, emojiconMenu);
    }

    void toggleEmojicon() {
        toggle(emojiconMenu, extendMenu);
    }

    /** Shows menu in the container instead of other; when menu is already showing, closes the container. */
    private void toggle(View menu, View other) {
        if (extendMenuContainer.getVisibility() == VISIBLE && menu.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
        } else {
            DateUtils2.hideKeyboard(getContext(), this);
            menu.setVisibility(VISIBLE);
            other.setVisibility(GONE);
            extendMenuContainer.setVisibility(VISIBLE);
        }
    }

    void hideExtendMenuContainer() {
        extendMenuContainer.setVisibility(GONE);
    }

    interface ChatInputMenuListener {
        void onSendMessage(String content);

        boolean onPressToSpeakTouch(View v, MotionEvent event);
    }
}
