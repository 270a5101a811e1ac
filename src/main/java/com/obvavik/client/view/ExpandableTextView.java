package com.obvavik.client.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that starts folded to a few lines, ending in an ellipsis, and shows the whole text
 * once opened.
 */
public class ExpandableTextView extends TextView {

    private static final int FOLDED_LINES = 2;

    private boolean open;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fold();
    }

    private void fold() {
        setMaxLines(FOLDED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Whether the whole text is shown. */
    public boolean isOpen() {
        return open;
    }

    /** Opens a folded text or folds an open one. */
    public void openOrCloseText() {
        open = !open;
        if (open) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            fold();
        }
    }
}
