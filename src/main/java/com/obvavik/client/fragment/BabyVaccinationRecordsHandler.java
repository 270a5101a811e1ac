/*
 * Feeds the records response into the fragment's JkxBabyVaccinationRecordsView. Code 368 hands the
 * whole response to showRecords, code 2 toasts its String payload, and 9000 makes the view submit
 * its request again. The loading indicator is dismissed before any of these.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxBabyVaccinatonRecordsResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.JkxBabyVaccinationRecordsView;

class BabyVaccinationRecordsHandler implements WeakHandlers.Callback {

    final JkxBabyVaccinationRecordsFragment fragment;

    BabyVaccinationRecordsHandler(JkxBabyVaccinationRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 368:
                JkxBabyVaccinatonRecordsResponse response = (JkxBabyVaccinatonRecordsResponse) msg.obj;
                // Skipping a null response keeps whatever the view already shows.
                if (response != null) {
                    JkxBabyVaccinationRecordsView view = (JkxBabyVaccinationRecordsView) fragment.pageView;
                    view.showRecords(response);
                }
                break;
            case 2:
                Toast.makeText(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT)
                        .show();
                break;
            case 9000:
                ((JkxBabyVaccinationRecordsView) fragment.pageView).submitRequest();
                break;
        }
    }

}
