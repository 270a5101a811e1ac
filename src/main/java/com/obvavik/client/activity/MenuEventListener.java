package com.obvavik.client.activity;

import com.obvavik.client.view.NavigationMenu;

/**
 * Bottom menu taps: the tapped tab's page replaces the one in the main container.
 */
class MenuEventListener implements NavigationMenu.EventClick {
	final JkxMainActivity activity;

	MenuEventListener(JkxMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEventClick(int action) {
		activity.handleFragmentAction(999, action, null);
	}
}
