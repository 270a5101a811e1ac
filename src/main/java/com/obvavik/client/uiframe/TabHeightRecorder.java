/*
 * Appends running section heights to the owner's tabOffsets before drawing, giving
 * TabClickListener its scroll targets.
 */
package com.obvavik.client.uiframe;

import android.view.View;
import android.view.ViewTreeObserver;

class TabHeightRecorder implements ViewTreeObserver.OnPreDrawListener{

        final View view;
        final ExaminationDetailView owner;
        
        TabHeightRecorder(ExaminationDetailView detailView, View v) {
            owner = detailView;
            view = v;
        }
        
        @Override
        public boolean onPreDraw() {
            // Each call appends one total: 300 then 500 gives [300, 800]. Heights are measured
            // before pre-draw.
            if (owner.tabOffsets.size() <= 0) {
                owner.tabOffsets.add(view.getMeasuredHeight());
            } else {
                owner.tabOffsets.add(owner.tabOffsets.get(owner.tabOffsets.size() - 1) + view.getMeasuredHeight());
            }
            return true;
        }
    }
