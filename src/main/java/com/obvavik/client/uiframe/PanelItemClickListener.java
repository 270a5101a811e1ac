/*
 * Handles taps on the image grid of ReferralFormPage, where the selected images come first and one
 * extra slot follows them.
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

class PanelItemClickListener implements AdapterView.OnItemClickListener{

    final ReferralFormPage owner;

    PanelItemClickListener(ReferralFormPage owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // 最后一项为添加按钮，其余为已选图片
        if(position == PhotoSelection.selectedImages.size()){
            Animation animation = AnimationUtils.loadAnimation(owner.context,
                    R.anim.activity_translate_in);
            owner.popupContainer.startAnimation(animation);
            owner.popupWindow.showAtLocation(owner.view, Gravity.BOTTOM, 0, 0);
        }else {
            Bundle bundle = new Bundle();
            bundle.putInt("pasition", position);
            owner.callback.onPageResult(4, bundle);
        }
    }
}
