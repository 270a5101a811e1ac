/*
 * Reacts to results for the saved-hospitals fragment, always dismissing the loading indicator
 * first. A list result fills the CollectHospitalPage. Code 2 either starts a fresh login, when its
 * text is the exact session-expired message, or shows that text as a toast. The LOGIN_APP reply
 * stores the new session id and reloads, so an expired session becomes login then reload through
 * this one handler. Code 9000 reloads without touching the session.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.rsp.obj.JkxLoginAppResponse;
import com.obvavik.client.rsp.obj.JkxSelectCollectHospitalResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.CollectHospitalPage;

class CollectHospitalHandler extends Handler {
    final JkxCollectHospitalFragment fragment;

    CollectHospitalHandler(JkxCollectHospitalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case BaseRequest.SELECT_COLLECT_HOSPITAL:
                JkxSelectCollectHospitalResponseList result = (JkxSelectCollectHospitalResponseList) msg.obj;
                // A null result also skips finishLoading, so the page keeps whatever loading state
                // it had.
                if (result != null) {
                    ((CollectHospitalPage) fragment.pageView).setHospitals(result.getList());
                    ((CollectHospitalPage) fragment.pageView).finishLoading();
                }
                break;
            case 2:
                ((CollectHospitalPage) fragment.pageView).finishLoading();
                // The match is exact and case-sensitive, and msg.obj must be a non-null String;
                // any other wording, even with a trailing space, is only toasted.
                if (((String) msg.obj).equals("session已过期!")) {
                    ((CollectHospitalPage) fragment.pageView).navigateHospital(fragment.buildLoginRequest());
                } else {
                    ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                }
                break;
            case BaseRequest.LOGIN_APP:
                JkxLoginAppResponse loginResponse = (JkxLoginAppResponse) msg.obj;
                // The session store belongs to the application object, so the new id outlives this
                // fragment.
                UserInfo store = ((JkxApp) fragment.getActivity().getApplication()).getDataStore();
                // The cached session is cleared and the new id stored before loadData, so the
                // reload starts from the new session.
                NetManager2.cachedSession = null;
                store.sessionId = loginResponse.getmSessionId();
                ((CollectHospitalPage) fragment.pageView).loadData();
                break;
            case 9000:
                ((CollectHospitalPage) fragment.pageView).loadData();
                break;
        }
    }
}
