/*
 * Drives DoctorDetailPage through a chain of responses. A 180 response fills or hides the
 * recommend cards. Then, if fragment.isLoginRunning() is true, it requests the follow status;
 * otherwise it sets the follow state to "0" and requests the evaluation list directly. A 185
 * follow-status response sets the state from its COUNT and then requests evaluations, so both
 * branches end at the evaluation list delivered by 191. Separately, 189 brings the doctor detail,
 * 175 a period popup, 186 and 187 set the follow state to "1" or "0" with a fixed toast, and 1
 * shows an error string.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import com.obvavik.client.rsp.obj.HYDataList;
import com.obvavik.client.rsp.obj.JkxCillectResponse;
import com.obvavik.client.rsp.obj.JkxDoctorEvaluateResponseList;
import com.obvavik.client.rsp.obj.JkxGetDoctorDetailResponse;
import com.obvavik.client.rsp.obj.JkxHYListResponseList;
import com.obvavik.client.rsp.obj.JkxHYPeriodResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.DoctorDetailPage;

class FindDoctorDetailHandler implements WeakHandlers.Callback {
    final JkxFindDoctorDetailFragment fragment;

    FindDoctorDetailHandler(JkxFindDoctorDetailFragment fragment) { this.fragment = fragment; }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what){
            case 175:
                JkxHYPeriodResponse periodResponse = (JkxHYPeriodResponse) msg.obj;
                if (periodResponse != null) {
                    ((DoctorDetailPage)fragment.pageView).showPeriodPopup(periodResponse);
                }
                break;
            case 189:
                JkxGetDoctorDetailResponse response = (JkxGetDoctorDetailResponse) msg.obj;
                // A null response is skipped. DAYNUM is parsed into a schedule first because
                // setDoctorDetail takes both the schedule and the response.
                if (response != null) {
                    HYDataList dataList = ((DoctorDetailPage)fragment.pageView).parseSchedule(response.getDAYNUM());
                    ((DoctorDetailPage)fragment.pageView).setDoctorDetail(dataList, response);
                }
                break;
            case 191:
                // The whole response is passed to setEvaluateList, not just its PAGE list.
                JkxDoctorEvaluateResponseList jkxDoctorEvaluateResponseList = (JkxDoctorEvaluateResponseList) msg.obj;
                if (jkxDoctorEvaluateResponseList != null) {
                    ((DoctorDetailPage)fragment.pageView).setEvaluateList(jkxDoctorEvaluateResponseList);
                }
                break;
            case 186:
                // Follow and unfollow set the state locally to "1" and "0" instead of requesting
                // the status again.
                ToastUtil.show(fragment.getActivity(), "关注成功", 0);
                ((DoctorDetailPage)fragment.pageView).setFollowState("1");
                break;
            case 187:
                ToastUtil.show(fragment.getActivity(), "取消关注成功", 0);
                ((DoctorDetailPage)fragment.pageView).setFollowState("0");
                break;
            case 185:
                com.obvavik.client.rsp.obj.JkxCillectResponse focusStatusResponse = (JkxCillectResponse) msg.obj;
                // requestEvaluateList runs even when the status response is null, so the chain
                // toward 191 still continues.
                if (focusStatusResponse != null) {
                    ((DoctorDetailPage)fragment.pageView).setFollowState(focusStatusResponse.getCOUNT());
                }
                ((DoctorDetailPage)fragment.pageView).requestEvaluateList();
                break;
            case 180:
                JkxHYListResponseList response1 = (JkxHYListResponseList) msg.obj;
                if (response1 != null) {
                    ((DoctorDetailPage)fragment.pageView).setRecommendList(response1.getPAGE());
                } else {
                    ((DoctorDetailPage)fragment.pageView).hideRecommendCards();
                }
                // This check runs after either recommend outcome, so a null 180 response still
                // continues the chain.
                if (fragment.isLoginRunning()) {
                    ((DoctorDetailPage)fragment.pageView).requestFollowStatus();
                } else {
                    ((DoctorDetailPage)fragment.pageView).setFollowState("0");
                    ((DoctorDetailPage)fragment.pageView).requestEvaluateList();
                }

                break;
            case 1: {
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, 0);
                break;
            }

        }

    }

}
