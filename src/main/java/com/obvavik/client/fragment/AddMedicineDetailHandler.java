/*
 * Routes the results posted for the medicine detail fragment onto its page: a detail response is
 * handed to the AddMedicineDetailView for display, and a text payload is shown as a short toast.
 * The loading indicator is dismissed before either, and any other code does nothing more.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxAddMedicineDetailResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.AddMedicineDetailView;

class AddMedicineDetailHandler implements WeakHandlers.Callback {

    final JkxAddMedicineDetailFragment fragment;

    AddMedicineDetailHandler(JkxAddMedicineDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 399:
                // 请求药品详情
                JkxAddMedicineDetailResponse response = (JkxAddMedicineDetailResponse) msg.obj;
                // The fragment's pageView must be an AddMedicineDetailView here, or the cast
                // throws ClassCastException.
                AddMedicineDetailView view = (AddMedicineDetailView) fragment.pageView;
                view.showDetail(response);
                break;
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
        }
    }
}
