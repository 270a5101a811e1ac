/*
 * Handles taps on the row swipe menu of JkxSportHomeView. Index 0 is the single delete item added
 * by SportHomeMenuCreator. A tap stores the row position in selectedIndex, builds a DiaryRequest
 * holding that row's ID, and passes it to the page callback with code 4.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.request.obj.DiaryRequest;
import com.obvavik.client.rsp.obj.JkxSportHomeResponse;
import com.obvavik.client.view.swipeMenulistview.SwipeMenu;
import com.obvavik.client.view.swipeMenulistview.SwipeMenuListView;

class SportHomeMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

	final JkxSportHomeView sportHomeView;

	SportHomeMenuItemClickListener(JkxSportHomeView sportHomeView) {
		this.sportHomeView = sportHomeView;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// Any other index does nothing, and the method returns false in every case.
		switch (index) {
		case 0:
			sportHomeView.selectedIndex = position;
			JkxSportHomeResponse item = (JkxSportHomeResponse) sportHomeView.adapter
					.getItem(sportHomeView.selectedIndex);
			DiaryRequest request = new DiaryRequest();
			request.setId(item.getID());
			sportHomeView.callback.onPageResult(
					4, request);
			break;
		}
		return false;
	}
}
