/*
 * Handles replies while the user changes a password. Code 1 confirms the change. Code 2 reports an
 * error, and if the session has expired it starts a new login instead. Code 104 takes the new
 * session and submits the password again, which closes the expired-session loop.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.rsp.obj.JkxLoginAppResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.ModifyPasswordView;

class ModifyPasswordHandler extends Handler {
    final JkxModifyPasswordFragment fragment;

    ModifyPasswordHandler(JkxModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                ((ModifyPasswordView) fragment.pageView).showPasswordChanged();
                break;
            case 2:
                String errorMsg = (String) msg.obj;
                // Null or blank error text becomes a generic network-error message; for example "
                // " trims to length 0 and is replaced.
                if (errorMsg == null || errorMsg.trim().length() < 1) {
                    errorMsg = "网络通讯异常，请稍后再试";
                }
                // The expiry test uses msg.obj, not errorMsg, so it matches only the exact server
                // text.
                if ("session已过期!".equals(msg.obj)) {
                    ((ModifyPasswordView) fragment.pageView).handleResponse(fragment.buildLoginRequest());
                } else {
                    Toast.makeText(fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                }
                break;
            case 104:
                JkxLoginAppResponse loginAppResponse = (JkxLoginAppResponse) msg.obj;
                UserInfo userInfo = ((JkxApp) fragment.getActivity().getApplication()).getDataStore();
                NetManager2.cachedSession = null;
                userInfo.sessionId = loginAppResponse.getmSessionId();
                ((ModifyPasswordView) fragment.pageView).submitPassword();
                break;
            default:
                break;
        }
    }
}
