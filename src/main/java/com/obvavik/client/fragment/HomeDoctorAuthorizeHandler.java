/*
 * Routes message codes for the home doctor authorization screen to HomeDoctorAuthorizeView. Code
 * 9000 navigates back, 176 fills the family member list, 352 carries the authorization update
 * result, and 2 an error text. Each message first dismisses the loading indicator.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxFamilyMemberListResponse;
import com.obvavik.client.rsp.obj.JkxUpdateHomeAuthorizesResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.HomeDoctorAuthorizeView;

class HomeDoctorAuthorizeHandler extends Handler
{
  HomeDoctorAuthorizeHandler(JkxHomeDoctorAuthorizeFragment fragment)
  {
      this.fragment = fragment;
  }
  final JkxHomeDoctorAuthorizeFragment fragment;
  
  @Override
  public void handleMessage(Message message)
  {
    ViewUtils.dismissLoading();
    switch (message.what)
    {
     
    case 9000: 
	        ((HomeDoctorAuthorizeView) this.fragment.pageView).navigateBack();
	        break;
    case 2: 
	        ToastUtil.show(this.fragment.getActivity(), (String) 
	          message.obj, Toast.LENGTH_SHORT);
	        break;
    case 352: 
	        JkxUpdateHomeAuthorizesResponse authorizeResponse = ((JkxUpdateHomeAuthorizesResponse) 
	          message.obj);
	        // Only a result other than "1" is acted on here: it shows a failure toast and
	        // navigates back. A successful result leaves the screen unchanged.
	        if (! "1".equals(authorizeResponse.getRESULT())) {
	          ToastUtil.show(this.fragment.getActivity(), "授权失败", Toast.LENGTH_SHORT);
	          ((HomeDoctorAuthorizeView) this.fragment.pageView).navigateBack();
	        }
	        break;
    case 176:
    	    // The member list from getmList() replaces whatever the view holds through setMembers.
    	    JkxFamilyMemberListResponse memberListResponse = (JkxFamilyMemberListResponse) message.obj;
            ((HomeDoctorAuthorizeView) this.fragment.pageView)
            .setMembers(memberListResponse.getmList());
    	    break;
    
    }
  }
}
