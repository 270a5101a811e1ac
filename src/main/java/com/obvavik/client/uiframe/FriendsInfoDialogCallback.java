/*
 * Turns the two buttons of the dialog opened by FriendsInfoView.showDeleteConfirm into page
 * results. Both read the row at the owner's selectedPosition at the moment of the click. One
 * passes that friend on with code 7, and the other wraps the friend's id in a delete request sent
 * with code 8.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.request.obj.DeleteFriendRequest;
import com.obvavik.client.rsp.obj.JkxFriendsInfoResponse;
import com.obvavik.client.view.CustomAlertDialog;

class FriendsInfoDialogCallback implements CustomAlertDialog.UzCustomAlertDialogCallBack {
	final FriendsInfoView owner;
	FriendsInfoDialogCallback(FriendsInfoView owner){
		 this.owner = owner;
	 }
	@Override
	public void onClickConfirm(int joinid) {
		
		JkxFriendsInfoResponse friend = (JkxFriendsInfoResponse) owner.adapter
				.getItem(owner.selectedPosition);
		owner.callback.onPageResult(7,
				friend);

	}

	@Override
	public void onClickCancel(int joinid) {
		JkxFriendsInfoResponse friend = (JkxFriendsInfoResponse) owner.adapter
				.getItem(owner.selectedPosition);
		DeleteFriendRequest request = new DeleteFriendRequest();
		request.setFriendId(friend.getmFriendId());
		owner.callback.onPageResult(8, request);
	}
}
