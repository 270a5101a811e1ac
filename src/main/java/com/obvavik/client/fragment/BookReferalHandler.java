/*
 * Handles the replies for the referral booking screen. Code 324 gives the list of bookable dates
 * to the ReferralFormPage, code 323 marks a submitted booking, and code 2 toasts its String
 * payload. The loading indicator is dismissed first for each.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxBookDateResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.ReferralFormPage;

class BookReferalHandler implements WeakHandlers.Callback {

    final JkxBookReferalFragment fragment;

    BookReferalHandler(JkxBookReferalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 324:
                // 转诊可预约时间列表
                JkxBookDateResponse response = (JkxBookDateResponse) msg.obj;
                if (response != null) {
                    ((ReferralFormPage) fragment.pageView).setDateList(response.getmList());
                }
                break;
            case 323:
                // 转诊预约
                ToastUtil.show(fragment.getActivity(), "转诊申请提交成功", Toast.LENGTH_SHORT);
                // Code 323 reads nothing from msg.obj; the fragment's referral preferences are
                // cleared after the success toast and before going back.
                fragment.clearReferralPrefs();
                ((JkxContentActivity) fragment.getActivity()).backOrFinish();
                break;
        }
    }

}
