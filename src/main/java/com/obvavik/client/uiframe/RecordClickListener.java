package com.obvavik.client.uiframe;

import android.os.Bundle;
import android.view.View;

import com.obvavik.client.rsp.obj.JkxDietHomeResponse;

/**
 * Opens the food list (code 2) to add to the row's meal on the page's day, for the page's member.
 */
class RecordClickListener implements View.OnClickListener {
    final JkxDietHomeView.DietItemAdapter adapter;
    final JkxDietHomeResponse response;

    RecordClickListener(JkxDietHomeView.DietItemAdapter adapter, JkxDietHomeResponse response) {
        this.adapter = adapter;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("member_id", adapter.page.userId);
        bundle.putString("type", response.getTYPE());
        bundle.putString("time", adapter.page.dietDate);
        adapter.page.callback.onPageResult(2, bundle);
    }
}
