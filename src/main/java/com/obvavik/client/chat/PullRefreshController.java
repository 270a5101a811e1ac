package com.obvavik.client.chat;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-down on the chat's message list: after a short pause, loads the next older page of
 * messages (LoadMoreMessagesRunnable).
 */
class PullRefreshController implements SwipeRefreshLayout.OnRefreshListener {
    final EaseChatFragment fragment;

    PullRefreshController(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.listView.postDelayed(new LoadMoreMessagesRunnable(this), 600);
    }
}
