package com.obvavik.client.view.swipeMenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons one row's swipe menu shows, in order; a button's index is its place here.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
