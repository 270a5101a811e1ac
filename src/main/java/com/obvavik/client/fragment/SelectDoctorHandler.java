/*
 * Drives the doctor-selection page from Handler messages, casting the fragment's page view to
 * SelectDoctorPage. Code 1 fills the page with doctors and ends loading. Code 2 ends loading, then
 * either sends the fragment's login request through the page when the error is the expired-session
 * text, or toasts the error. Code 104 takes a login reply, resets the session state and reloads
 * the doctors. Code 9000 reloads them without touching the session.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.rsp.obj.JkxLoginAppResponse;
import com.obvavik.client.rsp.obj.JkxSelectDoctorResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.SelectDoctorPage;

class SelectDoctorHandler extends Handler {

    final JkxSelectDoctorFragment fragment;

    SelectDoctorHandler(JkxSelectDoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                JkxSelectDoctorResponseList response = (JkxSelectDoctorResponseList) msg.obj;
                // A null response changes nothing on the page and leaves loading unfinished.
                if (response != null) {
                    ((SelectDoctorPage) fragment.pageView).setDoctors(response.getmList());
                    ((SelectDoctorPage) fragment.pageView).finishLoading();
                }
                break;
            case 2:
                ((SelectDoctorPage) fragment.pageView).finishLoading();
                // Only this exact text ("session expired!") triggers re-login. The break skips the
                // toast, so an expired session shows no error text.
                if (((String) msg.obj).equals("session已过期!")) {
                    ((SelectDoctorPage) fragment.pageView).openDoctor(fragment.buildLoginRequest());
                    break;
                }
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 104:
                JkxLoginAppResponse response2 = (JkxLoginAppResponse) msg.obj;
                // The shared NetManager2.cachedSession is cleared and the new session id is
                // written into the app's UserInfo before reloadDoctors runs, so the reload comes
                // after both updates.
                UserInfo dataStore = ((JkxApp) fragment.getActivity().getApplication()).getDataStore();
                NetManager2.cachedSession = null;
                dataStore.sessionId = response2.getmSessionId();
                ((SelectDoctorPage) fragment.pageView).reloadDoctors();
                break;
            case 9000:
                ((SelectDoctorPage) fragment.pageView).reloadDoctors();
                break;
        }
    }
}
