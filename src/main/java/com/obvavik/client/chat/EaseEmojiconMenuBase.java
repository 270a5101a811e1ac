/*
 * Shows EMOJICONS in a six-column grid. A tap's position indexes the same array, so what is drawn
 * and what is sent always match. listener must be set before the first tap.
 */
package com.obvavik.client.chat;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

/** The emoji menu: a grid of emoji whose last cell is the delete key. */
class EaseEmojiconMenuBase extends GridView implements AdapterView.OnItemClickListener {
    /**
     * The 18 entries fill three rows of six.
     */
    private static final String[] EMOJICONS = {"😀", "😁", "😂", "😊", "😉", "😍", "😘", "😎", "😜", "😳",
            "😢", "😭", "😡", "👍", "👏", "🙏", "🌹", "⌫"};
    EmojiconMenuListener listener;

    EaseEmojiconMenuBase(Context context) {
        super(context);
        setNumColumns(6);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, EMOJICONS));
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 18 entries, position 17 is the delete key; every other position sends its own
        // string.
        if (position == EMOJICONS.length - 1) {
            listener.onDeleteImageClicked();
        } else {
            listener.onExpressionClicked(EMOJICONS[position]);
        }
    }

    interface EmojiconMenuListener {
        void onExpressionClicked(CharSequence content);

        void onDeleteImageClicked();
    }
}
