/*
 * Applies health-bean points results on the handler's thread, closing the loading dialog for every
 * message. Code 9000 asks the HealthBeanView to load its first page. Code 166 passes the points
 * detail list to the view and ends its refresh.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;

import com.obvavik.client.rsp.obj.JkxQueryPointsDetailedResponseList;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.HealthBeanView;

class HealthBeanHandler extends Handler {

    final JkxHealthBeanFragment instance;

    HealthBeanHandler(JkxHealthBeanFragment instance){
        this.instance = instance;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch(msg.what){
            case 9000:
                ((HealthBeanView)instance.pageView).loadFirstPage();
                break;
            case 166: {
                JkxQueryPointsDetailedResponseList rsp = (JkxQueryPointsDetailedResponseList) msg.obj;
                // A null 166 payload skips both calls, so finishRefresh is not called.
                if(rsp != null) {
                    ((HealthBeanView) instance.pageView).updateList(rsp.getmList());
                    ((HealthBeanView)instance.pageView).finishRefresh();
                }
                break;
            }
            default:
                break;
        }
    }
}
