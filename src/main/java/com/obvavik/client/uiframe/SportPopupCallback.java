/*
 * Receives the sport popup's confirm and delete actions for one record. Confirm writes the new
 * duration and calories into the response object, sends them as a DiaryRequest under code 5 and
 * closes the popup. Delete first asks for confirmation and passes this callback on, so the delete
 * handler can reach the view, record and popup.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.request.obj.DiaryRequest;
import com.obvavik.client.rsp.obj.JkxSportHomeResponse;
import com.obvavik.client.view.CustomAlertDialog;
import com.obvavik.client.view.SportPopupWindow;

class SportPopupCallback implements SportPopupWindow.PopupWindowListenerCallback {
	final JkxSportHomeView homeView;
	final JkxSportHomeResponse response;
	final SportPopupWindow popupWindow;

	SportPopupCallback(JkxSportHomeView homeView, JkxSportHomeResponse response, SportPopupWindow popupWindow) {
		this.homeView = homeView;
		this.response = response;
		this.popupWindow = popupWindow;
	}

	@Override
	public void confirm(String time, String kcal) {
		// The response is updated in place, so anything else holding it sees the new values before
		// the server replies.
		response.setKILOCALORIE(kcal);
		response.setTIME_LENGTH(time);
		DiaryRequest diaryRequest = new DiaryRequest();
		diaryRequest.setExerciseId(response.getEXERCISE_ID());
		// Exercise id and record id identify which stored entry to update.
		diaryRequest.setId(response.getID());
		diaryRequest.setTimeLength(time);
		diaryRequest.setKilocalorie(kcal);
		homeView.callback.onPageResult(5, diaryRequest);
		popupWindow.dismiss();
	}

	@Override
	public void delete() {
		CustomAlertDialog.show(homeView.context, 1, "确定删除运动记录吗？", "系统提示",
				new String[] { "确定", "取消" }, new SportRecordDeleteCallback(this));
	}
}
