/*
 * Handles messages for the diet project list after dismissing the loading indicator. A string with
 * what 1 becomes a toast, a 390 response fills the records, 404 is the add-status response, and
 * 9000 asks the view to request the list again. A successful add closes the current screen through
 * the activity's backOrFinish and then reports "add_diet" to the fragment's listener.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxDietRecordResponseList;
import com.obvavik.client.rsp.obj.JkxPublicStatusReponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.DietProjectListView;

class DietProjectHandler implements WeakHandlers.Callback {
    final JkxDietProjectFragment fragment;

    DietProjectHandler(JkxDietProjectFragment fragment) { this.fragment = fragment; }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what){
            case 1: {
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, 0);
                break;
            }
            case 390:
                JkxDietRecordResponseList response = (JkxDietRecordResponseList) msg.obj;
                // finishRefresh is called whether or not a response arrived, so the refresh state
                // is cleared for every 390 message.
                if (response != null) {
                    ((DietProjectListView) fragment.pageView).setRecords(response.getPAGE());
                }
                ((DietProjectListView) fragment.pageView).finishRefresh();
                break;
            case 404:
                JkxPublicStatusReponse statusResp = (JkxPublicStatusReponse) msg.obj;
                // Only a RESULT of exactly "1" counts as success; anything else shows a fixed
                // failure toast and keeps the screen open.
                if ("1".equals(statusResp.getRESULT()) ) {
                    ((JkxContentActivity)fragment.getActivity()).backOrFinish();
                    fragment.listener.onResult(null, "add_diet");
                } else {
                    ToastUtil.show(fragment.getActivity(), "添加失败", 0);
                }
                break;
            case 9000 :
                ((DietProjectListView) fragment.pageView).requestList();
                break;

        }

    }
}
