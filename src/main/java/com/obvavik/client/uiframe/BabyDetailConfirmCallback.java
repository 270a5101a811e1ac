/*
 * Confirm callback for the baby detail dialog: on confirm it wraps the detail view's babyId in an
 * ImmunizationBabyRequest and reports it to that view's page callback with code 2; cancel does
 * nothing.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.request.obj.ImmunizationBabyRequest;
import com.obvavik.client.view.CustomAlertDialog;

/**
 * 宝宝详情确认对话框回调.
 */
class BabyDetailConfirmCallback implements CustomAlertDialog.UzCustomAlertDialogCallBack{

	final JkxImmunizationBabyDetailView view;

	BabyDetailConfirmCallback(JkxImmunizationBabyDetailView jkxImmunizationBabyDetailView) {
		view = jkxImmunizationBabyDetailView;
	}

	@Override
	public void onClickConfirm(int index) {
		ImmunizationBabyRequest record = new ImmunizationBabyRequest();
		record.setId(view.babyId);
		view.callback.onPageResult(2, record);
	}

	@Override
	public void onClickCancel(int index) {
	}
}
