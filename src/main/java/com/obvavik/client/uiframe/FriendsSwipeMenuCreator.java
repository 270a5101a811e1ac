/*
 * Builds the swipe menu for each friend row: a single item with a solid colour background, a
 * delete icon and a width of 60 dp converted to pixels by DateUtils2. As the only item, it arrives
 * as index 0 in the swipe-menu click listener.
 */
package com.obvavik.client.uiframe;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.obvavik.client.R;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.view.swipeMenulistview.SwipeMenu;
import com.obvavik.client.view.swipeMenulistview.SwipeMenuCreator;
import com.obvavik.client.view.swipeMenulistview.SwipeMenuItem;

class FriendsSwipeMenuCreator implements SwipeMenuCreator {
	final FriendsInfoView owner;
	FriendsSwipeMenuCreator(FriendsInfoView owner){
		 this.owner = owner;
	 }
	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(owner.context);
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
				0x25)));
		deleteItem.setWidth(DateUtils2.dpToPx(60.0F, owner.context));
		deleteItem.setIcon(R.drawable.ic_delete);
		menu.addMenuItem(deleteItem);

	}
}
