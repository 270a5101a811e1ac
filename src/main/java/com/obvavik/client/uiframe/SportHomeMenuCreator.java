/*
 * Builds the swipe menu for each row of JkxSportHomeView's list. The menu has one delete item with
 * a fixed background colour, a width of 60 dp converted to pixels for the view's context, and a
 * delete icon. Because it is the only item, it receives index 0, which
 * SportHomeMenuItemClickListener handles.
 */
package com.obvavik.client.uiframe;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.obvavik.client.R;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.view.swipeMenulistview.SwipeMenu;
import com.obvavik.client.view.swipeMenulistview.SwipeMenuCreator;
import com.obvavik.client.view.swipeMenulistview.SwipeMenuItem;

class SportHomeMenuCreator implements SwipeMenuCreator {

	final JkxSportHomeView sportHomeView;

	SportHomeMenuCreator(JkxSportHomeView sportHomeView) {
		this.sportHomeView = sportHomeView;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(sportHomeView.context);
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		deleteItem.setWidth(DateUtils2.dpToPx(60.0F,
				sportHomeView.context));
		deleteItem.setIcon(R.drawable.ic_delete);
		menu.addMenuItem(deleteItem);
	}

}
