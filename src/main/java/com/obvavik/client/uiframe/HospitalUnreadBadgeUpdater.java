/*
 * A Runnable posted to the UI thread that shows the given unread count on the view's badge when
 * positive and hides the badge otherwise.
 */
package com.obvavik.client.uiframe;

class HospitalUnreadBadgeUpdater
  implements Runnable
{
  final HospitalSearchView hospitalSearchView;
  final int count;

  HospitalUnreadBadgeUpdater(HospitalSearchView paramHospitalSearchView, int paramInt)
  {
    this.hospitalSearchView = paramHospitalSearchView;
    this.count = paramInt;
  }

  @Override
  public void run()
  {
    // 0 and 8 are the values of View.VISIBLE and View.GONE.
    if (this.count > 0)
    {
      this.hospitalSearchView.unreadMsgView.setText(String.valueOf(this.count));
      this.hospitalSearchView.unreadMsgView.setVisibility(0);
      return;
    }
    this.hospitalSearchView.unreadMsgView.setVisibility(8);
  }
}
