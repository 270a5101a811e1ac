/*
 * Toggles the doctor-advice section of one history record open or closed, keeping the open state
 * as the string flag IS_POPUPOUT on the record itself. Opening inflates one row per advice into
 * the given layout and wires each row's evaluation button to an AdviceEvaluateListener. Closing
 * removes every row again. The number of rows comes from adviceSize, fixed at construction, rather
 * than from the advice list.
 */
package com.obvavik.client.uiframe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.rsp.obj.ADVICEResponse;
import com.obvavik.client.rsp.obj.HISTORYResponse;

class AdviceExpandListener
  implements View.OnClickListener
{

  final BloodPressureStatisticView statisticView;
  final HISTORYResponse historyresponse;
  final TextView tvExpand;
  final int adviceSize;
  final ViewGroup adviceLayout;

  AdviceExpandListener(BloodPressureStatisticView bloodpressurestatisticview, HISTORYResponse historyresponse1, TextView textview, int i, ViewGroup viewgroup)
  {
    statisticView = bloodpressurestatisticview;
    historyresponse = historyresponse1;
    tvExpand = textview;
    adviceSize = i;
    adviceLayout = viewgroup;
  }

  @Override
  public void onClick(View view)
  {
    // The flag is read with equals on the getter's result, so it must be non-null; any value other
    // than "false", such as "true", takes the closing branch.
    if (historyresponse.getIS_POPUPOUT().equals("false"))
    {
      tvExpand.setText("\u6536\u7F29");
      historyresponse.setIS_POPUPOUT("true");
      // adviceSize must not exceed the advice list length, since get(i) is called for each index
      // below it; with 3 advices and adviceSize 3, three rows are added.
      for (int i = 0; i < adviceSize; i++)
      {
        historyresponse.setIS_POPUPOUT("true");
        View view1 = LayoutInflater.from(statisticView.context).inflate(R.layout.doctor_advice_item, null);
        adviceLayout.addView(view1);
        ADVICEResponse adviceresponse = (ADVICEResponse)historyresponse.getADVICEList().get(i);
        ((TextView)view1.findViewById(R.id.tv_doctor_name)).setText(adviceresponse.getD_NAME() + " \u533B\u751F");
        TextView textview1 = (TextView)view1.findViewById(R.id.tv_doctor_advice);
        textview1.setText(adviceresponse.getADVICE());
        Button button = (Button)view1.findViewById(R.id.bt_evaluation);
        button.setOnClickListener(new AdviceEvaluateListener(this, adviceresponse));
        // An E_STATUS of "1" marks an advice as already evaluated: the button gets a different
        // label and background and stops taking clicks, though its listener stays set.
        if ("1".equals(adviceresponse.getE_STATUS()))
        {
          button.setText("\u5DF2\u8BC4\u4EF7");
          button.setBackgroundResource(R.drawable.bg_shap_button_5);
          button.setFocusable(false);
          button.setClickable(false);
        }
      }
    } else
    {
      tvExpand.setText("展开");
      historyresponse.setIS_POPUPOUT("false");
      // Clearing every row here is what lets the next open rebuild the rows without duplicating
      // them.
      adviceLayout.removeAllViews();
    }
  }
}
