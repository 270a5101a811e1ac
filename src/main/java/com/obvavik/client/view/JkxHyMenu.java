package com.obvavik.client.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obvavik.client.rsp.obj.JkxQueryAppointmentTimeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing a doctor's bookable times ("date morning/afternoon price"); a tap keeps the chosen
 * time for getCurrentClickItem and closes the dialog.
 */
public class JkxHyMenu extends Dialog implements AdapterView.OnItemClickListener {

    private final List<JkxQueryAppointmentTimeResponse> times = new ArrayList<JkxQueryAppointmentTimeResponse>();
    private final ArrayAdapter<String> adapter;
    private JkxQueryAppointmentTimeResponse currentClickItem;

    public JkxHyMenu(Context context) {
        super(context);
        setTitle("选择就诊时间");
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    public void addData(JkxQueryAppointmentTimeResponse time) {
        times.add(time);
        adapter.add(time.getmDoctorProductTime() + "  " + ("0".equals(time.getmDoctorProductPeriod()) ? "上午" : "下午")
                + "  " + time.getmDoctorProductPrice() + "元");
    }

    /** The time tapped, or null when the dialog closed without a choice. */
    public JkxQueryAppointmentTimeResponse getCurrentClickItem() {
        return currentClickItem;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        currentClickItem = times.get(position);
        dismiss();
    }
}
