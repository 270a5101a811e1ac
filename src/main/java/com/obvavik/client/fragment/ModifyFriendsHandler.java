/*
 * Handles replies while editing a friend's details in JkxSignModifyFriendsFragment, working
 * through its FriendEditView. Loading is dismissed for each message. 9000 triggers loadRelations,
 * and 313 hands a relation list to setRelations. 314 reports the save result, and 2 toasts an
 * error string.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxSignRelationResponseList;
import com.obvavik.client.rsp.obj.JkxSignResultResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.FriendEditView;

class ModifyFriendsHandler extends Handler {
	final JkxSignModifyFriendsFragment fragment;

	ModifyFriendsHandler(JkxSignModifyFriendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {
		case 313:
			JkxSignRelationResponseList relationList = (JkxSignRelationResponseList) msg.obj;
			( (FriendEditView)fragment.pageView).setRelations(relationList.getmList());
			break;

		case 314:
			JkxSignResultResponse signResult = (JkxSignResultResponse) msg.obj;
			if (signResult != null) {

				// On RESULT "1" the activity goes back first, then submitEdit receives the
				// fragment's listener, then the success toast shows. A null response, or any
				// RESULT other than "0" and "1", shows nothing.
				if (("1").equals(signResult.getRESULT())) {
					((JkxContentActivity) fragment.getActivity()).backOrFinish();
					( (FriendEditView)fragment.pageView).submitEdit(fragment.listener);
					ToastUtil.show(fragment.getActivity(), "修改成功！", Toast.LENGTH_SHORT);
				} else if (("0").equals(signResult.getRESULT())) {
					ToastUtil.show(fragment.getActivity(), "修改失败！", Toast.LENGTH_SHORT);
				}
			}
			break;
		case 9000:
			( (FriendEditView)fragment.pageView).loadRelations();
			break;
		case 2:
			ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
			break;

		}
	}
}
