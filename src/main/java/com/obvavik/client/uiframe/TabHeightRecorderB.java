/*
 * Adds this view's measured height to the owner's running tabOffsets totals each time drawing is
 * about to happen.
 */
package com.obvavik.client.uiframe;

import android.view.View;
import android.view.ViewTreeObserver;

class TabHeightRecorderB implements ViewTreeObserver.OnPreDrawListener{

        final View view;
        final ExaminationDetailView owner;
        
        TabHeightRecorderB(ExaminationDetailView detailView, View v) {
            owner = detailView;
            view = v;
        }
        
        @Override
        public boolean onPreDraw() {
            // An empty list starts at this height; otherwise it is added to the last total. True
            // lets drawing proceed.
            if (owner.tabOffsets.size() <= 0) {
                owner.tabOffsets.add(view.getMeasuredHeight());
            } else {
                owner.tabOffsets.add(owner.tabOffsets.get(owner.tabOffsets.size() - 1) + view.getMeasuredHeight());
            }
            return true;
        }
    }
