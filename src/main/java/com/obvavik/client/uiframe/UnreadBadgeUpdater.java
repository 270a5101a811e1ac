/*
 * A Runnable that applies an unread count to HospitalListPage's badge on the UI thread.
 */
package com.obvavik.client.uiframe;

import android.view.View;

class UnreadBadgeUpdater implements Runnable {
    final HospitalListPage page;
    final int count;

    UnreadBadgeUpdater(HospitalListPage page, int count) {
        this.page = page;
        this.count = count;
    }

    @Override
    public void run() {
        // A positive count shows the number; zero or a negative count hides the badge.
        if (count > 0) {
            page.unreadBadge.setText(String.valueOf(count));
            page.unreadBadge.setVisibility(View.VISIBLE);
        } else {
            page.unreadBadge.setVisibility(View.GONE);
        }
    }

}
