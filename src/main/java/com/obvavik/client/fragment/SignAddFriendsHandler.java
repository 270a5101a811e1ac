/*
 * Drives the add- or edit-family-member page from Handler messages, with the fragment's page cast
 * to AddFamilyMemberView. Code 311 handles an add result, and code 312 an edit result. Code 313
 * loads the relation choices and may prefill a member. Code 9000 opens the family picker, and code
 * 2 toasts an error string. ViewUtils.dismissLoading runs before any branch.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxFamilyMemberResponses;
import com.obvavik.client.rsp.obj.JkxSignRelationResponseList;
import com.obvavik.client.rsp.obj.JkxSignResultResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.AddFamilyMemberView;

/**
 * 增加家庭成员
 */
class SignAddFriendsHandler extends Handler {

    final JkxSignAddFriendsFragment fragment;

    SignAddFriendsHandler(JkxSignAddFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 311:
                JkxSignResultResponse addResponse = (JkxSignResultResponse) msg.obj;
                // A null add response is treated as a failure and stops here.
                if (addResponse == null) {
                    ToastUtil.show(fragment.getActivity(), "添加失败!", Toast.LENGTH_SHORT);
                    break;
                }
                // Any non-empty RESULT counts as success and is used as an id. After backOrFinish,
                // it is passed with fragment.listener to addSignFriend and then to setFamilyId. A
                // null or empty RESULT shows nothing, and the page stays open.
                if (addResponse.getRESULT() != null && addResponse.getRESULT().length() > 0) {
                    ((JkxContentActivity) fragment.getActivity()).backOrFinish();
                    ((AddFamilyMemberView) fragment.pageView).addSignFriend(fragment.listener, addResponse.getRESULT());
                    ((AddFamilyMemberView) fragment.pageView).setFamilyId(addResponse.getRESULT());

                    ToastUtil.show(fragment.getActivity(), "添加成功!", Toast.LENGTH_SHORT);
                }
                break;
            // Code 312 does not read msg.obj, so every such message is taken as a successful edit.
            case 312:
                ((JkxContentActivity) fragment.getActivity()).backOrFinish();
                ToastUtil.show(fragment.getActivity(), "修改成功", Toast.LENGTH_SHORT);

                break;
            case 313:
                JkxSignRelationResponseList relationList = (JkxSignRelationResponseList) msg.obj;
                ((AddFamilyMemberView) fragment.pageView).setRelations(relationList
                        .getmList());
                // The relations are already set at this point. A member is prefilled only when the
                // fragment's arguments hold a JkxFamilyMemberResponses under "familyinfo_edit";
                // otherwise only the relations change.
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    JkxFamilyMemberResponses response = (JkxFamilyMemberResponses) bundle
                            .getSerializable("familyinfo_edit");
                    if (response != null) {
                        ((AddFamilyMemberView) fragment.pageView).fillMember(response);
                    }
                }
                break;
            case 9000:
                ((AddFamilyMemberView) fragment.pageView).openFamilyPicker();
                break;
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
        }
    }
}
