package com.obvavik.client.view;

import android.content.Context;

/**
 * Guide mask over the immunization page; works as Mask1PopupWindow with its own hint.
 */
public class Mask2PopupWindow extends Mask1PopupWindow {

    public Mask2PopupWindow(Context context, int theme) {
        super(context, theme, "点击任意处继续");
    }
}
