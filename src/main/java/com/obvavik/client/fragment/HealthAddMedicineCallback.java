/*
 * Handles results for the add-medicine fragment through WeakHandlers.Callback, and each message
 * first closes the loading dialog. Code 398 shows a toast for a successful add and leaves the
 * screen through backOrFinish. Code 402 shows a toast for a successful edit and stays on the
 * screen. Code 2 shows msg.obj as a toast, and 9000 calls onPause on the AddMedicineView page.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxSignResultResponse;
import com.obvavik.client.rsp.obj.JkxVaccinationPageResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.AddMedicineView;

class HealthAddMedicineCallback implements WeakHandlers.Callback {

    final JkxHealthAddMedicineFragment instance;

    HealthAddMedicineCallback(JkxHealthAddMedicineFragment instance){
        this.instance = instance;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch(msg.what){
            case 304:
                JkxVaccinationPageResponse pageResponse = (JkxVaccinationPageResponse) msg.obj;
                if(pageResponse!=null){
                }
                break;
            case 398:
                JkxSignResultResponse addResponse = (JkxSignResultResponse) msg.obj;
                // Success needs a non-null reply whose RESULT equals "1". Only then is the toast
                // shown and the screen left, so a failed add keeps the user on the form.
                if(addResponse!=null && "1".equals(addResponse.getRESULT())){
                    ToastUtil.show(instance.getActivity(),"药品添加成功",Toast.LENGTH_SHORT);
                    ((JkxContentActivity)instance.getActivity()).backOrFinish();
                }
                break;
            case 402: {
                JkxSignResultResponse rsp = (JkxSignResultResponse) msg.obj;
                // An edit uses the same RESULT check as an add but does not leave the screen.
                if (rsp != null && "1".equals(rsp.getRESULT())) {
                    ToastUtil.show(instance.getActivity(), "药品修改成功", Toast.LENGTH_SHORT);
                }
                break;
            }
            case 2:{
                String errorMsg = (String) msg.obj;
                ToastUtil.show(instance.getActivity(),errorMsg,Toast.LENGTH_SHORT);
                break;
            }
            // Code 9000 is routed to the page's onPause rather than to a data request.
            case 9000:
                ((AddMedicineView)instance.pageView).onPause();
                break;
        }
    }
}
