/*
 * Handles taps on a row's swipe menu. Index 0, the only item the menu creator adds, records the
 * row as the owner's selection and sends the host a delete request for that friend's id with code
 * 8.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.request.obj.DeleteFriendRequest;
import com.obvavik.client.rsp.obj.JkxFriendsInfoResponse;
import com.obvavik.client.view.swipeMenulistview.SwipeMenu;
import com.obvavik.client.view.swipeMenulistview.SwipeMenuListView;

class FriendsSwipeMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
	final FriendsInfoView owner;
	
	 FriendsSwipeMenuItemClickListener(FriendsInfoView owner){
		 this.owner = owner;
	 }
	
	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		switch (index) {
		case 0:
			// Stored without the minus-one shift used by the item-click path.
			owner.selectedPosition = position;
			JkxFriendsInfoResponse friend = (JkxFriendsInfoResponse) owner.adapter
					.getItem(owner.selectedPosition);
			DeleteFriendRequest request = new DeleteFriendRequest();
			request.setFriendId(friend.getmFriendId());
			owner.callback.onPageResult(8, request);
			break;
		}

		return false;
	}
}
