/*
 * Runs the family member list on FamilyFragment and recovers from an expired session. What 1 fills
 * the members, 2 removes the selected entry after a delete and shows a fixed success toast, 3 is
 * the error path, 104 is a login response, and 9000 requests the list. When the error text marks
 * an expired session, the handler submits the fragment's login request instead of a toast. The 104
 * reply then stores the new session id and requests friends again, so the list reloads only after
 * the re-login.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.net.HttpHelper;
import com.obvavik.client.rsp.obj.JkxFamilyMemberListResponse;
import com.obvavik.client.rsp.obj.JkxLoginAppResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.FamilyFragment;

class FamilyMemberListsHandler implements WeakHandlers.Callback {
    final JkxFamilyMemberListFragments fragments;

    FamilyMemberListsHandler(JkxFamilyMemberListFragments fragments) { this.fragments = fragments; }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what){
            case 1:
                JkxFamilyMemberListResponse memberListResponse = (JkxFamilyMemberListResponse)msg.obj;
                if (memberListResponse != null) {
                    ((FamilyFragment)fragments.pageView).setMembers(memberListResponse.getmList());
                }
                ((FamilyFragment)fragments.pageView).completeRefresh();
                break;
            case 3:
                ((FamilyFragment)fragments.pageView).completeRefresh();
                // an expired session triggers a new login instead of an error toast
                if(((String)msg.obj).equals("session已过期!")){
                    ((FamilyFragment)fragments.pageView).submitRequest(fragments.buildLoginRequest());
                }else{
                    ToastUtil.show(fragments.getActivity(), (String)msg.obj, 0);
                }
                break;

            case 2:
                ((FamilyFragment)fragments.pageView).removeSelected();
                ToastUtil.show(fragments.getActivity(), "删除亲友信息成功", 0);
                break;
            case 104:
                // login done: store the new session id and reload the list
                JkxLoginAppResponse loginResponse = (JkxLoginAppResponse) msg.obj;
                UserInfo session = ((JkxApp) fragments.getActivity().getApplication()).getDataStore();
                // HttpHelper's static cached session is cleared and the new id is written into the
                // application's UserInfo before requestFriends runs, so the reload comes after
                // both updates.
                HttpHelper.cachedSession = null;
                session.sessionId = loginResponse.getmSessionId();
                ((FamilyFragment)fragments.pageView).requestFriends();
                break;
            case 9000 :
                ((FamilyFragment)fragments.pageView).requestFriends();
                break;

        }

    }

}
