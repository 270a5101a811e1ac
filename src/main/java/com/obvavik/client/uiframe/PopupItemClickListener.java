/*
 * Handles taps on the owner's image grid. The position one past the last selected image opens the
 * bottom popup with a slide-in animation, and any other position reports code 4 with the tapped
 * index under "pasition".
 */
package com.obvavik.client.uiframe;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.obvavik.client.R;
import com.obvavik.client.tool.PhotoSelection;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

    final HealthFileInputView owner;

    PopupItemClickListener(HealthFileInputView healthfileInView) {
        owner = healthfileInView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 3 selected images, positions 0 to 2 report code 4 and position 3 opens the popup.
        if (position == PhotoSelection.selectedImages.size()) {
            Animation popupAnimation = AnimationUtils.loadAnimation(owner.context, R.anim.activity_translate_in);
            owner.popupLayout.startAnimation(popupAnimation);
            owner.popupWindow.showAtLocation(owner.view, Gravity.BOTTOM, 0, 0);
        } else {
            Bundle data = new Bundle();
            data.putInt("pasition", position);
            owner.callback.onPageResult(4, data);

        }
    }
}
