/*
 * Displays blood sugar statistics on the fragment's StatisticPage. Code 347 fills the pie chart
 * from the PIE list, the line chart from the BEFORE and AFTER lists, and then the summary from the
 * whole response. Code 9000 reloads the summary. The loading indicator is dismissed first, and
 * errors are not handled here.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import com.obvavik.client.rsp.obj.JkxBloodSugarStatisticResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.StatisticPage;

class BloodSugarStatisticHandler implements WeakHandlers.Callback {

    final JkxBloodSugarStatisticFragment fragment;

    BloodSugarStatisticHandler(JkxBloodSugarStatisticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 347:
                // 血糖统计
                JkxBloodSugarStatisticResponse response = (JkxBloodSugarStatisticResponse) msg.obj;
                // A null response leaves all three displays as they are.
                if (response != null) {
                    ((StatisticPage) fragment.pageView).showPieData(response.getPIEList());
                    ((StatisticPage) fragment.pageView).showLineData(response.getBEFOREList(),
                            response.getAFTERList());
                    ((StatisticPage) fragment.pageView).showStatistic(response);
                }
                break;
            case 9000:
                ((StatisticPage) fragment.pageView).loadSummary();
                break;
        }
    }
}
