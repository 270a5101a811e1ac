/*
 * Handles messages for the family member page on the Looper thread this Handler was bound to.
 * Every message first dismisses loading. Code 9000 asks the view to re-request its current page.
 * Code 1 passes the response's member list to the view and ends its loading state. Code 2 toasts
 * the string in msg.obj, and any other code only dismisses loading.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxFamilyMemberListResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.MyFamilyMemberView;

/**
 * Shows the family member list on the fragment's page view. Every branch casts that view to
 * MyFamilyMemberView.
 */
class MyFamilyMemberListHandler extends Handler {

    final JkxMyFamilyMemberListFragment fragment;

    MyFamilyMemberListHandler(JkxMyFamilyMemberListFragment fragmentValue) {
        this.fragment = fragmentValue;
    }

    @Override
    public void handleMessage(Message msg) {

        ViewUtils.dismissLoading();





        switch (msg.what) {
            case 9000: {

                ((MyFamilyMemberView) fragment.pageView).requestCurrentPage();

                break;
            }
            case 1: {

                // msg.obj must be a JkxFamilyMemberListResponse here, or the cast throws
                // ClassCastException.
                JkxFamilyMemberListResponse mRsps = (JkxFamilyMemberListResponse) msg.obj;

                ((MyFamilyMemberView) fragment.pageView).showMembers(mRsps.getmList());

                ((MyFamilyMemberView) fragment.pageView).finishLoading();

                break;
            }

            case 2: {

                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);

                break;
            }
        }
    }
}
