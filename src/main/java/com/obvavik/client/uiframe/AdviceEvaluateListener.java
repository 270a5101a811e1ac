/*
 * Handles a click on one doctor advice's evaluation button. It packs the history record id, record
 * type "7" and that advice's doctor id into a Bundle, then sends it through the statistic view's
 * page callback with code 6.
 */
package com.obvavik.client.uiframe;

import android.os.Bundle;
import android.view.View;

import com.obvavik.client.rsp.obj.ADVICEResponse;

class AdviceEvaluateListener implements View.OnClickListener
{

  final AdviceExpandListener own;
  final ADVICEResponse advicereponse;

  AdviceEvaluateListener(AdviceExpandListener expandListener, ADVICEResponse response)
  {
	  own = expandListener;
	  advicereponse = response;
  }

  @Override
  public void onClick(View view)
  {
    Bundle bundle = new Bundle();
    bundle.putString("RECORD_ID", own.historyresponse.getID());
    bundle.putString("RECORD_TYPE", "7");
    bundle.putString("DOCTOR_ID", advicereponse.getD_ID());
    // The expand listener supplies both the history record and the statistic view, so this
    // listener keeps only the one advice it was built for.
    own.statisticView.callback.onPageResult(6, bundle);
  }
}
