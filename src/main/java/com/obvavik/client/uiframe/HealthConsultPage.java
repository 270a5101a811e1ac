/*
 * Static health-consultation screen: it inflates its layout, titles the bar and wires the back
 * button, whose click reports action code 1 through the page callback; clicks on other views do
 * nothing.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;

public class HealthConsultPage extends BaseFrameView implements View.OnClickListener{

	
	public HealthConsultPage(Context context, PageCallback callback) {
		super(context, callback);
	}


	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_convertion, null);
	}

	
	@Override
	protected void initData() {
		setupTitleBar();
	}
	
	
	//标题栏
	private void setupTitleBar (){		
		TextView centerText = (TextView) view
				.findViewById(R.id.jkx_title_center);
		centerText.setText("健康咨询");
		// The left button is made visible and handled by this page's onClick.
		Button titleButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
		titleButton.setVisibility(View.VISIBLE);	
		titleButton.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		default:
			break;
		}
	}
}
