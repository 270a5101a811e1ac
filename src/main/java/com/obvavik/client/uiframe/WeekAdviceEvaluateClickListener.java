/*
 * Asks the page to evaluate one doctor's advice: it puts the week record's ID from the toggle
 * listener's response, record type "6" and the advice's doctor ID into a Bundle, then passes it to
 * the page callback with code 6.
 */
package com.obvavik.client.uiframe;

import android.os.Bundle;
import android.view.View;

import com.obvavik.client.rsp.obj.ADVICEResponse;

class WeekAdviceEvaluateClickListener implements View.OnClickListener {
	private final ADVICEResponse advice;

    WeekAdviceEvaluateClickListener(AdviceToggleListener toggleListener,ADVICEResponse advice) {
		super();
		outer = toggleListener;
		this.advice=advice;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("RECORD_ID", outer.response.getID());
		bundle.putString("RECORD_TYPE","6");
		bundle.putString("DOCTOR_ID", advice.getD_ID());
        outer.outer.callback.onPageResult(6, bundle);
	}

    private final AdviceToggleListener outer;
}
