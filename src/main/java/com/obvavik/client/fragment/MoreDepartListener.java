/*
 * Fills JkxMoreDepartFragment's department list from WeakHandlers callbacks. Code 182 carries the
 * list and code 2 carries an error text. The loading dialog closes first for any code.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxGetMoreDepartResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.DepartmentListPage;

class MoreDepartListener implements WeakHandlers.Callback {
    final JkxMoreDepartFragment fragment;

    MoreDepartListener(JkxMoreDepartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            // This page uses 2 for errors, not 1 as several sibling listeners do.
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 182:
                JkxGetMoreDepartResponseList departResponse = (JkxGetMoreDepartResponseList) msg.obj;
                // A null list shows a failure toast instead of leaving the page silent.
                if (departResponse != null) {
                    ((DepartmentListPage) fragment.pageView).setDepartments(departResponse.getPAGE());
                } else {
                    ToastUtil.show(fragment.getActivity(), "获取科室列表失败", Toast.LENGTH_SHORT);
                }
                break;
        }
    }
}
