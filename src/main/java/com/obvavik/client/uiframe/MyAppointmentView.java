/*
 * Hosts a two-tab appointment screen: a ViewPager shows two fragments through TabPagerAdapter,
 * while TabPageChangeListener recolors the tab labels and slides an indicator image as pages move.
 * Both helpers read this view's package-private fields directly: fragments, tabLine, tabWidth,
 * halfScreenWidth, currentPage and the label TextViews. For that reason initData sets these up in
 * a fixed order before any paging occurs. Tapping a tab label jumps the pager; the back button
 * reports code 1 to the callback.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obvavik.client.R;
import com.obvavik.client.fragment.FragmentNavigator;
import com.obvavik.client.fragment.JkxMyMakeOrderListFragment;
import com.obvavik.client.fragment.JkxVaccinationApRecordFragment;
import com.obvavik.client.tool.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAppointmentView extends BaseFrameView implements View.OnClickListener {
	private LinearLayout publicHealthTab;
	private LinearLayout emrTab;
	private ViewPager viewPager;
	TextView publicHealthText;
	TextView emrText;
	ImageView tabLine;
	/**
	 * Index of the last selected page. TabPageChangeListener writes it on selection and reads it
	 * when placing the indicator; it starts at 0.
	 */
	int currentPage;
	int tabWidth;
	List<Fragment> fragments;
	int halfScreenWidth;
	private FragmentPagerAdapter pagerAdapter;
	private String statusText;
	private String detailText;
	private String tipText;
	private Boolean reloadFlag = false;
	private Boolean refreshFlag = false;
	private Gson gson;

	public MyAppointmentView(Context context, PageCallback callback) {
		super(context, callback);
		this.gson = new Gson();
	}

	@Override
	protected void initViews() {
		this.view = LayoutInflater.from(this.context).inflate(
				R.layout.jkx_myappointment_view, null);
	}

	public void attachHandler(Handler handler) {
		View title = this.view.findViewById(R.id.jkx_title_center);
		ViewUtils.bindHandler(title, handler);
	}

	@Override
	protected void initData() {
		// The indicator sizes must exist before initViewPager registers the listener that reads
		// them, and the fragment list must exist before the adapter that counts it is installed.
		this.initTitleBar();
		this.initTabLine();
		this.initViewPager();
		this.initFragments();
	}

	public void initTitleBar() {
		Button back_btn = (Button) this.view.findViewById(R.id.jkx_title_left_btn);
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		TextView top_txt = (TextView) this.view.findViewById(R.id.jkx_title_center);
		top_txt.setText("我的预约");
	}

	private void initTabLine() {
		this.tabLine = (ImageView) this.view.findViewById(R.id.id_iv_tabline);
		Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
		// The indicator is a quarter of the screen wide and each tab spans half; a 1080-pixel
		// display gives tabWidth 270 and halfScreenWidth 540.
		this.tabWidth = display.getWidth() / 4;
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.tabLine
				.getLayoutParams();
		this.halfScreenWidth = display.getWidth() / 2;
		layoutParams.width = this.tabWidth;
		this.tabLine.setLayoutParams(layoutParams);
	}

	public void initViewPager() {
		this.viewPager = (ViewPager) this.view.findViewById(R.id.jkx_viewPager);
		this.publicHealthTab = (LinearLayout) this.view
				.findViewById(R.id.layout_public_health);
		this.emrTab = (LinearLayout) this.view.findViewById(R.id.layout_emr);
		this.publicHealthText = (TextView) this.view.findViewById(R.id.tv_public_health);
		this.emrText = (TextView) this.view.findViewById(R.id.tv_emr);
		this.publicHealthTab.setOnClickListener(this);
		this.emrTab.setOnClickListener(this);
		// ViewPager treats a limit below 1 as 1, so the neighbouring page is still kept alive.
		this.viewPager.setOffscreenPageLimit(0);
		// The first tab is highlighted here directly, so it starts colored without waiting for a
		// page-selection event.
		this.publicHealthText.setTextColor(this.context.getResources()
				.getColor(R.color.bg_blue));
		this.viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
	}

	public void initFragments() {
		// List order is page order: JkxMyMakeOrderListFragment at index 0 pairs with the
		// layout_public_health tab, and JkxVaccinationApRecordFragment at index 1 with layout_emr.
		this.fragments = new ArrayList();
		Fragment fragment1 = new JkxMyMakeOrderListFragment();
		Bundle bundle1 = new Bundle();
		fragment1.setArguments(bundle1);
		Fragment fragment2 = new JkxVaccinationApRecordFragment();
		Bundle bundle2 = new Bundle();
		fragment2.setArguments(bundle2);
		this.fragments.add(fragment1);
		this.fragments.add(fragment2);
		// The adapter reads this.fragments on each call rather than copying it, so the list must
		// be filled before the pager asks for items.
		this.pagerAdapter = new TabPagerAdapter(this,
				FragmentNavigator.getFragmentManager());
		this.viewPager.setAdapter(this.pagerAdapter);
		this.viewPager.setCurrentItem(0);
	}

	public void onRefresh() {
	}

	final void resetTabColors() {
		// Both labels are reset to one fixed color, so that after onPageSelected recolors one,
		// only the selected tab stands out.
		this.publicHealthText.setTextColor(-16777216);
		this.emrText.setTextColor(-16777216);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			this.callback.onPageResult(1, null);
			break;
		case R.id.layout_public_health:
			// Selecting a different page reaches TabPageChangeListener, which recolors the labels
			// and moves the indicator; tapping the tab already shown changes nothing.
			this.viewPager.setCurrentItem(0);
			break;
		case R.id.layout_emr:
			this.viewPager.setCurrentItem(1);
		}
	}
}
