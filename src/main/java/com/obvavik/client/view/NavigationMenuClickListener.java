/*
 * Shared click handler for the five NavigationMenu tabs. Each click clears all icons, then, by the
 * clicked view's id, stores a tab number in mCurrentAction, highlights that tab's icon and passes
 * the tab's code to mEventListen. It reads and writes the menu's package-private fields directly,
 * so it has to stay in the same package.
 */
package com.obvavik.client.view;

import android.view.View;
import android.widget.ImageView;

import com.obvavik.client.R;

class NavigationMenuClickListener implements View.OnClickListener {
  final NavigationMenu navigationMenu;

  NavigationMenuClickListener(NavigationMenu navigationMenu) {
    this.navigationMenu = navigationMenu;
  }
  @Override
  public void onClick(View v) {
    // Clearing first keeps at most one icon selected.
    navigationMenu.clearCurrentView();

    // Any id other than the five tabs only clears the icons and notifies no one.
    switch (v.getId()) {
      case R.id.jkx_home:
        navigationMenu.mCurrentAction = 1;
        ((ImageView) navigationMenu.mNavigation.findViewById(R.id.ic_jkx_home)).setImageResource(R.drawable.icon_home_selected);
        // The codes sent here are the ones setCurrentBtnState accepts, so a caller can pass them
        // back to restore the highlight.
        navigationMenu.mEventListen.onEventClick(5);
        break;

      case R.id.jkx_news:
        navigationMenu.mCurrentAction = 2;
        ((ImageView) navigationMenu.mNavigation.findViewById(R.id.ic_jkx_news)).setImageResource(R.drawable.ic_select_news);
        navigationMenu.mEventListen.onEventClick(7);
        break;

      case R.id.jkx_doctor:
        // Doctor stores 5 in mCurrentAction but sends 116 to the listener, because the two
        // numberings are separate.
        navigationMenu.mCurrentAction = 5;
        ((ImageView) navigationMenu.mNavigation.findViewById(R.id.ic_jkx_doctor)).setImageResource(R.drawable.ic_select_doctor);
        navigationMenu.mEventListen.onEventClick(116);
        break;

      case R.id.jkx_health:
        navigationMenu.mCurrentAction = 3;
        ((ImageView) navigationMenu.mNavigation.findViewById(R.id.ic_jkx_health)).setImageResource(R.drawable.icon_info_selected);
        navigationMenu.mEventListen.onEventClick(9);
        break;

      case R.id.jkx_more:
        navigationMenu.mCurrentAction = 4;
        ((ImageView) navigationMenu.mNavigation.findViewById(R.id.ic_jkx_more)).setImageResource(R.drawable.icon_me_selected);
        navigationMenu.mEventListen.onEventClick(6);
        break;

      default:
        break;
    }
  }
}
