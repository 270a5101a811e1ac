/*
 * Closes the health-file photo popup on click and clears its layout animation, leaving form fields
 * untouched.
 */
package com.obvavik.client.uiframe;

import android.view.View;

class DismissPopupListener implements View.OnClickListener
{

    final HealthFileInputView page;

    DismissPopupListener(HealthFileInputView page)
    {

        this.page = page;
    }

    @Override
    public void onClick(View v)
    {
        page.popupWindow.dismiss();
        page.popupLayout.clearAnimation();
    }
}
