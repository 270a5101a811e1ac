/*
 * Receives the outcome of the chat SDK login that JkxLoginFragment starts, and reports it back to
 * that fragment as a success or a failure message.
 */
package com.obvavik.client.fragment;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class LoginCallback implements EMCallBack {
    final JkxLoginFragment fragment;

    LoginCallback(JkxLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        String loginSuccess = "登陆成功！";
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();
        fragment.notifyLoginSuccess(loginSuccess);
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(int code, String message) {
        // Only code -1005 gets its own wrong-credentials text; any other code passes the SDK's
        // message through unchanged.
        switch (code) {
            case -1005:
                message = "用户名或密码错误";
                break;
        }
        fragment.notifyLoginFailure(message);
    }
}
