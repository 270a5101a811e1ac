package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.request.obj.DietDayRequest;
import com.obvavik.client.rsp.obj.JkxDietHomeResponse;
import com.obvavik.client.view.CustomAlertDialog;

/**
 * Asks before deleting a food entry. On confirm the row is remembered as selected (removed once
 * the server agrees) and the delete goes out as code 4 with the entry ID in text1 and the member in
 * text2.
 */
class DeleteItemClickListener implements View.OnClickListener, CustomAlertDialog.UzCustomAlertDialogCallBack {
    final JkxDietHomeView.DietItemAdapter adapter;
    final int position;
    final JkxDietHomeResponse response;

    DeleteItemClickListener(JkxDietHomeView.DietItemAdapter adapter, int position, JkxDietHomeResponse response) {
        this.adapter = adapter;
        this.position = position;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        CustomAlertDialog.show(adapter.page.context, 1, "确定删除饮食记录吗？", "系统提示",
                new String[] { "确定", "取消" }, this);
    }

    @Override
    public void onClickConfirm(int which) {
        adapter.page.selectedPosition = position;
        DietDayRequest request = new DietDayRequest();
        request.setKey(response.getID());
        request.setMemberId(adapter.page.userId);
        adapter.page.callback.onPageResult(4, request);
    }

    @Override
    public void onClickCancel(int which) {
    }
}
