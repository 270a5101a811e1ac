package com.obvavik.client.view.pickerview;

/**
 * Told when a picker closes; o is the picker.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
