package com.obvavik.client.uiframe;

import android.view.MotionEvent;
import android.view.View;

/**
 * Clears the page's drag mark (loaded) on each touch down. Returning false leaves the touch to
 * SwipeLayout, so dragging and clicks still work.
 */
class TouchResetListener implements View.OnTouchListener {
    final JkxDietHomeView.DietItemAdapter adapter;

    TouchResetListener(JkxDietHomeView.DietItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            adapter.page.loaded = false;
        }
        return false;
    }
}
