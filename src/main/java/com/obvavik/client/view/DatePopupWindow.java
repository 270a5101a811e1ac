/*
 * Shows a full-width white ListView in a focusable popup that outside touches close. setAdapter
 * fills both the dates list and the adapter with one row text per date, in the same order, so a
 * tapped position indexes straight back into dates. The listener set by setTransmitData receives
 * the tapped row's date and weekday after the window is dismissed.
 */
package com.obvavik.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obvavik.client.rsp.obj.JkxDateResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of service dates ("date week" rows); a tap closes it and passes the date and its
 * weekday to the TransmitData.
 */
public class DatePopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    public interface TransmitData {
        void TransmitStringData(String date, String week);
    }

    private final ArrayAdapter<String> adapter;
    /**
     * Kept in step with adapter by setAdapter: row i shows dates.get(i), which onItemClick relies
     * on. The list passed in is held by reference.
     */
    private List<JkxDateResponse> dates = new ArrayList<JkxDateResponse>();
    private TransmitData method;

    public DatePopupWindow(Context context) {
        super(context);
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setContentView(list);
        // A non-null background, here transparent, works together with setOutsideTouchable so
        // touches outside the popup can close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setTransmitData(TransmitData method) {
        this.method = method;
    }

    /** Replaces the listed dates. */
    public void setAdapter(List<JkxDateResponse> dates) {
        this.dates = dates;
        adapter.clear();
        for (JkxDateResponse d : dates) {
            // Row text is the date and weekday joined by two spaces, e.g. date D and weekday W
            // give "D  W".
            adapter.add(d.getDATE() + "  " + d.getWEEK());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses before calling back, and the position indexes dates directly because this list
        // has no header rows; setTransmitData must have been called first.
        dismiss();
        method.TransmitStringData(dates.get(position).getDATE(), dates.get(position).getWEEK());
    }
}
