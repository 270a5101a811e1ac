/*
 * Handles results for the add-disease fragment through WeakHandlers.Callback, closing the loading
 * dialog before each message. An add reply (393) opens fragment 220 in the hosting
 * JkxContentActivity with the new record id. An edit reply (400) shows a success toast when RESULT
 * is "1". Code 2 shows msg.obj as a toast, and 9000 asks the page to request the disease list
 * again.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxAddDiseaseResponse;
import com.obvavik.client.rsp.obj.JkxSignResultResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.AddDiseaseView;

class HealthAddDiseaseCallback implements WeakHandlers.Callback {

    final JkxHealthAddDiseaseFragment instance;

    HealthAddDiseaseCallback(JkxHealthAddDiseaseFragment instance){
        this.instance = instance;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch(msg.what){
            case 393: {
                JkxAddDiseaseResponse rsp = (JkxAddDiseaseResponse) msg.obj;
                if(rsp != null) {
                    // The response's ID goes into the Bundle under "disease_record_id" for the
                    // next fragment. The host activity must be a JkxContentActivity, or the cast
                    // throws.
                    Bundle args = new Bundle();
                    args.putString("disease_record_id",rsp.getID());
                    ((JkxContentActivity)instance.getActivity()).showFragment(220,args);
                }
                break;
            }
            case 400:{
                JkxSignResultResponse rsp = (JkxSignResultResponse) msg.obj;
                // Only a RESULT of exactly "1" counts as success. A null response or any other
                // value closes the dialog with no message.
                if(rsp!=null && "1".equals(rsp.getRESULT())){
                    ToastUtil.show(instance.getActivity(),"慢病修改成功",Toast.LENGTH_SHORT);
                }
                break;
            }
            case 2:{
                String errorMsg = (String)msg.obj;
                ToastUtil.show(instance.getActivity(),errorMsg,Toast.LENGTH_SHORT);
                break;
            }
            case 9000:{
                ((AddDiseaseView)instance.pageView).requestDiseaseList();
                break;
            }
        }
    }
}
