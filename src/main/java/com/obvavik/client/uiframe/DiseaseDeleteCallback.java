/*
 * Turns the confirm button of the delete-record dialog into a request: on confirm it builds a
 * DiseaseDeleteRequest for the page's recordId and hands it to the page callback with code 7,
 * while cancel does nothing.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.request.obj.DiseaseDeleteRequest;
import com.obvavik.client.view.CustomAlertDialog;

class DiseaseDeleteCallback implements CustomAlertDialog.UzCustomAlertDialogCallBack {
    final DiseaseDetailPage page;
    
    DiseaseDeleteCallback(DiseaseDetailPage page) {
        this.page = page;
    }
    
    @Override
    public void onClickConfirm(int position) {
        DiseaseDeleteRequest deleteRequest = new DiseaseDeleteRequest();
        deleteRequest.setRecordId(page.recordId);
        page.callback.onPageResult(7, deleteRequest);
    }

    @Override
    public void onClickCancel(int position) {
    }
}
