/*
 * Drives the hospital-selection page from Handler messages, casting the fragment's page view to
 * HospitalSelectView. Code 1 loads the response's PAGE list, and code 2 handles errors. Code 104
 * applies a login reply and fetches the hospitals again, while code 9000 fetches them again
 * directly. On the expired-session text, code 2 dispatches the fragment's login request instead of
 * showing the error.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.rsp.obj.JkxLoginAppResponse;
import com.obvavik.client.rsp.obj.JkxSelectHospitalResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.HospitalSelectView;

/**
 * 选择医院
 */
class SelectHospitalHandler extends Handler {

    final JkxSelectHospitalFragment fragment;

    SelectHospitalHandler(JkxSelectHospitalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                JkxSelectHospitalResponse response = (JkxSelectHospitalResponse) msg.obj;
                // Refreshing is finished after this check even when the response is null. A null
                // reply therefore still ends the refresh but leaves the list unchanged.
                if (response != null) {
                    ((HospitalSelectView) fragment.pageView).setHospitals(response.getPAGE());
                }
                ((HospitalSelectView) fragment.pageView).finishRefreshing();
                break;
            case 2:
                ((HospitalSelectView) fragment.pageView).finishRefreshing();
                // Only an exact match of this text takes the re-login path; any other error text
                // is toasted.
                if (((String) msg.obj).equals("session已过期!")) {
                    ((HospitalSelectView) fragment.pageView).dispatchRequest(fragment.buildLoginRequest());
                    break;
                }
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 104:
                JkxLoginAppResponse response2 = (JkxLoginAppResponse) msg.obj;
                // The order is: clear NetManager2.cachedSession, store the new session id in the
                // app-wide UserInfo, then request the hospitals again.
                UserInfo dataStore = ((JkxApp) fragment.getActivity().getApplication()).getDataStore();
                NetManager2.cachedSession = null;
                dataStore.sessionId = response2.getmSessionId();
                ((HospitalSelectView) fragment.pageView).requestHospitals();
                break;
            case 9000:
                ((HospitalSelectView) fragment.pageView).requestHospitals();
                break;
        }
    }
}
