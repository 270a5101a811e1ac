/*
 * Applies network results for the department list fragment through a WeakHandlers callback. After
 * dismissing the loading indicator, 173 fills the department list and then settles the follow
 * status, and 185 shows the follow count. 186 and 187 confirm a follow or unfollow and re-query
 * the status, and 2 shows the error text.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import com.obvavik.client.rsp.obj.JkxCillectResponse;
import com.obvavik.client.rsp.obj.JkxDepartMentResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.DepartmentPage;

class DepartmentCallback implements WeakHandlers.Callback {
    final JkxDepartMentListFragment fragment;

    DepartmentCallback(JkxDepartMentListFragment jkxDepartMentListFragment) {
        this.fragment = jkxDepartMentListFragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            default:
                break;
            case 185:
                // The response must be non-null here. Its COUNT string is handed to the page
                // unchanged as the follow status.
                JkxCillectResponse jkxCillectResponse = (JkxCillectResponse) msg.obj;
                String strCount = jkxCillectResponse.getCOUNT();
                ((DepartmentPage) fragment.pageView).setFavoriteStatus(strCount);
                break;
            case 173:
                JkxDepartMentResponseList departments = (JkxDepartMentResponseList) msg.obj;
                // A null list response shows a toast instead of clearing the list, and the follow
                // status is still settled below.
                if (departments != null) {
                    ((DepartmentPage) fragment.pageView).setDepartments(departments.getmList());
                } else {
                    ToastUtil.show(fragment.getActivity(), "获取科室列表失败", 0);
                }
                // Without a running login the status is set to "0" directly; with one, the page
                // requests it.
                if (!fragment.isLoginRunning())
                    ((DepartmentPage) fragment.pageView).setFavoriteStatus("0");
                else
                    ((DepartmentPage) fragment.pageView).requestFollowStatus();
                break;
            case 186:
                // After a successful follow or unfollow the status is fetched again rather than
                // flipped locally.
                ToastUtil.show(fragment.getActivity(), "关注成功", 0);
                ((DepartmentPage) fragment.pageView).requestFollowStatus();
                break;
            case 187:
                ToastUtil.show(fragment.getActivity(), "取消关注成功", 0);
                ((DepartmentPage) fragment.pageView).requestFollowStatus();
                break;
            case 2://error
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, 0);
                break;
        }
    }

}
