/*
 * Handles disease-list results through WeakHandlers.Callback for a page cast to
 * DiseaseListFragment, closing the loading dialog before each message. Code 391 sets the list from
 * the response's PAGE and finishes the refresh. Code 2 shows msg.obj as a toast, and 9000 asks the
 * page to request its data again.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxDiseaseSortResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.DiseaseListFragment;

class HealthDiseaseListCallback implements WeakHandlers.Callback {

    final JkxHealthDiseaseListFragment instance;

    HealthDiseaseListCallback(JkxHealthDiseaseListFragment instance){
        this.instance = instance;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch(msg.what)
        {
            case 391: {
                JkxDiseaseSortResponseList rsp = (JkxDiseaseSortResponseList) msg.obj;
                // Both the list update and finishRefresh are skipped when the 391 payload is null.
                if (rsp != null) {
                    ((DiseaseListFragment) instance.pageView).setDiseaseList(rsp.getPAGE());
                    ((DiseaseListFragment) instance.pageView).finishRefresh();
                }
                break;
            }
            case 2:{
                String errorMsg = (String) msg.obj;
                ToastUtil.show(instance.getActivity(),errorMsg, Toast.LENGTH_SHORT);
                break;
            }
            case 9000:
                ((DiseaseListFragment) instance.pageView).requestData();
                break;
            default:
                break;
        }
    }
}
