/*
 * A LinearLayout whose height limit is the smaller of what its parent offers and half the display
 * height.
 */
package com.obvavik.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class SelfLinearLayout extends LinearLayout {

    public SelfLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfLinearLayout(Context context) {
        super(context);
    }

    // Limits the height to at most half of the screen
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec's mode is dropped and AT_MOST is always used. On a 1920 px display, a parent
        // offer of 1500 becomes 960, while an offer of 700 stays 700.
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int screenHeight = getScreenHeight(getContext());
        int height = 0;
        if (heightSpecSize < screenHeight) {
            height = heightSpecSize;
        } else {
            height = screenHeight;
        }
        int expandSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display height is in pixels; integer division rounds odd heights down.
        int height = wm.getDefaultDisplay().getHeight() / 2;
        return height;
    }
}
