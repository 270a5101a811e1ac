/*
 * Shows one constitution test result. requestResult sends a HealthKindRequest for the MEMBER_ID in
 * the arguments through callback code 2, and setResult stores the response and fills in the name,
 * sex, age, nine score bars with their numbers, a row per doctor advice, the update time and the
 * primary type. setArguments must be called before requestResult, and setResult before any button
 * that reads result is clicked. Each advice row gets a DoctorAdviceClickListener that reads back
 * from the shared result field by index. Buttons report through the callback: 1 back, 3 send to
 * doctor, 5 open the type description, 6 restart.
 */
package com.obvavik.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.HealthKindRequest;
import com.obvavik.client.rsp.obj.DoctorAdviceResponse;
import com.obvavik.client.rsp.obj.JkxSignQueryHealthKindResultResponse;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 测试结果页面
 */
public class ConstitutionResultPage extends BaseFrameView implements
		View.OnClickListener {
	private TextView nameView;// 姓名
	private TextView genderView;// 性别
	private TextView ageView;// 年龄

	private ProgressBar mileBar;
	private TextView mileScore;// 平和
	private ProgressBar gasWeaknessBar;
	private TextView gasWeaknessScore;// 气虚
	private ProgressBar sunWeaknessBar;
	private TextView sunWeaknessScore;// 阳虚
	private ProgressBar shadeWeaknessBar;
	private TextView shadeWeaknessScore;// 阴虚
	private ProgressBar phlegmDampBar;
	private TextView phlegmDampScore;// 痰湿
	private ProgressBar dampHotBar;
	private TextView dampHotScore;// 湿热
	private ProgressBar bloodStasisBar;
	private TextView bloodStasisScore;// 血瘀
	private ProgressBar gasStasisBar;
	private TextView gasStasisScore;// 气郁
	private ProgressBar specialBar;
	private TextView specialScore;// 特禀

	private Button sendDoctorButton; // 推荐给医生
	private Button evaluationButton; // 我的评价

	private String primaryType;// 主要体质

	private LinearLayout doctorAdviceLayout;
	private TextView doctorNameView;// 医生名字
	private TextView dateView;// 日期
	private TextView doctorAdviceView;// 医生建议内容
	private TextView statusView;// 您的主要体质的描述
	private TextView seePhysicalView; // 查看该体质描述
	private Button restartButton; // 重新测试

	/**
	 * Reused for every request; only its member id is set before it is handed to the callback.
	 */
	private HealthKindRequest healthKindRequest = new HealthKindRequest();
	/**
	 * Read for MEMBER_ID and passed back unchanged on restart.
	 */
	private Bundle arguments;
	/**
	 * Package-visible so DoctorAdviceClickListener can look up advice entries by index; null until
	 * setResult runs.
	 */
	JkxSignQueryHealthKindResultResponse result; // 体质检测结果信息

	public ConstitutionResultPage(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_sign_health_kind_distinguish_result, null);
	}

	@Override
	protected void initData() {
		setupTitleBar();
		bindViews();
	}

	private void setupTitleBar() {
		Button backBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		TextView titleView = (TextView) view.findViewById(R.id.jkx_title_center);
		titleView.setText("中医体质辨别");
		backBtn.setOnClickListener(this);
	}

	private void bindViews() {
		nameView = (TextView) view.findViewById(R.id.tv_name);
		genderView = (TextView) view.findViewById(R.id.tv_sex);
		ageView = (TextView) view.findViewById(R.id.tv_age);

		mileBar = (ProgressBar) view.findViewById(R.id.pb_MILE);
		gasWeaknessBar = (ProgressBar) view.findViewById(R.id.pb_GAS_WEAKNESS);
		sunWeaknessBar = (ProgressBar) view.findViewById(R.id.pb_SUN_WEAKNESS);
		shadeWeaknessBar = (ProgressBar) view
				.findViewById(R.id.pb_SHADE_WEAKNESS);
		phlegmDampBar = (ProgressBar) view.findViewById(R.id.pb_PHLEGM_DAMP);
		dampHotBar = (ProgressBar) view.findViewById(R.id.pb_DAMP_HOT);
		bloodStasisBar = (ProgressBar) view.findViewById(R.id.pb_BOOD_STATIS);
		gasStasisBar = (ProgressBar) view.findViewById(R.id.pb_GAS_STASIS);
		specialBar = (ProgressBar) view.findViewById(R.id.pb_SPECIAL);

		mileScore = (TextView) view.findViewById(R.id.tv_number_MILE);
		gasWeaknessScore = (TextView) view
				.findViewById(R.id.tv_number_GAS_WEAKNESS);
		sunWeaknessScore = (TextView) view
				.findViewById(R.id.tv_number_SUN_WEAKNESS);
		shadeWeaknessScore = (TextView) view
				.findViewById(R.id.tv_number_SHADE_WEAKNESS);
		phlegmDampScore = (TextView) view
				.findViewById(R.id.tv_number_PHLEGM_DAMP);
		dampHotScore = (TextView) view.findViewById(R.id.tv_number_DAMP_HOT);
		bloodStasisScore = (TextView) view
				.findViewById(R.id.tv_number_BOOD_STATIS);
		gasStasisScore = (TextView) view
				.findViewById(R.id.tv_number_GAS_STASIS);
		specialScore = (TextView) view.findViewById(R.id.tv_number_SPECIAL);

		sendDoctorButton = (Button) view.findViewById(R.id.bt_send_doctor);
		evaluationButton = (Button) view.findViewById(R.id.bt_evaluation);
		doctorAdviceLayout = (LinearLayout) view
				.findViewById(R.id.layout_doctor_advice);
		doctorNameView = (TextView) view.findViewById(R.id.tv_doctor_name);
		dateView = (TextView) view.findViewById(R.id.tv_date);
		doctorAdviceView = (TextView) view.findViewById(R.id.tv_doctor_advice);
		restartButton = (Button) view.findViewById(R.id.bt_restart);
		statusView = (TextView) view.findViewById(R.id.tv_status);
		seePhysicalView = (TextView) view.findViewById(R.id.tv_see_physical);

		// 隐藏医生建议区域
		doctorAdviceLayout.setVisibility(View.GONE);

		sendDoctorButton.setOnClickListener(this);
		evaluationButton.setOnClickListener(this);
		restartButton.setOnClickListener(this);
		seePhysicalView.setOnClickListener(this);

	}

	public void setArguments(Bundle arguments) {
		this.arguments = arguments;
	}

	/**
	 * 获取健康测试结果
	 */
	public void requestResult() {

		// arguments must already be set, otherwise this dereferences null.
		healthKindRequest.setMemberId(arguments.getString("MEMBER_ID"));
		callback.onPageResult(2, healthKindRequest);

	}

	/**
	 * 展示测试结果
	 */
	public void setResult(JkxSignQueryHealthKindResultResponse result) {
		this.result = result;
		fillResult();

	}

	/**
	 * 展示测试结果
	 */
	@SuppressLint("NewApi")
	private void fillResult() {
		nameView.setText(result.getNAME());// 姓名

		genderView.setText(result.getSEX());// 性别
		ageView.setText(result.getAGE() + "岁");// 年龄

		// Each score string must parse as an int. The bar takes the number, clamped by ProgressBar
		// to its max, and the text view below repeats the raw string, e.g. "42" fills the bar to
		// 42 and prints "42".
		mileBar.setProgress(Integer.parseInt(result.getMILE()));
		gasWeaknessBar.setProgress(Integer.parseInt(result.getGAS_WEAKNESS()));
		sunWeaknessBar.setProgress(Integer.parseInt(result.getSUN_WEAKNESS()));
		shadeWeaknessBar.setProgress(Integer.parseInt(result
				.getSHADE_WEAKNESS()));
		phlegmDampBar.setProgress(Integer.parseInt(result.getPHLEGM_DAMP()));
		dampHotBar.setProgress(Integer.parseInt(result.getDAMP_HOT()));
		bloodStasisBar.setProgress(Integer.parseInt(result.getBOOD_STATIS()));
		gasStasisBar.setProgress(Integer.parseInt(result.getGAS_STASIS()));
		specialBar.setProgress(Integer.parseInt(result.getSPECIAL()));

		mileScore.setText(result.getMILE());
		gasWeaknessScore.setText(result.getGAS_WEAKNESS());
		sunWeaknessScore.setText(result.getSUN_WEAKNESS());
		shadeWeaknessScore.setText(result.getSHADE_WEAKNESS());
		phlegmDampScore.setText(result.getPHLEGM_DAMP());
		dampHotScore.setText(result.getDAMP_HOT());
		bloodStasisScore.setText(result.getBOOD_STATIS());
		gasStasisScore.setText(result.getGAS_STASIS());
		specialScore.setText(result.getSPECIAL());

		// 逐条添加医生建议
		int doctNumber = result.getmList() == null ? 0 : result.getmList()
				.size();

		// A null advice list counts as zero rows. Rows are appended without clearing this
		// container, so filling twice adds a second set.
		ViewGroup layout = (ViewGroup) view
				.findViewById(R.id.doctor_advice_array);
		for (int i = 0; i < doctNumber; i++) {
			// Each row is inflated from doctor_advice_item. Its ids repeat the page's own
			// tv_doctor_name, tv_doctor_advice and bt_evaluation, so they are looked up on the
			// row, not on view.
			View doctorAdviceItem = (View) LayoutInflater.from(context)
					.inflate(R.layout.doctor_advice_item, null);// 每条建议的模板
			layout.addView(doctorAdviceItem);
			TextView doctorNameView = (TextView) doctorAdviceItem
					.findViewById(R.id.tv_doctor_name);
			doctorNameView.setText(((DoctorAdviceResponse) result.getmList().get(i)).getD_NAME()+" 医生");
			TextView doctorAdviceView = (TextView) doctorAdviceItem
					.findViewById(R.id.tv_doctor_advice);
			doctorAdviceView.setText(((DoctorAdviceResponse) result.getmList().get(i)).getADVICE());
			Button evaluationButton = (Button) doctorAdviceItem
					.findViewById(R.id.bt_evaluation);
			// The index i ties the button to mList entry i, and the listener reads that entry from
			// result only when clicked.
			evaluationButton.setOnClickListener(new DoctorAdviceClickListener(this, i));//与每一条建议绑定
			// 如果已被评价则status为1
			if ("1".equals(((DoctorAdviceResponse) result.getmList()
					.get(i)).getE_STATUS())) {
				// 已评价
				evaluationButton.setText("已评价");
				// E_STATUS "1" marks an advice as rated, so the row button gets the grey shape and
				// stops taking clicks. setBackground(Drawable) needs API 16, which the NewApi
				// suppression on this method covers.
				evaluationButton.setBackground(context.getResources().getDrawable(
						R.drawable.bg_shap_button_5));
				evaluationButton.setFocusable(false);
				evaluationButton.setClickable(false);
			}

		}


		// 时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// UPTIME must match yyyy-MM-dd HH:mm:ss. If it does not, the stack trace is printed
			// and the date view keeps its previous text.
			dateView.setText(DateUtils2.formatDate(sdf.parse(result.getUPTIME())));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// 您的主要体质描述
		primaryType = result.getSTATUS();
		// A null STATUS leaves the text as laid out and also disables the see-description link,
		// which checks primaryType.
		if (primaryType != null) {
			statusView.setText("您的主要体质是 " + primaryType);
		}

	}

	/**
	 * 重置我的评价信息
	 */
	public void markEvaluated(Object e_status, String reocrdType) {
		// Changes only the page-level evaluation button, not the per-advice row buttons; any
		// e_status other than "1" leaves it as is.
		if ("1".equals(e_status)) { // 如果已被评价则为1
			// 已评价
			evaluationButton.setText("已评价");
			evaluationButton.setTextColor(context.getResources().getColor(
					R.color.gray));
			evaluationButton.setFocusable(false);
			evaluationButton.setClickable(false);

		}
	}

	/**
	 * 绑定左上角按钮触发的handler
	 * 
	 * @param handler
	 */
	public void bindTitleHandler(Handler handler) {
		// The same back button also reaches onClick, through setupTitleBar.
		View backBtn = view.findViewById(R.id.jkx_title_left_btn);
		ViewUtils.bindHandler(backBtn, handler);
	}

	/**
	 * 绑定点击事件
	 */
	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.bt_send_doctor:
			// SEND_STATUS "1" means the record was already sent, so only a toast is shown; result
			// must be set before this.
			if ("1".equals(result.getSEND_STATUS())) {
				ToastUtil.show(context, "该记录已发送", 0);

			} else {
				// 推荐给医生
				bundle = new Bundle();
				// RECORD_TYPE "3" is the same constant that DoctorAdviceClickListener sends.
				bundle.putString("RECORD_ID", result.getID());
				bundle.putString("RECORD_TYPE", "3");
				bundle.putString("MEMBER_ID", result.getMEMBER_ID());
				callback.onPageResult(3, bundle);
			}
			break;

		case R.id.tv_see_physical:// 查看该体质描述
			// Skipped when no primary type was filled in, so code 5 is only sent with a non-empty
			// title.
			if (primaryType != null && primaryType.length() > 0) {
				bundle = new Bundle();
				bundle.putString("title", primaryType);
				bundle.putString("url", result.getURL());
				callback.onPageResult(5, bundle);
			}
			break;
		case R.id.bt_restart:// 重新测试
			// The unchanged arguments go back with code 6.
			callback.onPageResult(6, arguments);
			break;
		default:
			break;
		}

	}
}
