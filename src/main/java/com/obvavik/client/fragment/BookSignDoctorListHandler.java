/*
 * Shows the signed family members on the fragment's FamilyMemberView. Code 1 passes the member
 * list to showMembers and then ends the refresh, code 2 toasts its String payload, and 9000 loads
 * the first page again. As a plain Handler, it runs messages on the Looper of the thread that
 * created it, after the loading indicator is dismissed.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxFamilyMemberListResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.FamilyMemberView;

class BookSignDoctorListHandler extends Handler {

    final JkxBookSignDoctorListFragment fragment;

    BookSignDoctorListHandler(JkxBookSignDoctorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                // 签约成员列表
                JkxFamilyMemberListResponse response = (JkxFamilyMemberListResponse) msg.obj;
                ((FamilyMemberView) fragment.pageView).showMembers(response.getmList());
                ((FamilyMemberView) fragment.pageView).finishRefresh();
                break;
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 9000:
                ((FamilyMemberView) fragment.pageView).loadFirstPage();
                break;
        }
    }

}
