/*
 * Applies electronic-record list results on the handler's thread to a page cast to
 * HealthIndicatorFragment, and every message first closes the loading dialog. Code 1 sets the data
 * list from the response and ends the refresh. Code 2 ends the refresh and shows msg.obj as a
 * toast. Code 9000 asks the page to request its current page.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxHealthDzblListResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.HealthIndicatorFragment;

class HealthDzblHandler extends Handler {

    final JkxHealthDzblFragment instance;

    HealthDzblHandler(JkxHealthDzblFragment instance){
        this.instance = instance;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch(msg.what){
            case 2: {
                ((HealthIndicatorFragment)instance.pageView).finishRefresh();
                ToastUtil.show(instance.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            }
            case 1: {
                // Code 1 expects a non-null JkxHealthDzblListResponse in msg.obj, because getmList
                // is called on it directly.
                JkxHealthDzblListResponse rsp = (JkxHealthDzblListResponse) msg.obj;
                ((HealthIndicatorFragment)instance.pageView).setDataList(rsp.getmList());
                ((HealthIndicatorFragment)instance.pageView).finishRefresh();
                break;
            }
            case 9000:
                ((HealthIndicatorFragment)instance.pageView).requestCurrentPage();
                break;
            default:
                break;
        }
    }
}
