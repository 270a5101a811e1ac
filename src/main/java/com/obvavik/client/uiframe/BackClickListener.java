package com.obvavik.client.uiframe;

import android.view.View;

class BackClickListener implements View.OnClickListener
{

    final ShowAllPhotoView page;

    BackClickListener(ShowAllPhotoView page)
    {
        this.page = page;
    }

    @Override
    public void onClick(View arg0)
    {
        // Disables the finish button so it cannot fire after the page has reported code 3.
        page.finishButton.setClickable(false);
        page.callback.onResult(3,
                null);
    }
}
