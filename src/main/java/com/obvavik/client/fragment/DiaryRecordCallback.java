/*
 * Chooses where the diary record page goes after a sleep-detail lookup. Message 382 opens screen
 * 208 with the detail and member id when the record exists, and otherwise opens the member detail
 * through the page view. Message 2 shows the error text.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxHealthSleepDetailResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.DiaryRecordView;

class DiaryRecordCallback implements WeakHandlers.Callback {
    final JkxDiaryRecordFragment fragment;

    DiaryRecordCallback(JkxDiaryRecordFragment jkxDiaryRecordFragment) {
        this.fragment = jkxDiaryRecordFragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            default:
                break;
            case 382:
                JkxHealthSleepDetailResponse jkx = (JkxHealthSleepDetailResponse) msg.obj;

                if (jkx != null) {

                    // Only an IS_EXIST of exactly "1" counts as existing. "1".equals also copes
                    // with a null flag, so a null response, a null flag or any other value all
                    // lead to openMemberDetail.
                    if ("1".equals(jkx.getIS_EXIST())) {
                        Bundle bd = new Bundle();
                        // Screen 208 receives the serialized response under sleep_record_detail
                        // and the page's member id under member_id.
                        bd.putSerializable("sleep_record_detail", jkx);
                        bd.putString("member_id", ((DiaryRecordView) fragment.pageView).getMemberId());
                        ((JkxContentActivity) fragment.getActivity()).showFragment(208, bd);
                    }else{
                        ((DiaryRecordView) fragment.pageView).openMemberDetail();
                    }
                } else
                    ((DiaryRecordView) fragment.pageView).openMemberDetail();
                break;
            case 2://error
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, 0);
                break;
        }
    }

}
