/*
 * Drives a two-stage phone rebinding screen: the user first confirms the current number with an
 * SMS code, then binds a new number with a second code. Send-button clicks go through a confirm
 * dialog (ConfirmDialogListener) into request methods. Those methods build ValidateCodeRequest or
 * RebindRequest objects and hand them up through the page callback; the page does not send them
 * itself. Outside code moves the screen forward with showChangePhoneStep and finishBinding, and
 * manages the send buttons through the set, disable and reset helpers. Every widget field stays
 * null until initBindViews runs.
 */
package com.obvavik.client.uiframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.request.obj.RebindRequest;
import com.obvavik.client.request.obj.ValidateCodeRequest;
import com.obvavik.client.storage.AppPreferences;
import com.obvavik.client.storage.CacheEntry;
import com.obvavik.client.storage.LoginInfo;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.PhoneValidator;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.view.CustomAlertDialog;

public class PhoneBindPage extends BaseFrameView implements
		View.OnClickListener {
	private TextView checkoutPhoneText;
	private TextView bgSetPhoneView;
	private TextView successText;
	private EditText bindPhoneEdit;
	private EditText bindCodeEdit;
	private Button bindSendButton;
	private EditText checkoutCodeEdit;
	private Button checkoutSendButton;
	private LinearLayout eximPhoneLayout;
	private LinearLayout changePhoneLayout;
	private LinearLayout changeAfterLayout;

	public PhoneBindPage(Context context, PageCallback pageCallback) {
		super(context, pageCallback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_rebind_phone_view, null);
	}

	@Override
	protected void initData() {
		initTitle();
		initBindViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.jkx_title_left_btn:
			// Result code 1 with no data is also what the other pages in this package send for
			// their back button.
			callback.onPageResult(1, null);
			break;
		case R.id.checkout_nextstep:
		case R.id.nextstep:// 获取验证码
			// Both send buttons share one path. The clicked view is passed along so the dialog
			// listener can tell which code to request.
			confirmSendSms(v);
			break;
		case R.id.checkout_identity:// 提交验证码
			verifyCheckoutCode();
			break;
		case R.id.commit:// 提交绑定
			verifyBindCode();
			break;
		}
	}

	/**
	 * 点击获取校验码之后调用
	 */
	public void requestCheckoutCode() {
		String checkoutPhone = checkoutPhoneText.getText().toString().trim();
		// A non-null result is an error message: it is shown as a toast and no request is made.
		String result = PhoneValidator.check(checkoutPhone);
		if (result != null) {
			ToastUtil.show(context, result, 0);
		} else {
			// 校验码序号
			String checkoutSerialNumber = DateUtils2.serialNumber(3);
			checkoutCodeEdit.setHint("验证码序号为 :" + checkoutSerialNumber);

			ValidateCodeRequest checkoutReq = new ValidateCodeRequest();
			checkoutReq.setPhone(checkoutPhone);
			checkoutReq.setSerialNumber(checkoutSerialNumber);
			// Type 2 marks the current number and type 1 in requestBindCode marks the new one;
			// both go out under result code 2.
			checkoutReq.setType("2");
			callback.onPageResult(2, checkoutReq);
		}
	}

	public void requestBindCode() {
		LinearLayout layout = (LinearLayout) view
				.findViewById(R.id.commit_parent);
		// The commit row is shown before the number is checked, so it becomes visible even when
		// validation rejects the number.
		layout.setVisibility(View.VISIBLE);

		String bindPhone = bindPhoneEdit.getText().toString().trim();
		String result = PhoneValidator.check(bindPhone);
		if (result != null) {
			ToastUtil.show(context, result, 0);
		} else {
			// 校验码序号
			String bindSerialNumber = DateUtils2.serialNumber(3);
			bindCodeEdit.setHint("验证码序号为 :" + bindSerialNumber);
			
			ValidateCodeRequest bindReq = new ValidateCodeRequest();
			bindReq.setPhone(bindPhone);
			bindReq.setSerialNumber(bindSerialNumber);
			bindReq.setType("1");
			callback.onPageResult(2, bindReq);
		}
	}

	/*
	 * 校验现在手机的校验码是否正确
	 */
	public void verifyCheckoutCode() {
		String currentPhoneNumber = checkoutPhoneText.getText().toString()
				.trim();
		String vCode = checkoutCodeEdit.getText().toString().trim();
		// An empty or whitespace-only code shows a toast and sends nothing.
		if (vCode == null || vCode.length() < 1) {
			ToastUtil.show(context, "校验码不能为空", 0);
		} else {
			RebindRequest verifyData = new RebindRequest();
			verifyData.setPhone(currentPhoneNumber);
			verifyData.setCode(vCode);
			// Result code 3 carries the current number's code; verifyBindCode uses 4 for the new
			// number.
			callback.onPageResult(3, verifyData);
		}
	}

	/*
	 * 校验绑定手机的验证码是否正确
	 */
	public void verifyBindCode() {
		// The phone is read from the edit box at submit time, so editing it after requesting the
		// code changes which number is verified.
		String bPNumber = bindPhoneEdit.getText().toString().trim();
		String sPCode = bindCodeEdit.getText().toString().trim();

		if (sPCode == null || sPCode.length() < 1) {
			ToastUtil.show(context, "校验码不能为空", 0);
		} else {
			RebindRequest verifyData = new RebindRequest();
			verifyData.setPhone(bPNumber);
			verifyData.setCode(sPCode);
			callback.onPageResult(4, verifyData);
		}
	}

	public void setCheckoutButtonText(String text) {
		checkoutSendButton.setText(text);
	}

	public void setBindButtonText(String text) {
		bindSendButton.setText(text);
	}

	public void disableCheckoutButton() {
		checkoutSendButton.setClickable(false);
	}

	public void disableBindButton() {
		bindSendButton.setClickable(false);
	}

	/**
	 * Restores the hint that requestCheckoutCode replaced, sets the re-get text and makes the
	 * button clickable again; resetBindButton does the same for the second stage.
	 */
	public void resetCheckoutButton() {
		checkoutCodeEdit.setHint(R.string.regist_verification_code);
		checkoutSendButton.setText(R.string.regist_re_get_verification_code);
		checkoutSendButton.setClickable(true);
	}

	public void resetBindButton() {
		bindCodeEdit.setHint(R.string.regist_verification_code);
		bindSendButton.setText(R.string.regist_re_get_verification_code);
		bindSendButton.setClickable(true);
	}

	/*
	 * 当原手机校验通过之后触发的事件
	 */
	public void showChangePhoneStep() {
		// Swaps the first-stage layout for the second and changes the step image. The entered code
		// is left as it is.
		bgSetPhoneView.setBackgroundResource(R.drawable.ic_phone_pass);
		eximPhoneLayout.setVisibility(View.GONE);
		changePhoneLayout.setVisibility(View.VISIBLE);
	}

	/*
	 * 当前手机号码绑定成功后触发的事件
	 */
	public void finishBinding() {

		// Only a trimmed number of exactly 11 characters updates the in-memory data store and the
		// saved login. The layout change below always happens.
		if (bindPhoneEdit != null && bindPhoneEdit.getText().toString().trim().length() == 11) {
			((JkxApp)((Activity)context).getApplication()).getDataStore().phoneNumber = bindPhoneEdit.getText()
					.toString().trim();
			// Also saved through AppPreferences under the "key_login" entry, with only the phone
			// changed.
			LoginInfo userEntity = (LoginInfo) AppPreferences.getInstance(context).load("key_login");
			// The login's user name is replaced with the new phone number, and the whole object is
			// then saved back under the same key.
			userEntity.setUserName(bindPhoneEdit.getText().toString().trim());
			CacheEntry entry = new CacheEntry();
			entry.setKey("key_login");
			entry.setValue(userEntity);
			AppPreferences.getInstance(context).save(entry);
		}

		successText.setBackgroundResource(R.drawable.ic_finish);
		changeAfterLayout.setVisibility(View.VISIBLE);
		changePhoneLayout.setVisibility(View.GONE);
	}

	public void confirmSendSms(View v) {

		// The listener keeps v, because the dialog itself reports only a button index.
		int buttonIndex = 1;
		String message = "确定要发送短信么？";
		String title = "系统提示";
		String buttons[] = { "确定", "取消" };
		CustomAlertDialog.show(context, buttonIndex, message, title, buttons,
				new ConfirmDialogListener(this, v));
	}

	/**
	 * 初始化界面控件
	 */
	public void initBindViews() {
		// Relies on view having been inflated by initViews. Each id looked up here must exist in
		// jkx_rebind_phone_view for the casts and listener calls to work.
		checkoutPhoneText = (TextView) view
				.findViewById(R.id.checkout_phonenumber);
		checkoutSendButton = (Button) view.findViewById(R.id.checkout_nextstep);
		checkoutSendButton.setOnClickListener(this);

		checkoutCodeEdit = (EditText) view.findViewById(R.id.checkout_eidtcode);
		Button checkCode = (Button) view.findViewById(R.id.checkout_identity); // 提交原手机号码检验码
		checkCode.setOnClickListener(this);

		bindPhoneEdit = (EditText) view.findViewById(R.id.phonenumber);
		bindCodeEdit = (EditText) view.findViewById(R.id.eidtcode);
		bindSendButton = (Button) view.findViewById(R.id.nextstep);
		bindSendButton.setOnClickListener(this);

		Button commit = (Button) view.findViewById(R.id.commit); // 提交校验码，完成绑定
		commit.setOnClickListener(this);

		eximPhoneLayout = (LinearLayout) view.findViewById(R.id.exim_phone);
		changePhoneLayout = (LinearLayout) view.findViewById(R.id.change_phone);
		changeAfterLayout = (LinearLayout) view.findViewById(R.id.change_after);

		bgSetPhoneView = (TextView) view.findViewById(R.id.bg_set_phone);
		successText = (TextView) view.findViewById(R.id.btn_success);

	}

	@SuppressLint("NewApi")
	public void initTitle() {

		TextView centerTitle = (TextView) view
				.findViewById(R.id.jkx_title_center);
		centerTitle.setText("手机绑定");

		Button backBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
	}

	/**
	 * 填充当前用户使用的手机号码
	 */
	public void fillPhoneNumber() {
		// The cast requires the page's context to be an Activity whose application is a JkxApp.
		// The stored number fills the first-stage TextView that requestCheckoutCode later reads.
		UserInfo userobj = ((JkxApp)((Activity)context).getApplication()).getDataStore();
		checkoutPhoneText.setText(userobj.phoneNumber);
	}

}
