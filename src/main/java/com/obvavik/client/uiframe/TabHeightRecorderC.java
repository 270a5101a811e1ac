/*
 * Extends the owner's tabOffsets with a running height total at each pre-draw pass, giving
 * TabClickListener its scroll targets.
 */
package com.obvavik.client.uiframe;

import android.view.View;
import android.view.ViewTreeObserver;

class TabHeightRecorderC implements ViewTreeObserver.OnPreDrawListener{

        final View view;
        final ExaminationDetailView owner;
        
        TabHeightRecorderC(ExaminationDetailView detailView, View v) {
            owner = detailView;
            view = v;
        }
        
        @Override
        public boolean onPreDraw() {
            // Example: a last total of 800 and a 200 tall view append 1000; an empty list just
            // gets 200.
            if (owner.tabOffsets.size() <= 0) {
                owner.tabOffsets.add(view.getMeasuredHeight());
            } else {
                owner.tabOffsets.add(owner.tabOffsets.get(owner.tabOffsets.size() - 1) + view.getMeasuredHeight());
            }
            return true;
        }
    }
