/*
 * Shows a three-page swipeable guide of stretched images, with a row of dots that both mark and
 * choose the current page. initPages builds the page views and wires the dots, the pager adapter
 * and the page-change listener. On the last page only, it also attaches the enter listener, which
 * reports to the host with a code chosen by finishMode.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvavik.client.R;

import java.util.ArrayList;
import java.util.List;

public class GuideView extends BaseFrameView {
	/**
	 * Read when the last image is tapped, so setFinishMode may be called at any time before that.
	 */
	boolean finishMode;
	ViewPager viewPager;
	private List<View> pageViews = null;
	ImageView[] dotViews;

	public GuideView(Context context, BaseFrameParams params) {
		super(context, params);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_guide_view,
				null);
	}

	@Override
	protected void initData() {
		initPages();
	}
	
	public void setFinishMode(boolean mode){
		this.finishMode = mode;
	}

	public void initPages() {
		viewPager = (ViewPager) view.findViewById(R.id.guide_viewPager);
		LinearLayout dotsLayout = (LinearLayout) view
				.findViewById(R.id.guide_dots_LinearLayout);
		pageViews = new ArrayList<View>();
		int[] images = new int[] { R.drawable.guide1, R.drawable.guide2,
				R.drawable.guide3 };
		// The dots layout must hold at least as many child image views as there are images, since
		// dot i is taken as child i.
		dotViews = new ImageView[images.length];
		for (int i = 0; i < images.length; i++) {
			LinearLayout pageLayout = new LinearLayout(context);
			pageLayout.setGravity(Gravity.CENTER);
			ImageView pageImage = new ImageView(context);
			pageImage.setScaleType(ImageView.ScaleType.FIT_XY);
			pageImage.setImageResource(images[i]);
			pageLayout.addView(pageImage);
			pageViews.add(pageLayout);
			// Only the final image gets the enter listener; the other pages respond only to swipes
			// and dots.
			if (i == images.length - 1) {
				pageImage.setOnClickListener(new GuideEnterClickListener(this));
			}
			dotViews[i] = (ImageView) dotsLayout.getChildAt(i);
			dotViews[i].setEnabled(true);
			dotViews[i].setTag(i);
			dotViews[i].setOnClickListener(new GuideDotClickListener(this));
		}
		// Marks page 0 as current before any page-change event arrives.
		dotViews[0].setEnabled(false);
		
		viewPager.setAdapter(new GuidePagerAdapter(pageViews));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	/**
	 * Pages are built once and kept; the adapter only attaches and detaches the same view objects,
	 * so isViewFromObject can compare by identity.
	 */
	class GuidePagerAdapter extends PagerAdapter {

		private List<View> views = null;

		public GuidePagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {

			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));
			return views.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}

	}

}
