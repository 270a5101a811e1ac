/*
 * Fills the page for changing the signed user from Handler messages, with the page cast to
 * ChangeSignUserPage. Code 1 sets the friend list from a JkxSignFriendsResponseList and ends
 * refreshing. Code 2 toasts an error string, and code 9000 reloads the friends.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxSignFriendsResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.ChangeSignUserPage;

/**
 * 更换签约用户
 */
class SignChangeUserHandler extends Handler {

    final JkxSignChangeUserFragment fragment;

    SignChangeUserHandler(JkxSignChangeUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                JkxSignFriendsResponseList response = (JkxSignFriendsResponseList) msg.obj;
                ((ChangeSignUserPage) fragment.pageView).setFriends(response
                        .getmList());
                ((ChangeSignUserPage) fragment.pageView).finishRefreshing();
                break;
            // Only code 1 calls finishRefreshing, so an error leaves it untouched.
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 9000:
                ((ChangeSignUserPage) fragment.pageView).reloadFriends();
                break;
        }
    }
}
