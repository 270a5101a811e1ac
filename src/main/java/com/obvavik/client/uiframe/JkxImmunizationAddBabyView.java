/*
 * Runs a form for adding a baby: the user picks a birth date and one of three bind methods, types
 * the matching value, and confirm either sends a lookup or, once a result is shown, resets the
 * form. initViews inflates and binds the widgets, and initData relies on those fields to set up
 * the title bar, listeners and both pickers. Outcomes leave through callback.onPageResult: 1 to
 * close, 2 from the barcode icon, 3 with a lookup request, 4 with a save request. fillBabyInfo
 * shows the lookup result and sets hasBabyInfo, which switches confirm from querying to resetting.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obvavik.client.R;
import com.obvavik.client.bean.Interval;
import com.obvavik.client.request.obj.AddBabyRequest;
import com.obvavik.client.rsp.obj.JkxImmunizationAddBabyResponse;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.IdCardValidator;
import com.obvavik.client.tool.PrivacyUtils;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CustomAlertDialog;
import com.obvavik.client.view.pickerview.Constant;
import com.obvavik.client.view.pickerview.MesureTimePickerView;
import com.obvavik.client.view.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Date;

public class JkxImmunizationAddBabyView extends BaseFrameView implements View.OnClickListener {
	@Bind(R.id.iv_bar_code)
	ImageView ivBarCode;
	@Bind(R.id.tv_date_birth)
	TextView tvDateBirth;//出生日期
	@Bind(R.id.ll_date_birth)
	LinearLayout llDateBirth;//出生日期
	@Bind(R.id.tv_bind)
	TextView tvBind;//绑定方式
	@Bind(R.id.ll_bind)
	LinearLayout llBind;//绑定方式
	@Bind(R.id.ll_bind_way)
	LinearLayout llBindWay;//绑定方式
	@Bind(R.id.ll_baby_info)
	LinearLayout llBabyInfo;//宝宝信息
	@Bind(R.id.tv_bind_way)
	TextView tvBindWay;//绑定方式
	@Bind(R.id.hint_view)
	View hintView;
	@Bind(R.id.select_bind_way)
	TextView selectBindWay;//绑定方式说明
	@Bind(R.id.bt_confirm)
	Button btConfirm;
	@Bind(R.id.tv_baby_name)
	TextView tvBabyName;//宝宝信息
	@Bind(R.id.tv_baby_sex)
	TextView tvBabySex;
	@Bind(R.id.tv_baby_birthday)
	TextView tvBabyBirthday;
	@Bind(R.id.tv_baby_sfcode)
	TextView tvBabySfcode;
	@Bind(R.id.mother_name)
	TextView motherName;
	@Bind(R.id.tv_mother_phone)
	TextView tvMotherPhone;
	@Bind(R.id.tv_mother_sfcode)
	TextView tvMotherSfcode;
	@Bind(R.id.fetal_times)
	EditText fetalTimes;//生产胎次
	@Bind(R.id.ll_fetal_times)
	LinearLayout llFetalTimes;//生产胎次
	boolean fetalMode;
	private Button saveButton;
	/**
	 * True from a non-null fillBabyInfo until resetForm; onClick uses it to choose between
	 * resetting and sending a query.
	 */
	private boolean hasBabyInfo;
	private TimePickerView birthPicker;//时间选择器
	private MesureTimePickerView bindPicker;//绑定方式
	/**
	 * Holds the three bind choices; their label texts are the exact strings onClick compares
	 * tvBind against.
	 */
	ArrayList<Interval> bindOptions;
	/**
	 * HID of the last shown lookup result, sent on save; it stays null until fillBabyInfo receives
	 * data.
	 */
	private String babyHid;
	boolean manualInput;
	public JkxImmunizationAddBabyView(Context contex, BaseFrameParams params) {
		super(contex, params);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_immunization_add_baby_view, null);
		// Fills the @Bind fields from the inflated layout through the generated ViewBinder;
		// everything set up in initData depends on this.
		ButterKnife.bind(this, view);
	}
	@Override
	protected void initData() {
		// Runs first because it assigns saveButton, which resetForm and fillBabyInfo later show or
		// hide.
		initTitleBar();
		bindListeners();
		initTimePicker();
		initBindPicker();
	}

	private void initTimePicker() {
		birthPicker=new TimePickerView(context, Constant.Type.YEAR_MONTH_DAY);
		// Opens the date picker on today's date.
		birthPicker.setTime(new Date());
		birthPicker.setCyclic(true);
		birthPicker.setCancelable(false);
		birthPicker.setOnTimeSelectListener(new BabyBirthTimeSelectListener(this));//接种者生日选择监听
	}

	/**
	 * Returns the form to query state: confirm is relabelled, the save button and result panel are
	 * hidden, and the date and bind type are cleared, while the typed bind value and the fetal
	 * count keep their text.
	 */
	private void resetForm() {
		btConfirm.setText("确定");
		hasBabyInfo=false;
		saveButton.setVisibility(View.GONE);
		tvDateBirth.setText("");
		tvBind.setText("");
		hintView.setVisibility(View.GONE);
		llBindWay.setVisibility(View.GONE);
		ivBarCode.setVisibility(View.GONE);
		llBabyInfo.setVisibility(View.GONE);
	}

	private void initBindPicker() {
		bindOptions =new ArrayList<>();
		bindPicker =new MesureTimePickerView(context, Constant.TypeW.TIME_INTERVAL);
		// Changing any of these labels also requires changing the matching string comparison in
		// onClick. For example, renaming "条形码" would make a barcode lookup set no identifier.
		bindOptions.add(new Interval(3L,"母亲身份证号"));
		bindOptions.add(new Interval(2L,"宝宝编码"));
		bindOptions.add(new Interval(1L,"条形码"));
		bindPicker.setPicker(bindOptions);
		bindPicker.setCyclic(false);
		bindPicker.setCancelable(false);
		// Preselects index 0, the mother ID card option.
		bindPicker.setSelectOptions(0);
		bindPicker.setOnoptionsSelectListener(new BindWayOptionsSelectListener(this));
	}


	private void bindListeners() {
		llDateBirth.setOnClickListener(this);
		llBind.setOnClickListener(this);
		btConfirm.setOnClickListener(this);
		llBindWay.setOnClickListener(this);
		ivBarCode.setOnClickListener(this);
		selectBindWay.setOnClickListener(this);
		tvBindWay.addTextChangedListener(new BindWayTextWatcher(this));
	}
	private void initTitleBar() {
		Button titleLeft = (Button) view.findViewById(R.id.jkx_title_left_btn);
		// The right title button becomes the save button. fillBabyInfo shows it and resetForm
		// hides it.
		saveButton = (Button) view.findViewById(R.id.jkx_title_right_btn);
		titleLeft.setVisibility(View.VISIBLE);
		saveButton.setText("保存");
		TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
		title.setText("添加宝宝");
		titleLeft.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	public void attachHandler(Handler msgInterceptor) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), msgInterceptor);
	}

	private void showAlert(String title, String message) {
		// Shows a dialog with a single button labelled from R.string.ok, and hands the press to
		// DismissOnConfirmCallback.
		CustomAlertDialog.show(context, 9, null, title, message, new String[]{context.getResources().getString(R.string.ok)}, new DismissOnConfirmCallback(this));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn://关闭视图
				callback.onPageResult(1, null);
			break;
			case R.id.jkx_title_right_btn:
				AddBabyRequest saveRequest=new AddBabyRequest();
				// A save carries only the HID from the last lookup, not the form fields.
				saveRequest.setHid(babyHid);
				callback.onPageResult(4,saveRequest);
				break;
			case R.id.ll_date_birth:
				birthPicker.show();
				break;
			case R.id.ll_bind:
				bindPicker.show();
				break;
			case R.id.select_bind_way:
				showAlert("绑定方式说明","绑定儿童的方式有三种母亲身份证号码，条形码，儿童编码。其中条形码为儿童接种证上的条形码，儿童编码为接种证上的儿童编码。");
				break;
			case R.id.iv_bar_code:
				callback.onPageResult(2, null);
				break;
			case R.id.bt_confirm:
				// Once a result is shown, confirm clears the form instead of querying again.
				if (hasBabyInfo) {
					resetForm();
				} else {
					// negative when the birth date lies after today
					if (DateUtils2.elapsedSince(tvDateBirth.getText().toString())<0) {
						ToastUtil.show(context,"宝宝出生日期不能大于当前日期",0);
					}
					else {
						// The birthday is always sent, and the tvBind label picks which one
						// identifier is added. For example, the label "宝宝编码" with the input " A12
						// " sets babyCode to "A12". With no label chosen, the request still goes
						// out carrying only the birthday.
						AddBabyRequest queryRequest=new AddBabyRequest();
						queryRequest.setBirthday(tvDateBirth.getText().toString());
						if ("条形码".equals(tvBind.getText().toString())) {
							queryRequest.setBarCode(tvBindWay.getText().toString().trim());
						} else if ("宝宝编码".equals(tvBind.getText().toString())) {
							queryRequest.setBabyCode(tvBindWay.getText().toString().trim());
						} else if ("母亲身份证号".equals(tvBind.getText().toString())) {
							IdCardValidator idCardValidator=new IdCardValidator();
							// An invalid ID shows a toast, and break leaves the switch, so no
							// request is sent.
							if (!idCardValidator.isValid(tvBindWay.getText().toString().trim())) {
								ToastUtil.show(context,"母亲身份证格式有误",0);
								break;
							}else
								queryRequest.setMotherIdCard(tvBindWay.getText().toString().trim());
							// The fetal count is sent only on the mother ID path, and its text is
							// not trimmed.
							queryRequest.setFetalTimes(fetalTimes.getText().toString());
						}
						callback.onPageResult(3,queryRequest);
					}
				}
			break;
		}
	}

	/**
	 * Setting this text also fires the TextWatcher attached in bindListeners.
	 */
	public void setBindWay(String content) {
		tvBindWay.setText(content);
	}
	/**
	 * Null data is ignored and the form stays in query state. Otherwise the result panel is shown,
	 * confirm becomes reset, and the HID is kept for the save request.
	 */
	public void fillBabyInfo(JkxImmunizationAddBabyResponse data) {
//填充宝宝信息
		if (data!=null){
			llBabyInfo.setVisibility(View.VISIBLE);
			saveButton.setVisibility(View.VISIBLE);
			btConfirm.setText("重置");
			hasBabyInfo=true;
			tvBabyName.setText(data.getNAME());
			tvBabySex.setText(PrivacyUtils.formatGender(data.getGENDER()));
			tvBabyBirthday.setText(data.getBIRTHDAY());
			tvBabySfcode.setText(data.getSFCODE());
			motherName.setText(data.getMOTHER());
			tvMotherPhone.setText(data.getMOTHERMOBILE());
			tvMotherSfcode.setText(data.getMOTHERSFCODE());
			babyHid=data.getHID();
		}
	}//填充宝宝信息结束
}
