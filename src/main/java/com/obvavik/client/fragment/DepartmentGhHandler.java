/*
 * Fills the department selection list for its fragment from handler messages. Every message first
 * dismisses the loading indicator. What 1 loads the list and what 2 shows an error, and both then
 * end the page's loading state.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxQueryDepartmentResponseList;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.DepartmentSelectView;

class DepartmentGhHandler extends Handler {
    final JkxDepartmentGhFragment fragment;

    DepartmentGhHandler(JkxDepartmentGhFragment jkxDepartmentGhFragment) {
        this.fragment = jkxDepartmentGhFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            default:
                break;
            case 1:
                // The response must be non-null, because its list is read directly. The list is
                // loaded before finishLoading ends the loading state.
                JkxQueryDepartmentResponseList artResponseList = (JkxQueryDepartmentResponseList) msg.obj;
                ((DepartmentSelectView) fragment.pageView).loadDepartments(artResponseList.getmList());
                ((DepartmentSelectView) fragment.pageView).finishLoading();
                break;
            case 2://error
                String strErrorTxt = (String) msg.obj;
                // A null or blank error text falls back to a fixed network-error message.
                // finishLoading still runs, so the page leaves its loading state after a failure
                // too.
                if (strErrorTxt == null || strErrorTxt.trim().length() < 1)
                    strErrorTxt = "网络通讯异常，请稍后再试!";
                Toast.makeText(fragment.getActivity(), strErrorTxt, Toast.LENGTH_SHORT).show();
                ((DepartmentSelectView) fragment.pageView).finishLoading();
                break;
        }
    }
}
