/*
 * Shows a doctor's schedule slot and the chosen patient, and gathers everything needed to book
 * that visit into one VisitRequest. The host feeds data in through three binds: bindDoctorPeriod
 * sets the slot and the account holder as patient, bindFamilyMember can then switch to a relative,
 * and bindMedicalCard adds a hospital card number last. Each bind writes both the on-screen text
 * and the shared visitRequest. User actions never act locally except the FAQ toggle; they are
 * passed to the host as numbered results through callback.onPageResult.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.request.obj.VisitRequest;
import com.obvavik.client.rsp.obj.JkxFamilyMemberResponse;
import com.obvavik.client.rsp.obj.JkxHYChildPeriodResponse;
import com.obvavik.client.rsp.obj.JkxHYPeriodResponse;
import com.obvavik.client.rsp.obj.JkxMedicalCardResponse;
import com.obvavik.client.tool.PrivacyUtils;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CircleImageView;

public class PatientVisitView extends BaseFrameView implements View.OnClickListener {

	/**
	 * Kept from bindDoctorPeriod; the card lookup in onClick reads its hospital ID, so that bind
	 * must come before a tap on the card button.
	 */
	private JkxHYPeriodResponse period;
	private JkxHYChildPeriodResponse childPeriod;
	private UserInfo patientInfo;
	private JkxFamilyMemberResponse familyMember;
	
	/**
	 * Unmasked ID number of whoever is currently the patient; the screen shows only the masked
	 * form, and this raw value is what the card lookup bundle carries.
	 */
	private String currentSfCode;
	
	private CircleImageView doctorAvatar;
	private TextView doctorName, doctorTitle, hospitalName, visitTime, visitWeek, periodLabel, clinicType, price;
	private TextView lookDetail, faqView, alertPatientButton, patientName, sfCodeView, mobileView, medicalCardNo;
	private RelativeLayout cardContainer;
	
	/**
	 * Tracks whether the FAQ text is shown; each tap on look_detail flips it and swaps the arrow
	 * icon to match.
	 */
	private boolean detailExpanded = false;
	
	/**
	 * Single request object filled in place by the binds and handed as-is to the callback on
	 * submit, so each later bind overwrites fields an earlier one set.
	 */
	private VisitRequest visitRequest = new VisitRequest();
	
	public PatientVisitView(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_patient_visit, null);
	}

	@Override
	protected void initData() {
		// initVisitViews must run before any bind method, because the binds write into the views it
		// looks up.
		initTitleBar();
		initVisitViews();
	}
	
	public void setTitleHandler(final Handler mHandler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center),
				mHandler);
	}

	private void initVisitViews() {
		doctorAvatar = (CircleImageView) view.findViewById(R.id.hy_img);
		doctorName = (TextView) view.findViewById(R.id.doctor_name);
		doctorTitle = (TextView) view.findViewById(R.id.zhicheng);
		hospitalName = (TextView) view.findViewById(R.id.hospital_name);
		visitTime = (TextView) view.findViewById(R.id.time);
		visitWeek = (TextView) view.findViewById(R.id.week);
		periodLabel = (TextView) view.findViewById(R.id.period);
		clinicType = (TextView) view.findViewById(R.id.menzhen);
		price = (TextView) view.findViewById(R.id.price);
		lookDetail = (TextView) view.findViewById(R.id.look_detail);
		lookDetail.setOnClickListener(this);
		// setCompoundDrawables draws a drawable at its own bounds, so the bounds must be set first
		// or the icon gets zero size.
		Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xiangqing);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		lookDetail.setCompoundDrawables(null, null, drawable, null);
		lookDetail.setCompoundDrawablePadding(10);
		faqView = (TextView) view.findViewById(R.id.jiuzhen_FAQ);
		alertPatientButton = (TextView) view.findViewById(R.id.alert_jiuzhenren);
		alertPatientButton.setOnClickListener(this);
		patientName = (TextView) view.findViewById(R.id.patient_name);
		sfCodeView = (TextView) view.findViewById(R.id.sfCODE);
		mobileView = (TextView) view.findViewById(R.id.mobile);
		medicalCardNo = (TextView) view.findViewById(R.id.medical_cardNO);
		cardContainer = (RelativeLayout) view.findViewById(R.id.card_if_display);
		Button orderBtn = (Button) view.findViewById(R.id.yuyue);
		orderBtn.setOnClickListener(this);
		ImageView medicalCardStateButton = (ImageView) view.findViewById(R.id.card_popup_click);
		medicalCardStateButton.setOnClickListener(this);
	}

	private void initTitleBar() {
		Button backBt = (Button) view
				.findViewById(R.id.jkx_title_left_btn);
		backBt.setVisibility(View.VISIBLE);
		backBt.setBackgroundResource(R.drawable.bt_back);
		backBt.setOnClickListener(this);

		TextView title = (TextView) view
				.findViewById(R.id.jkx_title_center);
		title.setText("填写就诊人信息");
	}

	public void bindDoctorPeriod(JkxHYPeriodResponse rsp, JkxHYChildPeriodResponse child, UserInfo userInfo) {
		this.period = rsp;
		this.childPeriod = child;
		this.patientInfo = userInfo;
		// Only the exact string "1" shows the card row; null or any other value hides it.
		if ("1".equals(period.getPICK_CARD())) {
			cardContainer.setVisibility(View.VISIBLE);
		} else {
			cardContainer.setVisibility(View.GONE);
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_doctor_default)
				.showImageForEmptyUri(R.drawable.ic_doctor_default)
				.build();
		ImageLoader.getInstance().displayImage(period.getNS_IMAGE() , doctorAvatar, options);
		doctorName.setText(period.getNS_NAME());
		doctorTitle.setText(period.getNS_TITLE());
		hospitalName.setText(period.getHOS_NAME());
		visitTime.setText(period.getNS_RT());
		visitWeek.setText(period.getNS_WEEK());
		// An NS_PERIOD1 of "0" picks the first label; any other value, null included, falls to the
		// second.
		if ("0".equals(period.getNS_PERIOD1())) {
			periodLabel.setText("上午");
		} else {
			periodLabel.setText("下午");
		}
		price.setText(period.getNS_PRICE());
		patientName.setText(userInfo.name);
		sfCodeView.setText(PrivacyUtils.maskIdCard(userInfo.sfCard));
		currentSfCode = userInfo.sfCard;
		mobileView.setText(PrivacyUtils.maskMobile(userInfo.phoneNumber));
		visitRequest.setNsId(period.getNS_ID());
		visitRequest.setNsName(period.getNS_NAME());
		visitRequest.setNsPrice(period.getNS_PRICE());
		visitRequest.setDeptId(period.getDEPT_ID());
		visitRequest.setDeptName(period.getDEPT_NAME());
		visitRequest.setLockNo(period.getLOCK_NO());
		visitRequest.setHosId(period.getHOS_ID());
		visitRequest.setNsRt(period.getNS_RT());
		// Time slot and doctor sequence come from the child period, the other schedule fields from
		// the parent period.
		visitRequest.setNsPeriod2(childPeriod.getNS_PERIOD2());
		visitRequest.setDoctorSeq(childPeriod.getNS_DOCTORSEQ());
		visitRequest.setName(userInfo.name);
		visitRequest.setSfCode(userInfo.sfCard);
		visitRequest.setMobile(userInfo.phoneNumber);
		visitRequest.setGender(userInfo.sex);
		visitRequest.setCardNum(userInfo.medicalCard);
		visitRequest.setAge(userInfo.age);
		visitRequest.setAddress(userInfo.address);
		// The account holder is the patient here, so guardian fields and extra info are reset to
		// empty, clearing values a prior bindFamilyMember may have left.
		visitRequest.setGuardianName("");
		visitRequest.setGuardianMobile("");
		visitRequest.setGuardianSfCode("");
		visitRequest.setExtraInfo("");
	}

	/**
	 * Switches the patient to a family member, overwriting the holder's values that
	 * bindDoctorPeriod put in visitRequest; the schedule fields stay as they were.
	 */
	public void bindFamilyMember(JkxFamilyMemberResponse rsp) {
		familyMember = rsp;
		patientName.setText(familyMember.getNAME());
		visitRequest.setName(familyMember.getNAME());
		// Adults (IS_ADULT "1") use their own mobile and ID. Otherwise the guardian's mobile is
		// used, plus the member's own ID unless it is null or empty, when the guardian's ID is
		// used instead; e.g. a child with SFCODE "" gets G_SFCODE in the request, the display and
		// currentSfCode.
		if ("1".equals(familyMember.getIS_ADULT())) {
			visitRequest.setMobile(familyMember.getMOBILE());
			visitRequest.setSfCode(rsp.getSFCODE());
			sfCodeView.setText(PrivacyUtils.maskIdCard(familyMember.getSFCODE()));
			currentSfCode = rsp.getSFCODE();
			mobileView.setText(PrivacyUtils.maskMobile(familyMember.getMOBILE()));
		} else {
			visitRequest.setMobile(familyMember.getG_MOBILE());
			if (familyMember.getSFCODE() == null || "".equals(familyMember.getSFCODE())) {
				visitRequest.setSfCode(familyMember.getG_SFCODE());
				sfCodeView.setText(PrivacyUtils.maskIdCard(familyMember.getG_SFCODE()));
				currentSfCode = familyMember.getG_SFCODE();
			} else {
				visitRequest.setSfCode(familyMember.getSFCODE());
				sfCodeView.setText(PrivacyUtils.maskIdCard(familyMember.getSFCODE()));
				currentSfCode = familyMember.getSFCODE();
			}
			mobileView.setText(PrivacyUtils.maskMobile(familyMember.getG_MOBILE()));
		}
		visitRequest.setGender(familyMember.getGENDER());
		visitRequest.setCardNum(familyMember.getCARD_NUM());
		visitRequest.setAge(familyMember.getAGE());
		visitRequest.setAddress(familyMember.getADDRESS());
		visitRequest.setGuardianName(familyMember.getG_NAME());
		visitRequest.setGuardianMobile(familyMember.getG_MOBILE());
		visitRequest.setGuardianSfCode(familyMember.getG_SFCODE());
		// Any card number belonged to the previous patient, so it is cleared in both request and
		// display; bindMedicalCard has to run again after this.
		visitRequest.setExtraInfo("");
		visitRequest.setPatientCard("");
		medicalCardNo.setText("");
	}

	/**
	 * Sets the hospital card number for the current patient; call it after bindFamilyMember, which
	 * clears it.
	 */
	public void bindMedicalCard(JkxMedicalCardResponse rsp) {
		visitRequest.setPatientCard(rsp.getPATIENT_CARD());
		medicalCardNo.setText(rsp.getPATIENT_CARD());
	}

	@Override
	public void onClick(View v) {
		// Results sent to the host: 1 back, 3 change patient, 4 card lookup with a Bundle, 2
		// submit with visitRequest.
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.alert_jiuzhenren:
			callback.onPageResult(3, null);
			break;
		case R.id.look_detail:
			if (detailExpanded) {
				Drawable drawableRight = context.getResources().getDrawable(R.drawable.icon_xiangqing);
				drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
						drawableRight.getMinimumHeight());
				lookDetail.setCompoundDrawables(null, null, drawableRight, null);
				lookDetail.setCompoundDrawablePadding(10);
				faqView.setVisibility(View.GONE);
				detailExpanded = false;
			} else {
				Drawable drawableRight = context.getResources().getDrawable(R.drawable.icon_xiangqings);
				drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
						drawableRight.getMinimumHeight());
				lookDetail.setCompoundDrawables(null, null, drawableRight, null);
				lookDetail.setCompoundDrawablePadding(10);
				faqView.setVisibility(View.VISIBLE);
				detailExpanded = true;
			}
			break;
		case R.id.card_popup_click:
			// The lookup gets the raw currentSfCode rather than the masked text, plus the hospital
			// ID from period.
			Bundle bundle = new Bundle();
			bundle.putString("SFCODE", currentSfCode);
			bundle.putString("HOSID", period.getHOS_ID());
			callback.onPageResult(4, bundle);
			break;
		case R.id.yuyue:
			callback.onPageResult(2, visitRequest);
			break;
		default:
			break;
		}
	}
}
