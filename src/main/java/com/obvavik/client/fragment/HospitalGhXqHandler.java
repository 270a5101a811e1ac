/*
 * Shows hospital detail on AppointmentRegisterView when code 181 arrives with a non-null
 * JkxHospitalDetailResponse, and shows the error text of code 2 as a toast.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxHospitalDetailResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.AppointmentRegisterView;

class HospitalGhXqHandler extends Handler
{
  HospitalGhXqHandler(JkxHospitalGhXqFragment fragment)
  {
      this.fragment = fragment;
  }
  final JkxHospitalGhXqFragment fragment;
  
  @Override
  public void handleMessage(Message message)
  {
    ViewUtils.dismissLoading();
    switch (message.what)
    {
    case 181: 
        JkxHospitalDetailResponse detailResponse = ((JkxHospitalDetailResponse) 
          message.obj);
        if (detailResponse != null) {
          ((AppointmentRegisterView) this.fragment.pageView).showDetail(detailResponse);
        
        }
        break;
    case 2: 
        // Case 2 has no break and runs on into default, which only breaks, so the outcome is the
        // same.
        ToastUtil.show(this.fragment.getActivity(), (String) 
          message.obj, Toast.LENGTH_SHORT);
    default: 
    
        break;    
	}
  }
}
