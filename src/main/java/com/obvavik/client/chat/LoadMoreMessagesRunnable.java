/*
 * Loads an older page of chat messages when pull-to-refresh fires. It uses the fragment's loading
 * and more-data flags and reads from local storage, starting before the first message shown. Every
 * path, including a failed load, ends the refresh spinner.
 */
package com.obvavik.client.chat;

import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.obvavik.client.R;

import java.util.List;

class LoadMoreMessagesRunnable implements Runnable {
    final PullRefreshController owner;

    LoadMoreMessagesRunnable(PullRefreshController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Paging runs only when the list is at its top, no load is in progress and haveMoreData is
        // still set. Otherwise a no-more-messages toast is shown.
        if (owner.fragment.listView.getFirstVisiblePosition() == 0 && !owner.fragment.isLoading
                && owner.fragment.haveMoreData) {
            List<EMMessage> messages;
            try {
                // 1: single chat, otherwise group chat
                if (owner.fragment.chatType == 1) {
					messages = owner.fragment.conversation
							.loadMoreMsgFromDB(owner.fragment.messageList.getItem(0)
									.getMsgId(),
									owner.fragment.pageSize);
				} else {
					messages = owner.fragment.conversation
							.loadMoreGroupMsgFromDB(owner.fragment.messageList.getItem(0)
									.getMsgId(),
									owner.fragment.pageSize);
				}
            } catch (Exception e1) {
                // A failed load stops the spinner and returns early, leaving haveMoreData and
                // isLoading unchanged.
                owner.fragment.refreshLayout.setRefreshing(false);
                return;
            }
            if (messages.size() > 0) {
                // Passes the index of the last loaded message, e.g. 19 when 20 arrive.
                owner.fragment.messageList.refreshSelection(messages.size() - 1);
                // A short page, e.g. 7 messages with pageSize 20, clears haveMoreData, so later
                // pulls only show the toast.
                if (messages.size() != owner.fragment.pageSize) {
                    owner.fragment.haveMoreData = false;
                }

            } else {
                owner.fragment.haveMoreData = false;
            }

            owner.fragment.isLoading = false;

        } else {
            Toast.makeText(
                    owner.fragment.getActivity(),
                    owner.fragment.getResources().getString(R.string.no_more_messages),
                    Toast.LENGTH_SHORT).show();
        }
        owner.fragment.refreshLayout.setRefreshing(false);

    }
}
