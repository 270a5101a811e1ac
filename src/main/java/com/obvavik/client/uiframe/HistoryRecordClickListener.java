/*
 * Handles a click on one history record by bundling the record id, record type "7" and the
 * statistic view's date field under the key MEMBER_ID. It sends them through the statistic view's
 * page callback with code 5.
 */
package com.obvavik.client.uiframe;

import android.os.Bundle;
import android.view.View;

import com.obvavik.client.rsp.obj.HISTORYResponse;

class HistoryRecordClickListener implements View.OnClickListener
{

  final BloodPressureStatisticView statisticView;
  final HISTORYResponse historyresponse;

  HistoryRecordClickListener(BloodPressureStatisticView bloodpressurestatisticview, HISTORYResponse historyresponse1)
  {
    statisticView = bloodpressurestatisticview;
    historyresponse = historyresponse1;
  }

  @Override
  public void onClick(View v)
  {
    Bundle bundle = new Bundle();
    bundle.putString("RECORD_ID", historyresponse.getID());
    // This is the same record type AdviceEvaluateListener sends; the two differ in callback code,
    // 5 here and 6 there.
    bundle.putString("RECORD_TYPE", "7");
    bundle.putString("MEMBER_ID", statisticView.date);
    statisticView.callback.onPageResult(5, bundle);
  }
}
