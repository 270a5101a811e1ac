/*
 * Runs a booking page for a vaccination slot. fillPeriodInfo copies the chosen slot, the logged-in
 * user and a baby record stored in AppPreferences into the views and into one shared
 * AppointmentRequest. Later calls to fillImmunizationBaby, fillFamilyMember and fillMedicalCard
 * overwrite parts of that same request and the matching views, so the last call wins for each
 * field. Clicks become callback.onPageResult codes. The booking button checks the editable ID and
 * mobile inputs, copies them into the request and hands it over with code 2.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.request.obj.AppointmentRequest;
import com.obvavik.client.rsp.obj.JkxFamilyMemberResponse;
import com.obvavik.client.rsp.obj.JkxHYChildPeriodResponse;
import com.obvavik.client.rsp.obj.JkxHYPeriodResponse;
import com.obvavik.client.rsp.obj.JkxImmunizationMyBabyResponse;
import com.obvavik.client.rsp.obj.JkxMedicalCardResponse;
import com.obvavik.client.rsp.obj.JkxVaccinationCurrentBabyData;
import com.obvavik.client.storage.AppPreferences;
import com.obvavik.client.tool.IdCardValidator;
import com.obvavik.client.tool.PhoneValidator;
import com.obvavik.client.tool.PrivacyUtils;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CircleImageView;

import java.text.ParseException;

/**
 * Acts as its own click listener for every clickable view wired in findViews and setupTitleBar,
 * and dispatches on view id in onClick.
 */
public class VaccinationChildSelectPage extends BaseFrameView implements View.OnClickListener{

	private CircleImageView doctorImage;
	private TextView doctorNameView;
	private TextView zhichengView;
	private TextView hospitalNameView;
	private TextView timeView;
	private TextView weekView;
	private TextView periodView;
	private TextView menzhenView;
	private TextView priceView;
	private TextView xiangqingView;
	private TextView jiuzhenFAQView;
	private TextView alert_jiuzhenrenView;
	private TextView patientNameView;
	private TextView sfCodeView;
	private TextView mobileView;
	private TextView medicalCardNoView;
	
	private TextView areaNameView;
	private TextView vaccinationTimeView;
	private TextView babyNameView;
	private EditText sfCodeInput;
	private EditText motherMobileInput;
	private EditText motherSfCodeInput;
	
	private UserInfo userInfo;
	/**
	 * Set by fillPeriodInfo; periodResponse is read again when the card popup is clicked.
	 */
	private JkxHYPeriodResponse periodResponse;
	private JkxHYChildPeriodResponse childPeriodResponse;
	private JkxFamilyMemberResponse familyMember;
	
	/**
	 * Row that is visible only when the slot's PICK_CARD is "1"; see fillPeriodInfo.
	 */
	private RelativeLayout card_if_display;
	
	public VaccinationChildSelectPage(Context context,	BaseFrameParams params) {
		super(context, params);
	}
	
	/**
	 * Tracks whether the FAQ text is expanded; it starts false to match the collapsed icon set in
	 * findViews.
	 */
	private boolean isLookDetail=false;
	/**
	 * Unmasked ID number of the current person, sent in the card popup bundle while the views show
	 * only the masked form.
	 */
	private String sfcode;
	
	/**
	 * Single request changed by every fill method and by the booking click; a field set earlier
	 * keeps its value unless a later call overwrites it.
	 */
	private AppointmentRequest requestRecord=new AppointmentRequest();
	
	@Override
	protected void initViews() {
		// Inflated with a null parent, so the root's layout parameters from the XML are not
		// applied here; the later setup steps read this view.
		view = LayoutInflater.from(context).inflate(R.layout.jkx_vaccination_child_select_view, null);
	}

	@Override
	protected void initData() {
		// Both steps look up children of view, so initViews must already have inflated it.
		setupTitleBar();
		findViews();
	}
	
