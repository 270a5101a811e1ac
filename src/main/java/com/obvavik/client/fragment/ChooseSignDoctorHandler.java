/*
 * Reacts to results posted to the sign-doctor selection fragment, dismissing the loading indicator
 * before branching on msg.what. A doctor-list result fills the fragment's ChooseDoctorView and
 * ends its refresh. A sign result shows a toast and, on success, leaves the screen. Code 2 toasts
 * the text carried in msg.obj, and 9000 reloads the first page. The fragment's pageView must be a
 * ChooseDoctorView, and its activity a JkxContentActivity, since both are cast without checks.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.rsp.obj.JkxMySignDoctorResponseList;
import com.obvavik.client.rsp.obj.JkxSignResultResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.ChooseDoctorView;

class ChooseSignDoctorHandler extends Handler{
    final JkxChooseSignDoctorFragment fragment;

    ChooseSignDoctorHandler(JkxChooseSignDoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for every message, even codes that no case matches, so any post ends the spinner.
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case BaseRequest.MY_SIGN_DOCTOR_LIST:
                // There is no null check here, so a sender must post a non-null list response with
                // this code.
                JkxMySignDoctorResponseList result = (JkxMySignDoctorResponseList) msg.obj;
                ((ChooseDoctorView) fragment.pageView).showDoctors(result.getmList());
                ((ChooseDoctorView) fragment.pageView).finishRefresh();
                break;
            case BaseRequest.SIGN_RESULT:
                JkxSignResultResponse res = (JkxSignResultResponse) msg.obj;
                // A null response is reported with the same failure toast as a RESULT of "0".
                if(res==null){
                    ToastUtil.show(fragment.getActivity(),"发送失败!",Toast.LENGTH_SHORT);
                    break;
                }
                // Only "0" and "1" act; any other RESULT, such as "2", shows nothing and leaves
                // the screen open.
                if("0".equals(res.getRESULT())){
                    ToastUtil.show(fragment.getActivity(),"发送失败!",Toast.LENGTH_SHORT);
                }else if("1".equals(res.getRESULT())){
                    ((JkxContentActivity)fragment.getActivity()).backOrFinish();
                    ToastUtil.show(fragment.getActivity(),"发送成功",Toast.LENGTH_SHORT);
                }
                break;
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 9000:
                ((ChooseDoctorView) fragment.pageView).loadFirstPage();
                break;
        }
    }
}
