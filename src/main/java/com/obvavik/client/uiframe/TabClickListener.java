/*
 * Handles a tab tap in ExaminationDetailView: it clears every tab's selection, selects its own tab
 * and scrolls detailScrollView to that tab's section.
 */
package com.obvavik.client.uiframe;

import android.view.View;
import android.widget.TextView;

/**
     *标签页点击事件响应对象
     */
    class TabClickListener implements View.OnClickListener {

        final TextView tabView;
        final int index;
        final ExaminationDetailView owner;

        TabClickListener(ExaminationDetailView detailView, TextView tabView, int index) {
            this.owner = detailView;
            this.tabView = tabView;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            owner.clearTabSelection();
            tabView.setSelected(true);
            if (index == 0) {
                // Tab 0 goes to the top. Tab i goes to tabOffsets[i-1], the summed heights before
                // it, so offsets [300, 800] send tab 2 to y 800.
                owner.detailScrollView.scrollTo(0, 0);
            } else {
                owner.detailScrollView.scrollTo(0,
                        owner.tabOffsets.get(index - 1));
            }
        }

    }
