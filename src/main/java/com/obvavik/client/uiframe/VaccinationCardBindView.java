/*
 * Shows a form that binds a vaccination card to a child. fillBabyInfo fills in the child's name,
 * birthday, relation and gender and keeps the child's ID. The submit button sends a
 * CardBindRequest with that ID and the trimmed card code as code 2, and the back button sends code
 * 1. initData creates the title bar and then the form, and it must run before fillBabyInfo because
 * it looks up the views that fillBabyInfo writes. Tapping the date label opens a year-month-day
 * picker whose choice goes to VaccinationCardTimeSelectListener.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.BabyBindRequest;
import com.obvavik.client.request.obj.CardBindRequest;
import com.obvavik.client.rsp.obj.JkxBabyInfoResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.pickerview.Constant;
import com.obvavik.client.view.pickerview.TimePickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VaccinationCardBindView extends BaseFrameView implements
														View.OnClickListener, RadioGroup.OnCheckedChangeListener{
	private TextView titleView;
	private TextView nameView;
	TextView birthView;
	private Button submitButton;
	private RadioGroup genderGroup;
	private TimePickerView timePicker;
	/**
	 * "1" matches RadioButton1 and "2" matches RadioButton2; onCheckedChanged and fillBabyInfo
	 * keep this value in step with the radio group.
	 */
	private String gender = "1";
	private EditText codeEdit;
	/**
	 * Stays empty until fillBabyInfo runs, so a submit before that sends an empty child ID.
	 */
	private String childId = "";
	private String extra = "";
	private BabyBindRequest bindRequest = new BabyBindRequest();
	private TextView genderView;
	private TextView relationView;
	/**
	 * Parallel arrays: relationNames[i] is the label for relationIds[i], so the id "14" shows the
	 * third name.
	 */
	private static String[] relationNames = {"儿子","女儿","孙子","孙女","外孙子","外孙女"};
	private static String[] relationIds = {"1","2","14","15","16","17"};
	
	
	public VaccinationCardBindView(Context context,PageCallback cb){
		super(context,cb);
	}
	
	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_vaccination_card_bind,
				null);
	}

	private void initTimePicker(){
		timePicker = new TimePickerView(context,Constant.Type.YEAR_MONTH_DAY);
		timePicker.setCyclic(true);
		timePicker.setCancelable(false);
		timePicker.setOnTimeSelectListener(new VaccinationCardTimeSelectListener(this));
		
	}
	
	/**
	 * Creates a new formatter on each call and returns a four-digit year, month and day joined by
	 * hyphens.
	 */
	public static String formatDate(Date date) {
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return dateFormat.format(date);
	}
	private void initTitleBar(){
		Button leftBtn = (Button)view.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		titleView = (TextView)view.findViewById(R.id.jkx_title_center);
		titleView.setText("接种卡绑定");
	}
	private void initBindForm(){
		nameView = (TextView)view.findViewById(R.id.name);
		birthView = (TextView)view.findViewById(R.id.date);
		birthView.setOnClickListener(this);
		initTimePicker();
		submitButton = (Button)view.findViewById(R.id.btn_OK);
		submitButton.setOnClickListener(this);
		genderGroup = (RadioGroup)view.findViewById(R.id.radioGroup);
		genderGroup.check(R.id.RadioButton1);
		genderGroup.setOnCheckedChangeListener(this);
		codeEdit = (EditText)view.findViewById(R.id.vaccination_code);
		genderView = (TextView)view.findViewById(R.id.sexes);
		relationView = (TextView)view.findViewById(R.id.relation);
	}
	
	public void fillBabyInfo(JkxBabyInfoResponse info){
		nameView.setText(info.getCHILD_NAME());
		birthView.setText(info.getCHILD_BIRTHDAY());
		childId = info.getID();
		titleView.setText("接种卡绑定");
		setRelationText(relationView,info.getCHILD_RELATION_ID());
		// An empty gender leaves the current selection. Any other value that is not "1", including
		// null, selects the second button and sets gender to "2".
		if(!"".equals(info.getCHILD_GENDER())){
			if("1".equals(info.getCHILD_GENDER())){
				gender = "1";
				
				genderGroup.check(R.id.RadioButton1);
				genderView.setText("男");
			}
			else{
				gender = "2";
				genderGroup.check(R.id.RadioButton2);
				genderView.setText("女");
			}
		}
	}
	/**
	 * Looks for id in relationIds and shows the matching name. An unknown id leaves the text
	 * unchanged, and id must not be null because equals is called on it.
	 */
	private void setRelationText(TextView v,String id){
		int count = relationIds.length;
		for(int i = 0;i <count;i++){
			if(id.equals(relationIds[i])){
				v.setText(relationNames[i]);
				break;
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.date:
			timePicker.startThread();
			timePicker.show();
			break;
		case R.id.btn_OK:
			CardBindRequest cardRequest = new CardBindRequest();
			cardRequest.setChildId(childId);
			// Trims the card code so that spaces around the typed value are not sent.
			cardRequest.setCardCode(codeEdit.getText().toString().trim());
			callback.onPageResult(2, cardRequest);
			break;
		}
	}
	public void setTitleHandler(Handler hdlr){
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), hdlr);
	}

	@Override
	protected void initData() {
		initTitleBar();
		initBindForm();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id leaves gender unchanged.
		switch(checkedId){
		case R.id.RadioButton1:
				gender = "1";
			break;
		case R.id.RadioButton2:
				gender = "2";
		}
	}
}
