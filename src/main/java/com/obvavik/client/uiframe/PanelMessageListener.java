/*
 * A handler callback for ReferralFormPage: a message with what 1 redraws the owner's image
 * adapter, and every other message is ignored.
 */
package com.obvavik.client.uiframe;

import android.os.Message;

import com.obvavik.client.fragment.WeakHandlers;

class PanelMessageListener implements WeakHandlers.Callback{
    final ReferralFormPage owner;

    PanelMessageListener(ReferralFormPage owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.imageAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
