/*
 * Receives results for the disease detail screen through WeakHandlers.Callback and routes each
 * message code to DiseaseDetailPage. Code 9000 starts the medicine list request, 394 shows the
 * detail and 397 shows a page of medicines. Codes 401 and 403 are delete results: when RESULT is
 * "1" they show a fixed success toast and reload the detail. Code 2 carries an error string,
 * unknown codes are ignored, and every message first hides the loading indicator.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxDiseaseDetailResponse;
import com.obvavik.client.rsp.obj.JkxPeopleMedicineResponseList;
import com.obvavik.client.rsp.obj.JkxSignResultResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.DiseaseDetailPage;

class HealthRecoveryDetailCallback implements WeakHandlers.Callback {
    final JkxHealthRecoveryDetailFragment fragment;

    HealthRecoveryDetailCallback(JkxHealthRecoveryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message message) {
        ViewUtils.dismissLoading();
        JkxDiseaseDetailResponse detailResponse;
        JkxSignResultResponse resultResponse;
        switch (message.what) {

            default:
                break;
            case 394:
                detailResponse = (JkxDiseaseDetailResponse) message.obj;
                // A null detail is skipped, and the page keeps what it already shows.
                if (detailResponse != null) {
                    ((DiseaseDetailPage) this.fragment.pageView).showDiseaseDetail(detailResponse);
                }
                break;
            case 397:
                JkxPeopleMedicineResponseList medicineList = (JkxPeopleMedicineResponseList) message.obj;
                // finishLoading is called only when the list is non-null, so a null response
                // leaves the loading state as it was.
                if (medicineList != null) {
                    ((DiseaseDetailPage) this.fragment.pageView).showMedicineList(medicineList.getPAGE());
                    ((DiseaseDetailPage) this.fragment.pageView).finishLoading();
                }
                break;
            case 401:
                resultResponse = (JkxSignResultResponse) message.obj;
                // Only RESULT "1" counts as success. A null response or any other value shows no
                // toast and does not reload the detail.
                if ((resultResponse != null) && ("1".equals(resultResponse.getRESULT()))) {
                    ToastUtil.show(this.fragment.getActivity(), "慢病删除成功", Toast.LENGTH_SHORT);
                    ((DiseaseDetailPage) this.fragment.pageView).requestDiseaseDetail();
                }
                break;
            case 403:
                resultResponse = (JkxSignResultResponse) message.obj;
                if ((resultResponse != null) && ("1".equals(resultResponse.getRESULT()))) {
                    ToastUtil.show(this.fragment.getActivity(), "删除成功", Toast.LENGTH_SHORT);
                    ((DiseaseDetailPage) this.fragment.pageView).requestDiseaseDetail();
                }
                break;
            case 9000:
                ((DiseaseDetailPage) this.fragment.pageView).requestMedicineList();
                break;
            case 2:
                ToastUtil.show(this.fragment.getActivity(), (String) message.obj, Toast.LENGTH_SHORT);
                break;

        }
    }
}
