/*
 * Updates JkxMedicalCardFragment's card list from messages delivered through WeakHandlers: code
 * 193 fills the list, 9000 refreshes it, and 1 shows an error text.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxMedicalCardResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.MedicalCardListView;

/**
 * Handles WeakHandlers messages for the medical card list.
 */
class MedicalCardListener implements WeakHandlers.Callback {
    final JkxMedicalCardFragment fragment;

    MedicalCardListener(JkxMedicalCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        // The loading dialog closes before the switch, so this also covers codes the switch
        // ignores.
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 193:
                JkxMedicalCardResponseList cardResponse = (JkxMedicalCardResponseList) msg.obj;
                if (cardResponse != null) {
                    ((MedicalCardListView) fragment.pageView).setCards(cardResponse.getPAGE());
                }
                break;
            // Code 9000 carries no payload here; it only makes the view reload through onRefresh.
            case 9000:
                ((MedicalCardListView) fragment.pageView).onRefresh();
                break;
            default:
                break;
        }
    }
}
