/*
 * Reads the page's selectedRecord only at confirm time, so the page must set it before the dialog
 * shows and keep it until then; a null record there throws when the request is built.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.request.obj.HealthRecordDeleteRequest;
import com.obvavik.client.view.CustomAlertDialog;

/**
 * On confirm this sends action 9 with the selected record's WCH_ID. Cancel does nothing.
 */
class HealthRecordDeleteCallback implements CustomAlertDialog.UzCustomAlertDialogCallBack {

	final HealthBrowserPage page;

	HealthRecordDeleteCallback(HealthBrowserPage page) {
		this.page = page;
	}

	@Override
	public void onClickConfirm(int code) {
		
		HealthRecordDeleteRequest params = new HealthRecordDeleteRequest();
		params.setRecordId(page.selectedRecord.getWCH_ID());
		page.callback.onPageResult(9, params);
		
	}

	@Override
	public void onClickCancel(int code) {
		
	}

}
