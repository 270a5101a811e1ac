/*
 * Handles results for the doctor-list fragment through the WeakHandlers.Callback interface, and
 * each message first closes the loading dialog. Code 174 shows the doctors from a list response,
 * 175 opens a period popup, 192 reloads the list after an update reply, and 1 shows msg.obj as an
 * error toast. Codes not listed do nothing further.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxHYListResponseList;
import com.obvavik.client.rsp.obj.JkxHYPeriodResponse;
import com.obvavik.client.rsp.obj.JkxUpdateResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.DoctorListPage;

class HYListMessageCallback implements WeakHandlers.Callback {

    final JkxHYListFragment instance;

    HYListMessageCallback(JkxHYListFragment instance){
        this.instance = instance;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch(msg.what){
            case 1:{
                String errorMsg = (String) msg.obj;
                ToastUtil.show(instance.getActivity(),errorMsg,Toast.LENGTH_SHORT);
                break;
            }
            case 174:{
                JkxHYListResponseList rsp = (JkxHYListResponseList) msg.obj;
                // Doctors are shown and loading is finished only for a non-null response. A null
                // one shows a fixed failure toast, and finishLoading is not called.
                if(rsp != null){
                    ((DoctorListPage) instance.pageView).showDoctors(rsp.getPAGE());
                    ((DoctorListPage) instance.pageView).finishLoading();
                }else{
                    ToastUtil.show(instance.getActivity(),"获取科室列表失败",Toast.LENGTH_SHORT);
                }
                break;
            }
            case 175:{
                JkxHYPeriodResponse rsp = (JkxHYPeriodResponse) msg.obj;
                if(rsp != null)
                    ((DoctorListPage) instance.pageView).showPeriodPopup(rsp);
                break;
            }
            case 192:{
                JkxUpdateResponse rsp = (JkxUpdateResponse) msg.obj;
                // Any non-null update reply triggers reloadList; its contents are not examined.
                if(rsp != null){
                    ((DoctorListPage)instance.pageView).reloadList();
                }
                break;
            }
        }
    }
}
