/*
 * Applies results for the conversation list fragment to its page view. Each message dismisses the
 * loading indicator first. What 1 appends a page of conversations and ends the refresh, 9000 asks
 * the page to request conversations again, 3 and 4 set the page's error state, and 2 shows the
 * error text.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;

import com.obvavik.client.rsp.obj.JkxConversationResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.ConversationListPage;

class ConversationHandler extends Handler {
    final JkxConversationListFragment fragment;

    ConversationHandler(JkxConversationListFragment jkxConversationListFragment) {
        this.fragment = jkxConversationListFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            default:
                break;
            // The response must be non-null here, because its list is read directly. The refresh
            // is completed only after the new items have been appended.
            case 1:
                JkxConversationResponseList jkxConversationResponseList = (JkxConversationResponseList) msg.obj;
                ((ConversationListPage) fragment.pageView).appendConversations(jkxConversationResponseList.getmList());
                ((ConversationListPage) fragment.pageView).completeRefresh();
                break;
            case 9000:
                ((ConversationListPage) fragment.pageView).requestConversations();
                break;
            // The message code itself is the error-state value, so 3 and 4 reach the page
            // unchanged.
            case 3:
                ((ConversationListPage) fragment.pageView).showErrorState(3);
                break;
            case 4:
                ((ConversationListPage) fragment.pageView).showErrorState(4);
                break;
            case 2://error
                String strErrorTxt = (String) msg.obj;
                ToastUtil.show(fragment.getActivity(), strErrorTxt, 0);
                break;
        }
    }

}
