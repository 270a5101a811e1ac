/*
 * Displays blood pressure statistics on the fragment's BloodPressureStatisticView. Code 344 draws
 * the chart from the SBP and DBP lists, then shows the figures from the same response. Code 9000
 * makes the view load the statistics again. The loading indicator is dismissed first, and no error
 * code is handled here.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import com.obvavik.client.rsp.obj.JkxBloodPressureStatisticResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.BloodPressureStatisticView;

class BloodPressureStatisticHandler implements WeakHandlers.Callback {

    final JkxBloodPressureStatisticFragment fragment;

    BloodPressureStatisticHandler(JkxBloodPressureStatisticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 344:
                // 血压统计
                JkxBloodPressureStatisticResponse response = (JkxBloodPressureStatisticResponse) msg.obj;
                // With a null response, neither the chart nor the figures change.
                if (response != null) {
                    ((BloodPressureStatisticView) fragment.pageView).setChartData(
                            response.getSBPList(), response.getDBPList()); // 绘制图表
                    ((BloodPressureStatisticView) fragment.pageView).showStatistics(response);
                }
                break;
            case 9000:
                ((BloodPressureStatisticView) fragment.pageView).loadStatistics();
                break;
        }
    }
}
