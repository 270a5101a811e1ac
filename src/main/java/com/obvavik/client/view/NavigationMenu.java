/*
 * A five-tab navigation bar inflated from a layout. Taps go to one shared
 * NavigationMenuClickListener, which resets every icon, highlights the tapped one and reports a
 * tab code to the EventClick listener. setCurrentBtnState does the same highlighting from code but
 * notifies no one. Both paths use the same codes: 5 home, 7 news, 116 doctor, 9 health, 6 more.
 */
package com.obvavik.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvavik.client.R;

/**
 * jkx-navigation
 */

public class NavigationMenu extends LinearLayout {

	private Context	mContext;
	private boolean	mPointShow;

	/**
	 * Must be set before the first tab tap, because the click listener calls it without a null
	 * check.
	 */
	EventClick		mEventListen;
	/**
	 * Uses its own numbering (home 1, news 2, health 3, more 4, doctor 5), separate from the codes
	 * sent to the listener.
	 */
	int				mCurrentAction;
	/**
	 * Inflating with attachToRoot true returns this view itself, so every later icon lookup
	 * searches this menu's children.
	 */
	View			mNavigation;
	View.OnClickListener	mOnClick;

	public interface EventClick {
		public void onEventClick(int action);
	}

	public void setEventListen(EventClick mEventListen) {
		this.mEventListen = mEventListen;
	}

	public NavigationMenu(Context context, AttributeSet attrs) {
		super(context, attrs);

		// One listener serves all five tabs and chooses what to do from the clicked view's id.
		mOnClick = new NavigationMenuClickListener(this);

		mContext = context;
		mNavigation = LayoutInflater.from(context).inflate(R.layout.jkx_view_navigation, this, true);

		RelativeLayout btnHome = (RelativeLayout) mNavigation.findViewById(R.id.jkx_home);
		btnHome.setOnClickListener(mOnClick);

		RelativeLayout btnNews = (RelativeLayout) mNavigation.findViewById(R.id.jkx_news);
		btnNews.setOnClickListener(mOnClick);

		RelativeLayout btnDoctor = (RelativeLayout) mNavigation.findViewById(R.id.jkx_doctor);
		btnDoctor.setOnClickListener(mOnClick);

		RelativeLayout btnHealth = (RelativeLayout) mNavigation.findViewById(R.id.jkx_health);
		btnHealth.setOnClickListener(mOnClick);

		RelativeLayout btnMore = (RelativeLayout) mNavigation.findViewById(R.id.jkx_more);
		btnMore.setOnClickListener(mOnClick);

		// Matches the value the click listener stores for home, although no icon is highlighted
		// here.
		mCurrentAction = 1;
	}

	/**
	 * Highlights the tab for a listener code without firing mEventListen or changing
	 * mCurrentAction. For example, 116 clears all icons and then selects the doctor icon, and an
	 * unknown code leaves every icon unselected.
	 */
	public void setCurrentBtnState(int action) {
		clearCurrentView();
		switch (action) {
		case 5:
			((ImageView) mNavigation.findViewById(R.id.ic_jkx_home)).setImageResource(R.drawable.icon_home_selected);
			break;

		case 116:
			((ImageView) mNavigation.findViewById(R.id.ic_jkx_doctor)).setImageResource(R.drawable.ic_select_doctor);
			break;
			
		case 7:
			((ImageView) mNavigation.findViewById(R.id.ic_jkx_news)).setImageResource(R.drawable.ic_select_news);
			break;

		case 9:
			((ImageView) mNavigation.findViewById(R.id.ic_jkx_health))
					.setImageResource(R.drawable.icon_info_selected);
			break;

		case 6:
			((ImageView) mNavigation.findViewById(R.id.ic_jkx_more)).setImageResource(R.drawable.icon_me_selected);
			break;
		default:
			break;
		}
	}

	/**
	 * Resets all five icons to their unselected images; callers then select at most one.
	 */
	final void clearCurrentView() {
		((ImageView) mNavigation.findViewById(R.id.ic_jkx_home)).setImageResource(R.drawable.icon_home_unselected);
		((ImageView) mNavigation.findViewById(R.id.ic_jkx_news)).setImageResource(R.drawable.icon_health_unselected);
		((ImageView) mNavigation.findViewById(R.id.ic_jkx_doctor)).setImageResource(R.drawable.icon_doctor_unselected);
		((ImageView) mNavigation.findViewById(R.id.ic_jkx_health)).setImageResource(R.drawable.icon_info_unselected);
		((ImageView) mNavigation.findViewById(R.id.ic_jkx_more)).setImageResource(R.drawable.icon_me_unselected);
	}
}
