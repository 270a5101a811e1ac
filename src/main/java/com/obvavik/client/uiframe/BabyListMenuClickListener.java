/*
 * Handles taps on the baby list's swipe-menu items: for item index 0 it records the row on the
 * owning list view, reads that row's baby from the adapter, and sends the baby's ID to the page
 * callback with code 8.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.request.obj.ImmunizationBabyRequest;
import com.obvavik.client.rsp.obj.JkxImmunizationMyBabyResponse;
import com.obvavik.client.view.swipeMenulistview.SwipeMenu;
import com.obvavik.client.view.swipeMenulistview.SwipeMenuListView;

/**
 * 菜单点击响应.
 * 
 */
class BabyListMenuClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final MyBabyListView owner;

    BabyListMenuClickListener(MyBabyListView myBabyListView) {
        owner = myBabyListView;
    }

    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu,
            int index) {
        boolean result = false;
        switch (index) {
            case 0 :
                // Stored on the owner so getSelectedBaby and removeSelectedBaby later act on this
                // same row.
                owner.selectedPosition = position;
                JkxImmunizationMyBabyResponse baby = (JkxImmunizationMyBabyResponse) owner.adapter
                        .getItem(owner.selectedPosition);
                ImmunizationBabyRequest record = new ImmunizationBabyRequest();
                record.setId(baby.getID());
                owner.callback.onPageResult(8, record);
                break;
            default :
                break;
        }

        // Returns false for every index, including the handled one.
        return result;
    }

}
