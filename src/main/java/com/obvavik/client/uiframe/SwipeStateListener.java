package com.obvavik.client.uiframe;

import com.daimajia.swipe.SwipeLayout;

/**
 * Marks the page as dragging (loaded) while a row is swiped, so the row click that ends the drag
 * is ignored.
 */
class SwipeStateListener implements SwipeLayout.SwipeListener {
    final JkxDietHomeView.DietItemAdapter adapter;

    SwipeStateListener(JkxDietHomeView.DietItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
    }

    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
        adapter.page.loaded = true;
    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
    }
}
