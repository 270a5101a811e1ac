/*
 * Handles the date and period selection screen. Code 1 shows date groups from the response list,
 * code 3 shows the periods for a date together with the fragment's selectedValue, and code 2 shows
 * an error toast. Each message first dismisses the loading indicator.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxQueryHyResponseList;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.HyDateSelectView;

class HySelectHandler extends Handler
{
  HySelectHandler(JkxHySelectFragment fragment)
  {
      this.fragment = fragment;
  }
  final JkxHySelectFragment fragment;
  
  @Override
  public void handleMessage(Message message)
  {
    ViewUtils.dismissLoading();
    switch (message.what)
    {
    case 1:
    	JkxQueryHyResponseList response = (JkxQueryHyResponseList) message.obj;
        ((HyDateSelectView)this.fragment.pageView).showDateGroups(response.getmList());
    	break;
    
    case 3:
    	JkxQueryHyResponseList hyResponseList = (JkxQueryHyResponseList) message.obj;
        // When the response is null, selectedValue keeps its previous value and no periods are
        // shown.
        if (hyResponseList != null) {
          // selectedValue is taken from the response's period status and stored on the fragment
          // before being passed to showPeriods.
          this.fragment.selectedValue = hyResponseList.getmPeriodStatus();
        }
        ((HyDateSelectView) this.fragment.pageView).showPeriods(hyResponseList == null ? null : hyResponseList.getmList(), 
          this.fragment.selectedValue);
        break;
    case 2: 
        String errorMsg = (String) message.obj;
        // A null or blank error text, for example "  ", is replaced by a fixed network error
        // message, so the toast is never empty.
        if ((errorMsg == null) || (errorMsg.trim().length() < 1)) {
          errorMsg = "网络通讯异常，请稍后再试!";
        }
        Toast.makeText(this.fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        break;
    
    }
  }
}
