/*
 * Handles replies for JkxMainImmunizationFragment through WeakHandlers, so messages are dropped
 * once the owner reference has been collected. Code 367 fills the baby list and may show a tip
 * window, and code 378 passes a vaccination record to the view. Code 9000 shows a mask popup and
 * opens the main page, and code 1 shows an error text. Each message first closes the loading
 * dialog.
 */
package com.obvavik.client.fragment;

import android.content.Context;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxMainImmunizationResponseList;
import com.obvavik.client.rsp.obj.JkxVaccinationRecordResponse;
import com.obvavik.client.storage.AppPreferences;
import com.obvavik.client.storage.VersionInfo;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.JkxMainImmunizationView;

class MainImmunizationListener implements WeakHandlers.Callback {
    final JkxMainImmunizationFragment fragment;

    MainImmunizationListener(JkxMainImmunizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 367:
                // The tip check below runs even when the list is null, so a failed list load can
                // still show the tip.
                JkxMainImmunizationResponseList immunizationList = (JkxMainImmunizationResponseList) msg.obj;
                if (immunizationList != null) {
                    ((JkxMainImmunizationView) fragment.pageView).setBabyList(immunizationList.getPAGE());
                }
                FragmentActivity activity = fragment.getActivity();
                // A missing if_next_tip key defaults to "no", so the tip window shows until some
                // other code stores a different value under that key.
                if ("no".equals(activity.getSharedPreferences("vaccination_tip", Context.MODE_PRIVATE).getString("if_next_tip", "no"))) {
                    ((JkxMainImmunizationView) fragment.pageView).showTipWindow();
                }
                break;
            case 378:
                // A null record is ignored and the user sees no message.
                JkxVaccinationRecordResponse vaccinationRecordResponse = (JkxVaccinationRecordResponse) msg.obj;
                if (vaccinationRecordResponse != null) {
                    ((JkxMainImmunizationView) fragment.pageView).onVaccinationRecord(vaccinationRecordResponse);
                }
                break;
            case 9000:
                // Code 9000 can run both steps. It shows the mask popup while the stored version
                // still has maskFirst2 set, then opens the main page unless the state flag is
                // exactly "true".
                if (((VersionInfo) AppPreferences.getInstance(fragment.getActivity()).load("key_version")).isMaskFirst2()) {
                    ((JkxMainImmunizationView) fragment.pageView).showMaskPopup();
                }
                if (!"true".equals(((JkxMainImmunizationView) fragment.pageView).getStateFlag())) {
                    ((JkxMainImmunizationView) fragment.pageView).openMainPage();
                }
                break;
            default:
                break;
        }
    }
}
