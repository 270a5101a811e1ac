/*
 * Feeds vaccination record results into the fragment's VaccinationRecordPage. Code 377 passes the
 * record page to setRecords, code 2 shows its String payload as a toast, and 9000 asks the page to
 * request the records again. The loading indicator is dismissed first, whatever the code.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxBabyVaccinationRecordResponseList;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.VaccinationRecordPage;

class BabyVaccinationRecordHandler implements WeakHandlers.Callback {

    final JkxBabyVaccinationRecordFragment fragment;

    BabyVaccinationRecordHandler(JkxBabyVaccinationRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 377:
                // 宝宝接种记录
                JkxBabyVaccinationRecordResponseList response = (JkxBabyVaccinationRecordResponseList) msg.obj;
                // A null response leaves the records already shown unchanged.
                if (response != null) {
                    VaccinationRecordPage view = (VaccinationRecordPage) fragment.pageView;
                    view.setRecords(response.getPAGE());
                }
                break;
            case 2:
                Toast.makeText(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT)
                        .show();
                break;
            case 9000:
                ((VaccinationRecordPage) fragment.pageView).requestRecords();
                break;
        }
    }
}
