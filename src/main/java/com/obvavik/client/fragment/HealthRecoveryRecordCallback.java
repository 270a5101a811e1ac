/*
 * Routes results for the disease record list to its DiseaseRecordView. Code 9000 triggers the data
 * request, 392 fills the list from the page of records and ends the refresh, and 2 shows an error
 * toast. The loading indicator is dismissed for every message, including unknown codes.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxPeopleDiseaseResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.DiseaseRecordView;

class HealthRecoveryRecordCallback implements WeakHandlers.Callback {
    final JkxHealthRecoveryRecordFragment fragment;

    HealthRecoveryRecordCallback(JkxHealthRecoveryRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message message) {
        ViewUtils.dismissLoading();
        switch (message.what) {
            default:
                break;
            case 9000:
                ((DiseaseRecordView) this.fragment.pageView).requestData();
                break;
            case 392:
                JkxPeopleDiseaseResponseList diseaseList = (JkxPeopleDiseaseResponseList) message.obj;
                // A null list skips both the update and finishRefresh, so the refresh state is
                // left unchanged.
                if (diseaseList != null) {
                    ((DiseaseRecordView) this.fragment.pageView).updateList(diseaseList.getPAGE());
                    ((DiseaseRecordView) this.fragment.pageView).finishRefresh();
                }
                break;
            case 2:
                ToastUtil.show(this.fragment.getActivity(), (String) message.obj, Toast.LENGTH_SHORT);
                break;

        }
    }
}
