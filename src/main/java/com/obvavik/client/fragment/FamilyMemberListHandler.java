/*
 * Updates FamilyMemberListView: 176 supplies the member page list, 1 shows an error string, and
 * 9000 calls the view's onRefresh to load again. The loading indicator is dismissed first for
 * every message.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import com.obvavik.client.rsp.obj.JkxFamilyMemberResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.FamilyMemberListView;

class FamilyMemberListHandler implements WeakHandlers.Callback {
    final JkxFamilyMemberListFragment fragment;

    FamilyMemberListHandler(JkxFamilyMemberListFragment fragment) { this.fragment = fragment; }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what){
            case 176:
                JkxFamilyMemberResponseList response = (JkxFamilyMemberResponseList) msg.obj;
                // finishLoading is outside the null check, so loading ends even when no list
                // arrived.
                if (response != null) {
                    ((FamilyMemberListView) fragment.pageView).setMembers(response.getPAGE());
                }

                ((FamilyMemberListView) fragment.pageView).finishLoading();
                break;
            case 1: {
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, 0);
                break;
            }
            case 9000 :
                ((FamilyMemberListView) fragment.pageView).onRefresh();
                break;

        }

    }

}
