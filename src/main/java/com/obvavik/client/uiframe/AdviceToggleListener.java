/*
 * Expands or collapses the doctor-advice rows under one week-report item. It keeps the open or
 * closed state in the response's IS_POPUPOUT string, so the state lives on the shared
 * HISTORYResponse rather than in this listener. Expanding inflates one row per advice, fills in
 * the doctor's name and text, and attaches an evaluation listener. That evaluation listener
 * reaches back through this listener's response and outer page. Collapsing empties the container.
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

class AdviceToggleListener implements View.OnClickListener {

	/**
	 * Package-private because WeekAdviceEvaluateClickListener reads the record ID from it when an
	 * advice is evaluated.
	 */
	final HISTORYResponse response;
	private final TextView toggleText;
	/**
	 * Copied from the advice list's size when the page built this listener, so the loop below
	 * renders exactly this many rows.
	 */
	private final int adviceCount;
	private final ViewGroup adviceContainer;

    AdviceToggleListener(StatisticPage outer, HISTORYResponse response,
                         TextView toggleText, int adviceCount, ViewGroup adviceContainer) {
		super();
		this.outer = outer;
		this.response = response;
		this.toggleText = toggleText;
		this.adviceCount = adviceCount;
		this.adviceContainer = adviceContainer;
	}

	public void onClick(View v) {
		int count = adviceCount;
		// Only the exact string "false" counts as closed; any other value takes the collapse
		// branch.
		if (response.getIS_POPUPOUT().equals("false")) {
			toggleText.setText("收缩");
			for (int i = 0; i < count; i++) {
				response.setIS_POPUPOUT("true");
				View view_item = LayoutInflater.from(outer.context).inflate(R.layout.doctor_advice_item, null);
				adviceContainer.addView(view_item);
				ADVICEResponse advice=(ADVICEResponse) response.getADVICEList().get(i);
				TextView tv_doctor_name = (TextView) view_item.findViewById(R.id.tv_doctor_name);
				tv_doctor_name.setText(advice.getD_NAME() + " 医生");
				TextView tv_doctor_advice = (TextView) view_item.findViewById(R.id.tv_doctor_advice);
				tv_doctor_advice.setText(advice.getADVICE());
				Button bt_evaluation = (Button) view_item.findViewById(R.id.bt_evaluation);
				bt_evaluation.setOnClickListener(new WeekAdviceEvaluateClickListener(this,advice));
				// The button is made non-clickable after its listener is set, because
				// setOnClickListener makes a view clickable again; with this order, a button for
				// advice with E_STATUS "1" ignores taps.
				if ("1".equals(advice.getE_STATUS())) {
					bt_evaluation.setText("已评价");
					bt_evaluation.setBackgroundResource(R.drawable.bg_shap_button_5);
					bt_evaluation.setFocusable(false);
					bt_evaluation.setClickable(false);
				}
			}
		} else {
			toggleText.setText("展开");
			response.setIS_POPUPOUT("false");
			// Every row is dropped here, so the next expand inflates fresh rows and never stacks
			// them onto old ones.
			adviceContainer.removeAllViews();
		}

	}

    /**
     * Provides the context used to inflate rows, and through it the evaluation listener reaches
     * the page callback.
     */
    final StatisticPage outer;
}
