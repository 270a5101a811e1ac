/*
 * Applies health-index results on the handler's thread to a page cast to HealthIndexView, and
 * every message first closes the loading dialog. Code 9000 asks for all indexes, and code 1 passes
 * the returned list to updateIndexes and finishes loading. Code 2 finishes loading and shows
 * msg.obj as a toast.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxHealthIndexResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.HealthIndexView;

class HealthIndexHandler extends Handler {

    final JkxHealthIndexFragment instance;

    HealthIndexHandler(JkxHealthIndexFragment instance){
        this.instance = instance;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch(msg.what){
            case 9000:
                ((HealthIndexView)instance.pageView).requestAllIndexes();
                break;
            case 1: {
                // Code 1 expects a non-null JkxHealthIndexResponseList in msg.obj, because
                // getmList is called on it without a check.
                JkxHealthIndexResponseList rsp = (JkxHealthIndexResponseList) msg.obj;
                ((HealthIndexView)instance.pageView).updateIndexes(rsp.getmList());
                ((HealthIndexView)instance.pageView).finishLoading();
                break;
            }
            case 2: {
                ((HealthIndexView)instance.pageView).finishLoading();
                ToastUtil.show(instance.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            }
            default:
                break;
        }
    }
}
