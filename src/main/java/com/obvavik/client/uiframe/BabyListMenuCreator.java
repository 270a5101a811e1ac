/*
 * Builds the swipe menu for each baby-list row with a single item: a red-orange background, the
 * delete icon, and a width of 60 dp converted to pixels through the owner's context.
 */
package com.obvavik.client.uiframe;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.obvavik.client.R;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.view.swipeMenulistview.SwipeMenu;
import com.obvavik.client.view.swipeMenulistview.SwipeMenuCreator;
import com.obvavik.client.view.swipeMenulistview.SwipeMenuItem;

/**
 * 创建滑动菜单创建器.
 */
class BabyListMenuCreator implements SwipeMenuCreator {
    final MyBabyListView owner;

    /**
     * @param myBabyListView
     */
    BabyListMenuCreator(MyBabyListView myBabyListView) {
        owner = myBabyListView;
    }

    /**
     * This single item is the only one added, so it is the menu index 0 that
     * BabyListMenuClickListener handles.
     */
    @Override
    public void create(SwipeMenu menu) {
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(owner.context);

        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));

        // set item width
        deleteItem.setWidth(DateUtils2.dpToPx(60.0F, owner.context));

        // set a icon
        deleteItem.setIcon(R.drawable.ic_delete);

        // add to menu
        menu.addMenuItem(deleteItem);
    }
}
