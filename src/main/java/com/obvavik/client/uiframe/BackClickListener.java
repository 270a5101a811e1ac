package com.obvavik.client.uiframe;

import android.view.View;

/**
 * For a ShowAllPhotoView, the finish click reports code 3. For a JkxNewsView, any click sends
 * route 5 through the news view's callback.
 */
class BackClickListener implements View.OnClickListener
{

    final ShowAllPhotoView page;
	final JkxNewsView newsView;

    BackClickListener(ShowAllPhotoView page)
    {
        this.page = page;
        this.newsView = null;
    }

	BackClickListener(JkxNewsView newsView) {
		this.newsView=newsView;
		this.page = null;
	}

    @Override
    public void onClick(View arg0)
    {
		if (newsView != null) {
			newsView.callback.onPageResult(5, null);
			return;
		}
        // Disables the finish button so it cannot fire after the page has reported code 3.
        page.finishButton.setClickable(false);
        page.callback.onPageResult(3,
                null);
    }
}
