/*
 * Shows an empty bind screen with a title bar and a start-bind area. Each press is reported to the
 * page callback as a numbered result with no payload: back is 1, the start area is 2, the right
 * title button is 3. setupButtons runs from initData and reads widgets from the view inflated in
 * initViews, so initViews must run first.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.tool.ViewUtils;

public class WiseBindView extends BaseFrameView implements View.OnClickListener {

    public WiseBindView(Context context, PageCallback callback) {
	super(context, callback);
    }

    @Override
    protected void initViews() {
	view = LayoutInflater.from(context)
		.inflate(R.layout.jkx_wise_bind_empty_view, null);
    }

    @Override
    protected void initData() {
	setupButtons();
    }
    
    /**
     * Hands the centre title view to the given Handler through ViewUtils.
     */
    public void setTitleHandler(Handler handler) {
    	ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * All three click targets share this listener, and ids not listed here are ignored.
     */
    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.jkx_title_right_btn:
		callback.onPageResult(3, null);
		break;
	case R.id.jkx_title_left_btn:
		callback.onPageResult(1, null);
		break;
	case R.id.beginBind:
	        callback.onPageResult(2, null);
		break;
	}
    }

    /**
     * Makes both title buttons visible, sets the title and right-button text, and registers this
     * view for the clicks that onClick maps to result codes.
     */
    private void setupButtons() {
	// back button
	Button btn = (Button) view.findViewById(R.id.jkx_title_left_btn);
	btn.setVisibility(View.VISIBLE);
	btn.setOnClickListener(this);
	TextView titlecenter = (TextView) view.findViewById(R.id.jkx_title_center);

	LinearLayout linlayout = (LinearLayout) view.findViewById(R.id.beginBind);
	linlayout.setOnClickListener(this);

	titlecenter.setText("智慧绑定");

	// right button
	Button right_btn = (Button) view.findViewById(R.id.jkx_title_right_btn);
	right_btn.setText("手动绑定");
	right_btn.setVisibility(View.VISIBLE);
	right_btn.setOnClickListener(this);
    }
}
