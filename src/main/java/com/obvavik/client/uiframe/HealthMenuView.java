/*
 * Shows the health menu. Each of its twelve entries is bound to this view's click handler, and the
 * tap is turned into a result for the host via callback.onPageResult. Three entries open native
 * pages with no data: codes 1, 3 and 5. The other nine send code 4 with a Bundle whose "url" is
 * NetManager2.baseUrl followed by a fixed page name, so the host can open that page.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.net.NetManager2;

public class HealthMenuView extends BaseFrameView implements View.OnClickListener {

	public HealthMenuView(Context context, BaseFrameParams paramas) {
		super(context, paramas);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_view_health,
				null);
	}

	/**
	 * Runs initTitle and then bindClickListeners. Both look up children of the layout inflated in
	 * initViews.
	 */
	@Override
	protected void initData() {
		initTitle();
		bindClickListeners();
	}

	private void initTitle() {
		TextView titleView = (TextView) view.findViewById(R.id.jkx_title_center);
		titleView.setText("健康");
	}

	/**
	 * Each listed child must exist in the layout, because setOnClickListener is called on the
	 * result without a null check. Every view bound here has a matching case in onClick.
	 */
	public void bindClickListeners() {
		RelativeLayout healthv = (RelativeLayout) view
				.findViewById(R.id.health_record);
		healthv.setOnClickListener(this);
		LinearLayout sleep = (LinearLayout) view
				.findViewById(R.id.health_records);
		sleep.setOnClickListener(this);
		RelativeLayout dailyHealth = (RelativeLayout) view
				.findViewById(R.id.rl_health_record);
		dailyHealth.setOnClickListener(this);
		
		LinearLayout maternals = (LinearLayout) view
				.findViewById(R.id.ly_maternals);
		maternals.setOnClickListener(this);
		LinearLayout period = (LinearLayout) view
				.findViewById(R.id.ly_period);
		period.setOnClickListener(this);
		LinearLayout fpcs = (LinearLayout) view
				.findViewById(R.id.ly_heat);
		fpcs.setOnClickListener(this);
		LinearLayout ygldb = (LinearLayout) view
				.findViewById(R.id.ly_heabt);
		ygldb.setOnClickListener(this);
		LinearLayout blood = (LinearLayout) view
				.findViewById(R.id.ly_blood);
		blood.setOnClickListener(this);
		LinearLayout height = (LinearLayout) view
				.findViewById(R.id.ly_height);
		height.setOnClickListener(this);
		LinearLayout phy = (LinearLayout) view
				.findViewById(R.id.ly_phy);
		phy.setOnClickListener(this);
		LinearLayout smoke = (LinearLayout) view
				.findViewById(R.id.ly_smoke);
		smoke.setOnClickListener(this);
		LinearLayout concel = (LinearLayout) view
				.findViewById(R.id.ly_con);
		concel.setOnClickListener(this);
	}

	/**
	 * A Bundle is created on every tap, but only the code-4 cases fill it. Codes 1, 3 and 5 pass
	 * null instead.
	 */
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.health_records:
			callback.onPageResult(3, null);
			break;
		case R.id.health_record:
			callback.onPageResult(1, null);
			break;
		case R.id.ly_maternals:
			// The page name is appended directly to baseUrl with no separator added.
			bundle.putString("url", (NetManager2.baseUrl + "ycq.jsp"));
			callback.onPageResult(4, bundle);
			break;
		case R.id.ly_period:
			bundle.putString("url", (NetManager2.baseUrl + "safetime.jsp"));
			callback.onPageResult(4, bundle);
			break;
		case R.id.ly_heat:
			bundle.putString("url", (NetManager2.baseUrl + "fpcs.jsp"));
			callback.onPageResult(4, bundle);
			break;
		case R.id.ly_heabt:
			bundle.putString("url", (NetManager2.baseUrl + "ygldb.jsp"));
			callback.onPageResult(4, bundle);
			break;
		case R.id.ly_blood:
			bundle.putString("url", (NetManager2.baseUrl + "bloodtest.jsp"));
			callback.onPageResult(4, bundle);
			break;
		case R.id.ly_height:
			bundle.putString("url", (NetManager2.baseUrl + "weighttest.jsp"));
			callback.onPageResult(4, bundle);
			break;
		case R.id.ly_phy:
			bundle.putString("url", (NetManager2.baseUrl + "jkzk.jsp"));
			callback.onPageResult(4, bundle);
			break;
		case R.id.ly_smoke:
			bundle.putString("url", (NetManager2.baseUrl + "smoking.jsp"));
			callback.onPageResult(4, bundle);
			break;
		case R.id.ly_con:
			bundle.putString("url", (NetManager2.baseUrl + "sport.jsp"));
			callback.onPageResult(4, bundle);
			break;
		// This entry and health_record each open a native page without data, under codes 5 and 1.
		case R.id.rl_health_record:
			callback.onPageResult(5, null);
			break;
		}
	}

}
