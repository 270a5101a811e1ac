/*
 * Handles the popup's camera button: it reports code 2, saves the form draft, then dismisses the
 * popup and clears its layout animation.
 */
package com.obvavik.client.uiframe;

import android.view.View;

class CameraClickListener implements View.OnClickListener
{

    final HealthFileInputView page;

    CameraClickListener(HealthFileInputView page)
    {

        this.page = page;
    }

    @Override
    public void onClick(View v)
    {
        page.callback.onPageResult(
                2, null);
        page.saveDraft();
        page.popupWindow.dismiss();
        page.popupLayout.clearAnimation();
    }
}
