/*
 * Keeps its own array snapshot of the conversation's messages. refresh copies getAllMessages into
 * that array and notifies the adapter, so rows change only when a refresh method runs.
 * refreshSelectLast and refreshSelection also scroll the list after the copy. getItem on the list
 * and on MessageAdapter both read the same field, so callers and rows always agree on positions.
 */
package com.obvavik.client.chat;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;

import java.util.Date;

/**
 * The chat's message list: the conversation's loaded messages in a ListView, inside a layout that
 * is pulled down to load older ones. A row shows sender, time and text; the user's own messages
 * are aligned right.
 */
class EaseChatMessageList extends SwipeRefreshLayout {
    final ListView listView;
    private final EMConversation conversation;
    private final MessageAdapter adapter = new MessageAdapter();
    /**
     * Starts empty, so the adapter reports zero rows until the first refresh.
     */
    private EMMessage[] messages = new EMMessage[0];

    EaseChatMessageList(Context context, EMConversation conversation) {
        super(context);
        this.conversation = conversation;
        listView = new ListView(context);
        listView.setAdapter(adapter);
        addView(listView);
    }

    /** Reloads the rows from the conversation's loaded messages. */
    void refresh() {
        // Messages added to the conversation after this copy stay invisible until the next
        // refresh.
        messages = conversation.getAllMessages().toArray(new EMMessage[0]);
        adapter.notifyDataSetChanged();
    }

    void refreshSelectLast() {
        refresh();
        // Scrolls to the newest row; with 5 messages this selects index 4.
        listView.setSelection(messages.length - 1);
    }

    void refreshSelection(int position) {
        refresh();
        listView.setSelection(position);
    }

    EMMessage getItem(int position) {
        // Indexes the last snapshot, not the conversation, so position must lie in 0..length-1 of
        // the latest refresh.
        return messages[position];
    }

    class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.length;
        }

        @Override
        public Object getItem(int position) {
            return messages[position];
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id names a different message once a refresh
            // shifts the rows.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are plain TextViews, so a recycled view is cast and reused; padding is set only
            // when a new row is made.
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(parent.getContext());
                row.setPadding(24, 12, 24, 12);
            }
            EMMessage message = messages[position];
            // TextUtils.equals also counts two nulls as equal.
            boolean own = TextUtils.equals(message.getFrom(), EMChatManager.getInstance().getCurrentUser());
            // Gravity is set on every bind because a recycled row may come from the other side.
            row.setGravity(own ? Gravity.END : Gravity.START);
            // Bodies other than TextMessageBody leave the second line empty.
            String text = message.getBody() instanceof TextMessageBody
                    ? ((TextMessageBody) message.getBody()).getMessage() : "";
            // Header line is the sender, two spaces and the formatted send time, then the text on
            // the next line.
            row.setText(message.getFrom() + "  " + DateUtils.getTimestampString(new Date(message.getMsgTime()))
                    + "\n" + text);
            return row;
        }
    }
}
