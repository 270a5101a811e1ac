/*
 * Handles exercise records in the same way as the diet project list. 408 fills ExerciseRecordView
 * with the record page list, 409 is the add-status response, 9000 reloads the records, and 1 shows
 * an error string. A successful add closes the screen through backOrFinish and then reports
 * "add_sport" to the fragment's listener.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxExerciseRecordResponseList;
import com.obvavik.client.rsp.obj.JkxPublicStatusReponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.ExerciseRecordView;

class ExerciseRecordHandler implements WeakHandlers.Callback {
    final JkxExerciseRecordFragment fragment;

    ExerciseRecordHandler(JkxExerciseRecordFragment fragment) { this.fragment = fragment; }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what){
            case 1: {
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, 0);
                break;
            }
            case 408:
                JkxExerciseRecordResponseList response = (JkxExerciseRecordResponseList) msg.obj;
                // finishLoading runs for null responses too, so the loading state ends after every
                // 408 message.
                if (response != null) {
                    ((ExerciseRecordView) fragment.pageView).setRecords(response.getPAGE());
                }
                ((ExerciseRecordView) fragment.pageView).finishLoading();
                break;
            case 409:
                JkxPublicStatusReponse statusResp = (JkxPublicStatusReponse) msg.obj;
                // Success is a RESULT of exactly "1"; any other value shows a fixed failure toast
                // and leaves the screen open.
                if ("1".equals(statusResp.getRESULT()) ) {
                    ((JkxContentActivity)fragment.getActivity()).backOrFinish();
                    fragment.listener.onResult(null, "add_sport");
                } else {
                    ToastUtil.show(fragment.getActivity(), "添加失败", 0);
                }
                break;
            case 9000 :
                ((ExerciseRecordView) fragment.pageView).loadRecords();
                break;

        }

    }
}
