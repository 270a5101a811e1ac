/*
 * Handles results for the doctor-detail fragment through the WeakHandlers.Callback interface,
 * closing the loading dialog before acting on any code. Code 175 opens a period popup, 180 shows
 * recommendations or resets their visibility, and 1 shows msg.obj as an error toast.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxHYListResponseList;
import com.obvavik.client.rsp.obj.JkxHYPeriodResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.BookingDoctorDetailPage;

/**
 * Routes doctor-detail results to BookingDoctorDetailPage. Codes not listed only close the progress
 * dialog.
 */
class HYDetailMessageCallback implements WeakHandlers.Callback {

    /**
     * Fragment whose pageView is cast to BookingDoctorDetailPage in the 175 and 180 cases.
     */
    final JkxHYDetailFragment instance;

    HYDetailMessageCallback(JkxHYDetailFragment instance){
        this.instance = instance;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch(msg.what){
            case 175:
                JkxHYPeriodResponse rsp1 = (JkxHYPeriodResponse) msg.obj;
                // A null 175 payload leaves the page unchanged, so only the dialog is closed.
                if(rsp1 != null)
                    ((BookingDoctorDetailPage)instance.pageView).showPeriodPopup(rsp1);
                break;
            case 180:
                JkxHYListResponseList rsp2 = (JkxHYListResponseList) msg.obj;
                // A non-null list passes its PAGE content to showRecommend; a null payload resets
                // the recommendation area's visibility instead.
                if(rsp2 != null){
                    ((BookingDoctorDetailPage)instance.pageView).showRecommend(rsp2.getPAGE());
                }else{
                    ((BookingDoctorDetailPage)instance.pageView).resetRecommendVisibility();
                }
                break;
            case 1:{
                String error = (String) msg.obj;
                ToastUtil.show(instance.getActivity(),error,Toast.LENGTH_SHORT);
                break;
            }
        }
    }
}
