/*
 * Answers the delete dialog that FamilyFragment shows for its selected row. Both buttons read the
 * row at the fragment's selectedIndex and report back through the fragment's callback: confirm
 * sends code 7 and cancel sends code 8.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.request.obj.DeleteFriendRequest;
import com.obvavik.client.rsp.obj.JkxFriendsInfoResponse;
import com.obvavik.client.rsp.obj.JkxFriendsInfoResponses;
import com.obvavik.client.view.CustomAlertDialog;

class DeleteDialogCallback implements CustomAlertDialog.UzCustomAlertDialogCallBack {
	final FamilyFragment holder;
	
	DeleteDialogCallback(FamilyFragment p) {holder = p; }

	// 删除联系人
	@Override
	public void onClickConfirm(int indexs) {
		JkxFriendsInfoResponses friend = (JkxFriendsInfoResponses) holder.adapter.getItem(holder.selectedIndex);
		String guardian = friend.getmGuardianName();
		// A null or blank guardian name sets guardianState to 2, and any other name sets it to 3;
		// the fragment exposes this value through getGuardianState.
		if (guardian == null || guardian.trim().length() < 1) {
			holder.guardianState = 2;
		} else {
			holder.guardianState = 3;
		}
		holder.callback.onPageResult( 7, friend);
	}

	@Override
	public void onClickCancel(int indexs) {
		JkxFriendsInfoResponse r = (JkxFriendsInfoResponse)holder.adapter.getItem(holder.selectedIndex);
		DeleteFriendRequest mRequest = new DeleteFriendRequest();
		mRequest.setFriendId(r.getmFriendId());
		holder.callback.onPageResult(8, mRequest);
	}
}