	public void bindBackButton(Handler mHandler){
		// Passes the title's center view and the given handler to ViewUtils.bindHandler; view must
		// exist, so call this after initViews.
		View titleCenter = view.findViewById(R.id.jkx_title_center);
		ViewUtils.bindHandler(titleCenter, mHandler);
	}
	private void findViews(){
		doctorImage=(CircleImageView) view.findViewById(R.id.hy_img);
		doctorNameView=(TextView) view.findViewById(R.id.doctor_name);
		zhichengView=(TextView) view.findViewById(R.id.zhicheng);
		hospitalNameView=(TextView) view.findViewById(R.id.hospital_name);
		timeView=(TextView) view.findViewById(R.id.time);
		weekView=(TextView) view.findViewById(R.id.week);
		periodView=(TextView) view.findViewById(R.id.period);
		menzhenView=(TextView) view.findViewById(R.id.menzhen);
		priceView=(TextView) view.findViewById(R.id.price);
		xiangqingView=(TextView) view.findViewById(R.id.look_detail);
		xiangqingView.setOnClickListener(this);
		
		// Starts with the collapsed-state icon; setBounds is needed because setCompoundDrawables,
		// unlike the WithIntrinsicBounds variant, draws nothing without bounds.
		Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xiangqing); 
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		xiangqingView.setCompoundDrawables(null, null, drawable, null);
		xiangqingView.setCompoundDrawablePadding(10);
		jiuzhenFAQView=(TextView) view.findViewById(R.id.jiuzhen_FAQ);
		alert_jiuzhenrenView=(TextView) view.findViewById(R.id.alert_jiuzhenren);
		alert_jiuzhenrenView.setOnClickListener(this);
		
		patientNameView=(TextView) view.findViewById(R.id.patient_name);
		sfCodeView=(TextView) view.findViewById(R.id.sfCODE);
		mobileView=(TextView) view.findViewById(R.id.mobile);
		medicalCardNoView=(TextView) view.findViewById(R.id.medical_cardNO);
		card_if_display=(RelativeLayout) view.findViewById(R.id.card_if_display);
		
		Button yuyueButton=(Button) view.findViewById(R.id.yuyue);
		yuyueButton.setOnClickListener(this);
		
		ImageView popupImageButton=(ImageView) view.findViewById(R.id.card_popup_click);
		popupImageButton.setOnClickListener(this);
		
