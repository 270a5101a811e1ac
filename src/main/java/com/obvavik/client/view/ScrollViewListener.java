/*
 * Callback receiving a scroll view with its new and previous offsets.
 */
package com.obvavik.client.view;

public interface ScrollViewListener {

  void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);

}
