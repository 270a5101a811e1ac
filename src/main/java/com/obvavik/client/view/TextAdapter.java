/*
 * Serves an array of strings as TextView rows for a list and tracks one selected position that
 * decides each row's background. Each row's own click listener, set again in every getView,
 * records the position, redraws the list through notifyDataSetChanged so the backgrounds swap, and
 * then informs the listener. setSelectedPositionNoNotify only changes the field, so its effect
 * shows when the list next draws its rows.
 */
package com.obvavik.client.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Adapter of plain text rows for a choice list: the selected row gets the selected drawable as
 * background, the others the normal one, and a tap selects the row and tells the listener.
 */
public class TextAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    private final Context context;
    private final String[] items;
    private final int selectedDrawable;
    private final int normalDrawable;
    /**
     * -1 matches no row, so until a selection is made every row gets the normal drawable.
     */
    private int selectedPosition = -1;
    /**
     * 0 leaves the TextView's default size; only positive values are applied in getView.
     */
    private float textSize;
    private OnItemClickListener onItemClickListener;

    public TextAdapter(Context context, String[] items, int selectedDrawable, int normalDrawable) {
        this.context = context;
        this.items = items;
        this.selectedDrawable = selectedDrawable;
        this.normalDrawable = normalDrawable;
    }

    /** Marks a row as selected without redrawing the list. */
    public void setSelectedPositionNoNotify(int position) {
        selectedPosition = position;
    }

    /** Row text size in sp. */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows come from this method, so they are TextViews; new rows get 12 dp padding,
        // e.g. 36 px at density 3.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setGravity(Gravity.CENTER_VERTICAL);
        }
        view.setText(items[position]);
        // Applied on every bind, recycled rows included.
        if (textSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        // Set on every bind, so a recycled row that was selected loses the selected background
        // when it shows another position.
        view.setBackgroundResource(position == selectedPosition ? selectedDrawable : normalDrawable);
        // A new listener on every bind captures this row's position; a listener left from an
        // earlier bind would report the position the recycled view showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is updated before notifying so the redraw paints the new selection;
                // the listener then gets the tapped view and its position.
                selectedPosition = position;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return view;
    }
}
