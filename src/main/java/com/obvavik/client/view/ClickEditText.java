package com.obvavik.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText that tells a listener each time the user taps it, before the tap's usual handling.
 */
public class ClickEditText extends EditText {

    private OnClick onClick;

    public interface OnClick {
        void onclick();
    }

    public ClickEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && onClick != null) {
            onClick.onclick();
        }
        return super.onTouchEvent(event);
    }
}