		areaNameView=(TextView) view.findViewById(R.id.vaccination_area_name);
		vaccinationTimeView=(TextView) view.findViewById(R.id.vaccination_time);
		babyNameView=(TextView) view.findViewById(R.id.baby_name);
		TextView changeBabyButton=(TextView) view.findViewById(R.id.change_baby);
		changeBabyButton.setOnClickListener(this);
		sfCodeInput=(EditText) view.findViewById(R.id.sfcode);
		motherMobileInput=(EditText) view.findViewById(R.id.mother_mobile);
		motherSfCodeInput=(EditText) view.findViewById(R.id.mother_sfcode);
	}
	private void setupTitleBar(){
		Button jkx_backButton=(Button) view.findViewById(R.id.jkx_title_left_btn);
		jkx_backButton.setVisibility(View.VISIBLE);
		jkx_backButton.setBackgroundResource(R.drawable.bt_back);
		jkx_backButton.setOnClickListener(this);
		
		TextView tv = (TextView) view.findViewById(R.id.jkx_title_center);
		tv.setText("填写接种人信息");
	}

	public void fillPeriodInfo(JkxHYPeriodResponse periodResponse,JkxHYChildPeriodResponse childPeriodResponse,UserInfo userInfo){
		this.periodResponse=periodResponse;
		this.childPeriodResponse=childPeriodResponse;
		this.userInfo=userInfo;
		
		//判断卡的图标信息是否显示或者隐藏
		if("1".equals(this.periodResponse.getPICK_CARD())){
			// Only the exact string "1" shows the card row; null or any other value hides it.
			card_if_display.setVisibility(View.VISIBLE);
		}
		else {
			card_if_display.setVisibility(View.GONE);
		}
		
		// The default doctor picture shows while the image loads and when NS_IMAGE is empty.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_doctor_default).showImageForEmptyUri(R.drawable.ic_doctor_default).build();
		ImageLoader.getInstance().displayImage(this.periodResponse.getNS_IMAGE(), doctorImage, options);
		doctorNameView.setText(this.periodResponse.getNS_NAME());
		zhichengView.setText(this.periodResponse.getNS_TITLE());
		hospitalNameView.setText(this.periodResponse.getHOS_NAME());
		timeView.setText(this.periodResponse.getNS_RT());
		weekView.setText(this.periodResponse.getNS_WEEK());
		// Only "0" gives morning (上午); null or any other value falls through to afternoon (下午).
		if("0".equals(this.periodResponse.getNS_PERIOD1())){
			periodView.setText("上午");
		}else {
			periodView.setText("下午");
		}
		
		priceView.setText(this.periodResponse.getNS_PRICE());
		patientNameView.setText(userInfo.name);
		// The view shows a masked ID, while sfcode keeps the raw one for the card popup.
		sfCodeView.setText(PrivacyUtils.maskIdCard(userInfo.sfCard));
		this.sfcode=userInfo.sfCard;
		mobileView.setText(PrivacyUtils.maskMobile(userInfo.phoneNumber));
		
		//为预约填充参数
		requestRecord.setNsId(this.periodResponse.getNS_ID());
		requestRecord.setNsName(this.periodResponse.getNS_NAME());
		requestRecord.setNsPrice(this.periodResponse.getNS_PRICE());//当前挂号费
		requestRecord.setDeptId(this.periodResponse.getDEPT_ID());									//科室ID
		requestRecord.setDeptName(this.periodResponse.getDEPT_NAME());									//科室名称
		requestRecord.setLockNo(this.periodResponse.getLOCK_NO());									//锁号
		requestRecord.setHosId(this.periodResponse.getHOS_ID());									//预约的医院ID
		requestRecord.setNsRt(this.periodResponse.getNS_RT());   //时间参数
		// The period text and the doctor sequence come from the child slot; the other slot fields
		// come from the parent slot.
		requestRecord.setNsPeriod2(childPeriodResponse.getNS_PERIOD2());								//时间段
		requestRecord.setNsDoctorSeq(childPeriodResponse.getNS_DOCTORSEQ());								//排单号
		
		AppPreferences appPreferences= AppPreferences.getInstance(context);
		// The loaded value is used at once without a check, so a baby record must be stored under
		// this key before this method runs.
		JkxVaccinationCurrentBabyData babyInfo=(JkxVaccinationCurrentBabyData) appPreferences.load("key_vaccination_current_baby");
		requestRecord.setName(babyInfo.getRECEIVE_NAME());						//接种人姓名
		requestRecord.setMobile(babyInfo.getRECEIVE_MOBILE());								//手机号
		requestRecord.setGender(babyInfo.getRECEIVE_GENDER());									//性别
		requestRecord.setCardNum(userInfo.medicalCard);								//就诊卡号
		requestRecord.setAge(babyInfo.getRECEIVE_AGE());									//年龄
		requestRecord.setAddress(babyInfo.getRECEIVE_ADDR());										//详细地址
		// Guardian fields start empty. The guardian name is replaced by the mother's name below,
		// and the guardian mobile and ID are taken from the inputs at booking time.
		requestRecord.setGuardianName("");							//监护人姓名
		requestRecord.setGuardianMobile("");									//手机号
		requestRecord.setGuardianSfcode("");									//身份证号
		requestRecord.setRemark("");
		requestRecord.setBabyId(babyInfo.getRECEIVE_BABAY_ID()); 		 //宝宝ID
		

		//填充人的数据
		areaNameView.setText(this.periodResponse.getHOS_NAME());
		vaccinationTimeView.setText(this.periodResponse.getNS_RT()+" "+this.childPeriodResponse.getNS_PERIOD2());
		babyNameView.setText(babyInfo.getRECEIVE_NAME());
		sfCodeInput.setText(babyInfo.getRECEIVE_SFCODE());
		motherSfCodeInput.setText(babyInfo.getRECEIVE_MOTHER_SFCODE());
		motherMobileInput.setText(babyInfo.getRECEIVE_MOTHER_MOBILE());
		requestRecord.setGuardianName(babyInfo.getRECEIVE_MOTHER_NAME());
		// Runs after the texts are set, because the check reads the text just written.
		setupEditableInput(sfCodeInput);//接种人身份证号
		setupEditableInput(motherSfCodeInput);//母亲身份证号
		setupEditableInput(motherMobileInput);//母亲手机号
	}
	// Empty inputs stay editable and take focus; prefilled ones are locked
	private void setupEditableInput(EditText input){
		// Trimming means text of only spaces counts as empty and stays editable. When several
		// inputs are empty, each one calls requestFocus, so the last empty one in call order ends
		// up focused.
		if("".equals(input.getText().toString().trim())){
			input.setFocusable(true);  
			input.setFocusableInTouchMode(true);  
			input.requestFocus();
		}else{
			input.setFocusable(false);  
			input.setFocusableInTouchMode(false);  
		}
	}
	public void fillImmunizationBaby(JkxImmunizationMyBabyResponse response){
		// Replaces the baby part of the request with a record from the immunization list; the card
		// number, slot fields and sfcode keep their earlier values.
		requestRecord.setName(response.getNAME());						//接种人姓名
		requestRecord.setMobile(response.getMOTHERMOBILE());								//手机号
		requestRecord.setGender(response.getGENDER());									//性别
		// Age is derived from BIRTHDAY through PrivacyUtils.ageFromBirthday instead of being taken
		// as given.
		requestRecord.setAge(PrivacyUtils.ageFromBirthday(response.getBIRTHDAY()));									//年龄
		requestRecord.setAddress("");										//详细地址
		requestRecord.setGuardianName("");							//监护人姓名
		requestRecord.setGuardianMobile("");									//手机号
		requestRecord.setGuardianSfcode("");									//身份证号
		requestRecord.setRemark("");
		requestRecord.setBabyId(response.getID()); 		 //宝宝ID
		
		babyNameView.setText(response.getNAME());
		sfCodeInput.setText(response.getSFCODE());
		motherSfCodeInput.setText(response.getMOTHERSFCODE());
		motherMobileInput.setText(response.getMOTHERMOBILE());
		requestRecord.setGuardianName(response.getMOTHER());
		// Re-checked for the new texts, so a field that is empty here becomes editable again even
		// if it was locked for the previous baby.
		setupEditableInput(sfCodeInput);//接种人身份证号
		setupEditableInput(motherSfCodeInput);//母亲身份证号
		setupEditableInput(motherMobileInput);//母亲手机号
	}
	public void fillFamilyMember(JkxFamilyMemberResponse data){
		// Switches the patient shown in the top section; the ID chosen below also becomes sfcode
		// for the card popup.
		this.familyMember=data;
		patientNameView.setText(this.familyMember.getNAME());
		
		requestRecord.setName(this.familyMember.getNAME());						//接种人姓名
		
		// Adults ("1") use their own mobile and ID. Anyone else uses the guardian's mobile, plus
		// their own ID if it is non-empty or else the guardian's ID. For example, a child with a
		// null SFCODE gets G_SFCODE in the request, the view and sfcode.
		if("1".equals(this.familyMember.getIS_ADULT())){
			requestRecord.setMobile(this.familyMember.getMOBILE());
			requestRecord.setSfcode(data.getSFCODE());
			sfCodeView.setText(PrivacyUtils.maskIdCard(this.familyMember.getSFCODE()));
			this.sfcode=data.getSFCODE();
			mobileView.setText(PrivacyUtils.maskMobile(this.familyMember.getMOBILE()));
		}else {
			requestRecord.setMobile(this.familyMember.getG_MOBILE());
			if(this.familyMember.getSFCODE()!=null&&!"".equals(this.familyMember.getSFCODE())){
				requestRecord.setSfcode(this.familyMember.getSFCODE());
				sfCodeView.setText(PrivacyUtils.maskIdCard(this.familyMember.getSFCODE()));
				this.sfcode=this.familyMember.getSFCODE();
			}else{
				requestRecord.setSfcode(this.familyMember.getG_SFCODE());
				sfCodeView.setText(PrivacyUtils.maskIdCard(this.familyMember.getG_SFCODE()));
				this.sfcode=this.familyMember.getG_SFCODE();
			}
			mobileView.setText(PrivacyUtils.maskMobile(this.familyMember.getG_MOBILE()));
		}
		
		requestRecord.setGender(this.familyMember.getGENDER());									//性别
		requestRecord.setCardNum(this.familyMember.getCARD_NUM());								//就诊卡号
		requestRecord.setAge(this.familyMember.getAGE());									//年龄
		requestRecord.setAddress(this.familyMember.getADDRESS());										//详细地址
		requestRecord.setGuardianName(this.familyMember.getG_NAME());							//监护人姓名
		requestRecord.setGuardianMobile(this.familyMember.getG_MOBILE());									//手机号
		requestRecord.setGuardianSfcode(this.familyMember.getG_SFCODE());										//身份证号
		requestRecord.setRemark("");	
		// The patient card belonged to the previous person and is cleared; call fillMedicalCard
		// after this method to set a new one.
		requestRecord.setPatientCard("");
		medicalCardNoView.setText("");
	}
	
	public void fillMedicalCard(JkxMedicalCardResponse data){
		// Sets only the patient card; a later fillFamilyMember clears it again.
		requestRecord.setPatientCard(data.getPATIENT_CARD());
		medicalCardNoView.setText(data.getPATIENT_CARD());
	}
	
	// Returns "" for a valid ID number, otherwise a non-empty result (null on parse failure)
	private String formatDate(String date){
 		String bReturn = null;
 		 try {
			// A ParseException leaves bReturn null, and callers treat null as invalid because it
			// is not equal to "".
			bReturn=IdCardValidator.checkIdCard(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return bReturn;
	}
	@Override
	public void onClick(View view) {
		// Each branch reports a fixed code to callback.onPageResult: 1 for back, 3 for
		// alert_jiuzhenren, 4 for the card popup with a bundle, 2 for booking with the request and
		// 5 for changing the baby.
		int res=view.getId();
		switch (res) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1,null);
			break;
		case R.id.look_detail:
			// Toggles between the collapsed icon with the FAQ hidden and the expanded icon with
			// the FAQ shown; bounds are set each time for the same reason as in findViews.
			if(isLookDetail){
				Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xiangqing); 
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				xiangqingView.setCompoundDrawables(null, null, drawable, null);
				xiangqingView.setCompoundDrawablePadding(10);
				
				jiuzhenFAQView.setVisibility(View.GONE);
				isLookDetail=false;
			}else {
				Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xiangqings); 
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				xiangqingView.setCompoundDrawables(null, null, drawable, null);
				xiangqingView.setCompoundDrawablePadding(10);
				jiuzhenFAQView.setVisibility(View.VISIBLE);
				isLookDetail=true;
			}
			break;
		case R.id.alert_jiuzhenren:
			callback.onPageResult(3,null);
			break;
		case R.id.card_popup_click:
			Bundle args = new Bundle();
			// periodResponse is read here, so fillPeriodInfo must have run before this click.
			args.putString("SFCODE", this.sfcode);
			args.putString("HOSID",this.periodResponse.getHOS_ID());
			callback.onPageResult(4, args);
			break;
		case R.id.yuyue:
			String childSFCODE=sfCodeInput.getText().toString().trim();
			String motherSFCODE=motherSfCodeInput.getText().toString().trim();
			// At least one of the child and mother ID inputs must be non-blank, and the mother
			// mobile is always required.
			if("".equals(childSFCODE)&&"".equals(motherSFCODE)){
				ToastUtil.show(context, "请输入本人或母亲身份证号码", Toast.LENGTH_SHORT);
				return;
			}
			if("".equals(motherMobileInput.getText().toString().trim())){
				ToastUtil.show(context, "请输入母亲手机号", Toast.LENGTH_SHORT);
				return;
			}else {
				// Only inputs left editable by setupEditableInput are format-checked; prefilled,
				// locked values are accepted as they are.
				if(sfCodeInput.isFocusable()){
					// Reports an error only when the validator result is not "" and the raw text
					// is not empty. For example, with the child ID blank and the mother ID filled,
					// the raw text "" makes the second test false, so no error is shown. A
					// non-empty bad number that hits a parse failure returns null, which is not
					// "", so it is rejected.
					if(!"".equals(formatDate(sfCodeInput.getText().toString().trim()))&&!"".equals(sfCodeInput.getText().toString())){
						ToastUtil.show(context, "身份证号输入格式有误", Toast.LENGTH_SHORT);
						return;
					}
				}
				if(motherSfCodeInput.isFocusable()){
					if(!"".equals(formatDate(motherSfCodeInput.getText().toString().trim()))&&!"".equals(motherSfCodeInput.getText().toString())){
						ToastUtil.show(context, "母亲身份证号输入格式有误", Toast.LENGTH_SHORT);
						return;
					}
				}
				if(motherMobileInput.isFocusable()){
					// This check has no empty-text exemption, because the blank case already
					// returned above.
					if(!PhoneValidator.isMobile(motherMobileInput.getText().toString().trim())){
						ToastUtil.show(context, "母亲手机号格式有误", Toast.LENGTH_SHORT);
						return;
					}
				}
			
			//将母亲的数据填充进入
			requestRecord.setGuardianMobile(motherMobileInput.getText().toString());
			requestRecord.setGuardianSfcode(motherSfCodeInput.getText().toString());
			requestRecord.setSfcode(sfCodeInput.getText().toString());
			callback.onPageResult(2,requestRecord);
			}
			break;
		case R.id.change_baby:
			// Falls through into default, which only breaks.
			callback.onPageResult(5,null);
		default:
			break;
		}
	}
	
}
