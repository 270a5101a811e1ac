/*
 * Watches each touch gesture for a leftward swipe that begins on a data row, and turns such a
 * swipe into a menu window. The down event stores its point and clears menuShown. Once a move
 * qualifies, the list's own gesture is cancelled, a fresh menu is built and shown over the row,
 * and every later event of that gesture is eaten. When no creator is set, all events go straight
 * to DragListView.
 */
package com.obvavik.client.view.swipeMenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obvavik.client.view.DragListView;

/**
 * DragListView whose rows open a menu when swiped to the left: the menu built by the
 * SwipeMenuCreator appears over the row's right end, and a tap on one of its buttons is reported
 * with the row's adapter position and the button's index.
 */
public class SwipeMenuListView extends DragListView {

    public interface OnMenuItemClickListener {
        /** Returns true to keep the menu open. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * While this is null, onTouchEvent skips all swipe handling.
     */
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private float downX;
    private float downY;
    /** Whether the current gesture has already opened a menu; its other events are then eaten. */
    private boolean menuShown;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (menuCreator != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
                menuShown = false;
            } else if (menuShown) {
                return true;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // dx is positive when the finger moves left; a down at x=300 followed by a move to
                // x=250 gives dx=50.
                float dx = downX - ev.getX();
                // The row is found from the down point rather than the current one, so the menu
                // belongs to the row that was first touched.
                int row = pointToPosition((int) downX, (int) downY);
                int position = row - getHeaderViewsCount();
                // The swipe must pass the touch slop and be more horizontal than vertical: dx=50
                // with a vertical drift of 10 qualifies, while dx=20 with a drift of 30 does not.
                // The position range rules out header rows and points outside any row.
                if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > Math.abs(ev.getY() - downY)
                        && position >= 0 && position < dataCount()) {
                    // A cancelling copy of the event ends DragListView's own handling of this
                    // gesture. The copy comes from obtain, so it is recycled afterwards.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    // getChildAt counts only the visible children, so the list position is shifted
                    // by the first visible position.
                    showMenu(getChildAt(row - getFirstVisiblePosition()), position);
                    menuShown = true;
                    return true;
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    private void showMenu(View rowView, final int position) {
        final SwipeMenu menu = new SwipeMenu();
        menuCreator.create(menu);
        LinearLayout bar = new LinearLayout(getContext());
        final PopupWindow window = new PopupWindow(bar, LinearLayout.LayoutParams.WRAP_CONTENT, rowView.getHeight(), true);
        int width = 0;
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            ImageView button = new ImageView(getContext());
            button.setBackgroundDrawable(item.getBackground());
            button.setImageDrawable(item.getIcon());
            button.setScaleType(ImageView.ScaleType.CENTER);
            final int index = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, or with a listener that returns false, the tap closes the
                    // menu.
                    if (menuItemClickListener == null || !menuItemClickListener.onMenuItemClick(position, menu, index)) {
                        window.dismiss();
                    }
                }
            });
            bar.addView(button, new LinearLayout.LayoutParams(item.getWidth(), rowView.getHeight()));
            // The summed widths of the buttons are used to place the window.
            width += item.getWidth();
        }
        bar.setGravity(Gravity.CENTER_VERTICAL);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        // The x offset lines up the menu's right end with the row's right end (a 1080 px row with
        // two 200 px buttons gives 680), and the negative y offset moves the window up from below
        // the row to over it.
        window.showAsDropDown(rowView, rowView.getWidth() - width, -rowView.getHeight());
    }
}
