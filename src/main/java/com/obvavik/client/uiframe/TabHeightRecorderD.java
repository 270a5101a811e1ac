/*
 * Each pre-draw pass appends one running total of section heights to the owner's tabOffsets, which
 * tab clicks scroll to.
 */
package com.obvavik.client.uiframe;

import android.view.View;
import android.view.ViewTreeObserver;

class TabHeightRecorderD implements ViewTreeObserver.OnPreDrawListener{

        final View view;
        final ExaminationDetailView owner;
        
        TabHeightRecorderD(ExaminationDetailView detailView, View v) {
            owner = detailView;
            view = v;
        }
        
        @Override
        public boolean onPreDraw() {
            // Example: totals [300] and a 400 tall view become [300, 700]. Returning true lets
            // drawing go on.
            if (owner.tabOffsets.size() <= 0) {
                owner.tabOffsets.add(view.getMeasuredHeight());
            } else {
                owner.tabOffsets.add(owner.tabOffsets.get(owner.tabOffsets.size() - 1) + view.getMeasuredHeight());
            }
            return true;
        }
    }
