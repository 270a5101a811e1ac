/*
 * Handles replies while the user edits personal info, using the same session-renewal loop as the
 * password page. Code 1 passes fragment.personInfo to the view as saved, and code 3 shows its
 * text. Code 2 reports an error, or logs in again when the session has expired. Code 104 stores
 * the new session and submits the info again.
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
import com.obvavik.client.uiframe.ModifyPersonInfoView;

class ModifyPersonInfoHandler extends Handler {
    final JkxModifyPersonInfoFragment fragment;

    ModifyPersonInfoHandler(JkxModifyPersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                ((ModifyPersonInfoView) fragment.pageView).onInfoSaved(fragment.personInfo);
                break;
            case 3:
                Toast.makeText(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                String errorMsg = (String) msg.obj;
                // Null or blank text gets a generic network-error message; for example an empty
                // string has trimmed length 0 and is replaced.
                if (errorMsg == null || errorMsg.trim().length() < 1) {
                    errorMsg = "网络通讯异常，请稍后再试";
                }
                if ("session已过期!".equals(msg.obj)) {
                    ((ModifyPersonInfoView) fragment.pageView)
                            .handleResponse(fragment.buildLoginRequest());
                } else {
                    Toast.makeText(fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                }
                break;
            case 104:
                JkxLoginAppResponse loginAppResponse = (JkxLoginAppResponse) msg.obj;
                UserInfo userInfo = ((JkxApp) fragment.getActivity().getApplication()).getDataStore();
                // NetManager2.cachedSession is cleared and the new sessionId stored before
                // submitPersonInfo runs, so the resubmit comes after both updates.
                NetManager2.cachedSession = null;
                userInfo.sessionId = loginAppResponse.getmSessionId();
                ((ModifyPersonInfoView) fragment.pageView).submitPersonInfo();
                break;
            default:
                break;
        }
    }
}
