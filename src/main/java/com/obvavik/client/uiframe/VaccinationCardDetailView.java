/*
 * Shows one vaccination record read-only. initData sets up the title bar and looks up the detail
 * fields, and only then can fillData copy each value from a JkxVaccinationCardItemResponse. A null
 * or empty value is shown as "无", and the free or paid label is shown depending on the record. The
 * back button returns code 1.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.rsp.obj.JkxVaccinationCardItemResponse;
import com.obvavik.client.tool.ViewUtils;

public class VaccinationCardDetailView extends BaseFrameView implements
										View.OnClickListener{
	private TextView nameView;
	private TextView freeView;
	private TextView noFreeView;
	private TextView dateView;
	private TextView partView;
	private TextView batchView;
	private TextView unitView;
	private TextView doseView;
	private TextView priceView;
	
	public VaccinationCardDetailView(Context context,PageCallback cb) {
		super(context,cb);
	}
	
	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_vaccination_card_detail, null);
		
	}

	public void setTitleHandler(Handler hdlr){
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), hdlr);
	}
	private void initDetailViews(){
		nameView = (TextView)view.findViewById(R.id.vaccination_name);
		freeView = (TextView)view.findViewById(R.id.free);
		noFreeView = (TextView)view.findViewById(R.id.no_free);
		dateView = (TextView)view.findViewById(R.id.date);
		partView = (TextView)view.findViewById(R.id.icon_jzbw);
		batchView = (TextView)view.findViewById(R.id.icon_ph);
		unitView = (TextView)view.findViewById(R.id.icon_jzdw);
		doseView = (TextView)view.findViewById(R.id.icon_jzjc);
	}
	/**
	 * Example: an inoc_time of "2" is shown as "第2剂".
	 */
	public void fillData(JkxVaccinationCardItemResponse response){
		nameView.setText(textOrNone(response.getInoc_bact_code_name()));
		// Only the exact value "1" shows the free label; null or any other value shows the paid
		// label.
		if("1".equals(response.getInoc_free())){
			freeView.setVisibility(View.VISIBLE);
			noFreeView.setVisibility(View.GONE);
		}else{
			freeView.setVisibility(View.GONE);
			noFreeView.setVisibility(View.VISIBLE);
		}
		dateView.setText(textOrNone(response.getInoc_date()));
		partView.setText(textOrNone(response.getInoc_corp_code_name()));
		batchView.setText(textOrNone(response.getInoc_batchno()));
		unitView.setText(textOrNone(response.getInoc_depa_code()));
		// A missing dose count shows "无" instead of the wrapped text.
		doseView.setText("".equals(response.getInoc_time())||response.getInoc_time() == null ? "无" : "第"+response.getInoc_time()+"剂");
	}
	
	/**
	 * Checks "".equals first, so a null content gives "无" instead of throwing.
	 */
	private String textOrNone(String content){
		return "".equals(content)||content == null ? "无" : content;
	}
	
	private void initTitleBar(){
		Button leftBtn = (Button)view.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		TextView title_center=(TextView) view.findViewById(R.id.jkx_title_center);
		TextView title_right=(TextView)view.findViewById(R.id.jkx_title_rights);
		// Taps on the right-hand title reach the default case in onClick and do nothing.
		title_right.setOnClickListener(this);
		title_center.setText("接种记录详情");
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		initTitleBar();
		initDetailViews();
	}

}
