/*
 * Builds the swipe menu for each FamilyFragment row: a single delete item with a fixed red
 * background, a delete icon, and a width of 60 dp converted to pixels with the fragment's context.
 */
package com.obvavik.client.uiframe;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.obvavik.client.R;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.view.swipeMenulistview.SwipeMenu;
import com.obvavik.client.view.swipeMenulistview.SwipeMenuCreator;
import com.obvavik.client.view.swipeMenulistview.SwipeMenuItem;

class SwipeMenuFactory implements SwipeMenuCreator {
	final FamilyFragment holder;
	
	SwipeMenuFactory(FamilyFragment h) {holder = h; }

	@Override
	public void create(SwipeMenu menu) {

		SwipeMenuItem deleteOpt = new SwipeMenuItem(holder.context);

		deleteOpt.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		deleteOpt.setWidth(DateUtils2.dpToPx(60.0F, holder.context));
		deleteOpt.setIcon(R.drawable.ic_delete);

		menu.addMenuItem(deleteOpt);
	}
}
