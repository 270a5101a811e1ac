package com.obvavik.client.uiframe;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.obvavik.client.rsp.obj.JkxDietHomeResponse;

/**
 * A tap on a closed row that was not dragged opens the food list for the row's meal, as its add
 * button does.
 */
class DietItemClickListener implements View.OnClickListener {
    final JkxDietHomeView.DietItemAdapter adapter;
    final int position;
    final SwipeLayout swipeLayout;

    DietItemClickListener(JkxDietHomeView.DietItemAdapter adapter, int position, SwipeLayout swipeLayout) {
        this.adapter = adapter;
        this.position = position;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.isOpen(position) && swipeLayout.getOpenStatus() != SwipeLayout.Status.Middle
                && !adapter.page.loaded) {
            new RecordClickListener(adapter, (JkxDietHomeResponse) adapter.getItem(position)).onClick(v);
        }
    }
}
