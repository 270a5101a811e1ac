/*
 * Shows drug search results for JkxMedicineSearchDrugFragment: code 396 hands the result page to
 * the view, and code 1 shows an error text. The loading dialog is closed first in both cases.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxSelectMedicineResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.MedicineSearchView;

/**
 * 搜索结果
 */
class MedicineSearchListener implements WeakHandlers.Callback {
    final JkxMedicineSearchDrugFragment fragment;

    MedicineSearchListener(JkxMedicineSearchDrugFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 396:
                JkxSelectMedicineResponseList medicineList = (JkxSelectMedicineResponseList) msg.obj;
                // A null result skips setMedicines but still calls completeLoading, so the list's
                // loading state ends whether or not data came back.
                if (medicineList != null) {
                    ((MedicineSearchView) fragment.pageView).setMedicines(medicineList.getPAGE());
                }
                ((MedicineSearchView) fragment.pageView).completeLoading();
                break;
            default:
                break;
        }
    }
}
