/*
 * On confirm, asks the host page to delete the record shown in the popup, sending its ID under
 * code 4, then closes the popup; cancel does nothing.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.request.obj.DiaryRequest;
import com.obvavik.client.view.CustomAlertDialog;

class SportRecordDeleteCallback implements CustomAlertDialog.UzCustomAlertDialogCallBack {
final SportPopupCallback parent;
	
	SportRecordDeleteCallback(SportPopupCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClickConfirm(int tag) {
		DiaryRequest diaryRequest = new DiaryRequest();
		diaryRequest.setId(parent.response.getID());
		parent.homeView.callback.onPageResult(4, diaryRequest);
		parent.popupWindow.dismiss();
	}

	@Override
	public void onClickCancel(int tag) {
	}
}
