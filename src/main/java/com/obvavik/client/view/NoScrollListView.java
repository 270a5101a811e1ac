/*
 * A ListView that grows to the height of all its rows, for use inside a scrolling parent; setIS
 * can switch its touch handling off.
 */
package com.obvavik.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class NoScrollListView extends ListView {

  public NoScrollListView(Context context) {
    super(context);
  }

  public NoScrollListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NoScrollListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);
  }

  /**
   * When false, onTouchEvent returns false, so the list ignores its own touches.
   */
  private boolean touchEnabled = true;

  // Measures with an unbounded height so every item is shown
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // This uses the same large AT_MOST height as NoScrollGridView, so every row is measured.
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }

  public void setIS(boolean isTouch) {
    this.touchEnabled = isTouch;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (touchEnabled) {
      return super.onTouchEvent(event);
    } else {
      // Returning false without calling super skips item clicks, pressed states and scrolling for
      // this event.
      return false;
    }
  }
}
