package com.obvavik.client.chat;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The input row of the chat, built in code: emoji toggle, text field, more toggle and send button.
 * Its events go to the PrimaryMenuListener; send passes on the typed text, when there is any, and
 * empties the field.
 */
class EaseChatPrimaryMenuBase extends LinearLayout implements View.OnClickListener {
    PrimaryMenuListener listener;
    private final EditText editText;
    private final Button emojiconButton;
    private final Button moreButton;
    private final Button sendButton;

    EaseChatPrimaryMenuBase(Context context) {
        super(context);
        emojiconButton = addButton("☺");
        editText = new EditText(context);
        editText.setOnClickListener(this);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        moreButton = addButton("+");
        sendButton = addButton("发送");
    }

    private Button addButton(String text) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(this);
        addView(button);
        return button;
    }

    @Override
    public void onClick(View v) {
        if (v == sendButton) {
            String content = editText.getText().toString();
            if (content.length() > 0) {
                editText.setText("");
                listener.onSendMessage(content);
            }
        } else if (v == emojiconButton) {
            listener.onEmojiconToggleClicked();
        } else if (v == moreButton) {
            listener.onExtendToggleClicked();
        } else {
            listener.onEditTextClicked();
        }
    }

    /** Inserts the emoji at the cursor. */
    void onEmojiconInputEvent(CharSequence emojiContent) {
        editText.getText().insert(editText.getSelectionStart(), emojiContent);
    }

    /** Deletes what is before the cursor, as the keyboard's delete key does. */
    void onEmojiconDeleteEvent() {
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    interface PrimaryMenuListener {
        void onSendMessage(String content);

        void onVoiceToggleClicked();

        void onExtendToggleClicked();

        void onEmojiconToggleClicked();

        boolean onPressToSpeakTouch(View v, MotionEvent event);

        void onEditTextClicked();
    }
}
