/*
 * Applies the results for the medicine catalogue fragment to its MedicineCatalogueView. Code 395
 * carries the tab list: the tabs are loaded first and the current page is reloaded after, so the
 * reload runs against the new tabs. Code 396 carries a page of medicines, 9000 only opens the
 * search, and code 1 shows its String payload as a toast. The loading indicator is dismissed first
 * for every message.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxAddMedicineResponseList;
import com.obvavik.client.rsp.obj.JkxSelectMedicineResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.MedicineCatalogueView;

class AddMedicineListHandler implements WeakHandlers.Callback {

    final JkxAddMedicineListFragment fragment;

    AddMedicineListHandler(JkxAddMedicineListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 9000:
                ((MedicineCatalogueView) fragment.pageView).openSearch();
                break;
            case 395:
                JkxAddMedicineResponseList response = (JkxAddMedicineResponseList) msg.obj;
                // A null tab response leaves both the tabs and the page as they are.
                if (response != null) {
                    ((MedicineCatalogueView) fragment.pageView).loadTabs(response.getPAGE());
                    ((MedicineCatalogueView) fragment.pageView).reloadPage();
                }
                break;
            case 396:
                // 请求药品列表
                JkxSelectMedicineResponseList response1 = (JkxSelectMedicineResponseList) msg.obj;
                // finishPageLoading runs after this check even when the response is null, so the
                // page's loading state also ends on an empty result.
                if (response1 != null) {
                    ((MedicineCatalogueView) fragment.pageView).loadMedicines(response1.getPAGE());
                }
                ((MedicineCatalogueView) fragment.pageView).finishPageLoading();
                break;
        }
    }
}
