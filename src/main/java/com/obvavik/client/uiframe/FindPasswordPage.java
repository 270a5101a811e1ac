/*
 * Drives a password reset form. The user asks for a verification code, then submits phone, code
 * and a new password, and each outcome is handed to the page callback. sendValidateCode and
 * submitReset check the input locally and show a toast for the first problem found. They send a
 * request, with result code 3 or 2, only when every check passes. The host drives the code button
 * through setCodeButtonText, setCodeButtonEnabled and disableCodeButton, and calls showSuccess to
 * swap the form for the success panel.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.ResetPasswordRequest;
import com.obvavik.client.request.obj.ValidateCodeRequest;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.PhoneValidator;
import com.obvavik.client.tool.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordPage extends BaseFrameView implements View.OnClickListener {

  private LinearLayout formLayout;
  private LinearLayout successLayout;
  private EditText phoneEdit;
  private EditText validateCodeEdit;
  private Button getCodeButton;
  private EditText passwordEdit;
  private EditText confirmPasswordEdit;

  public FindPasswordPage(Context c, PageCallback callback) {
    super(c, callback);
  }

  @Override
  protected void initViews() {
    view = LayoutInflater.from(context).inflate(R.layout.jkx_find_password_view, null);

  }

  @Override
  protected void initData() {
    initTitleBar();
    // initForm binds the fields that every other method reads, so it must run before any click or
    // host call.
    initForm();
  }

  @Override
  public void onClick(View v) {
    // Ids not listed here fall through with no action.
    switch (v.getId()) {
      case R.id.jkx_title_left_btn:
        callback.onPageResult(1, null);
        break;
      case R.id.btn_getValidateCode:
        sendValidateCode();
        break;
      case R.id.find_submit:
        submitReset();
        break;
      case R.id.find_login_entry:
        gotoLogin();
        break;

    }
  }

  public void sendValidateCode() {
    String phone = phoneEdit.getText().toString().trim();
    // returns an error message, or null when the number is valid
    String msg = PhoneValidator.check(phone);
    if (msg != null) {
      ToastUtil.show(context, msg, Toast.LENGTH_SHORT);
    } else {
      // The same serial is set as the code field's hint and sent in the request along with the
      // trimmed phone.
      String seq = DateUtils2.serialNumber(3);
      validateCodeEdit.setHint("序号 :" + seq);
      ValidateCodeRequest request = new ValidateCodeRequest();
      request.setPhone(phone);
      request.setSerial(seq);
      request.setType("2");
      callback.onPageResult(3, request);
    }
  }

  /**
   * Checks run in order and stop at the first failure: valid phone, code present, password
   * present, password length 6 to 16 after trimming, confirmation present, confirmation equal to
   * password. A password of 5 or 17 characters is rejected.
   */
  public void submitReset() {
    String phone = phoneEdit.getText().toString().trim();
    String msg = PhoneValidator.check(phone);
    if (msg != null) {
      ToastUtil.show(context, msg, Toast.LENGTH_SHORT);
    } else {
      String code = validateCodeEdit.getText().toString().trim();
      if (code == null || code.length() == 0) {
        ToastUtil.show(context, "验证码不能为空", Toast.LENGTH_SHORT);
      } else {
        String password = passwordEdit.getText().toString().trim();
        if (password == null || password.length() == 0) {
          ToastUtil.show(context, "密码不能为空", Toast.LENGTH_SHORT);
        } else if (password.length() < 6 || password.length() > 16) {
          ToastUtil.show(context, "密码长度为6-16", Toast.LENGTH_SHORT);
        } else {
          String pwt = confirmPasswordEdit.getText().toString().trim();
          if (pwt == null || pwt.length() == 0) {
            ToastUtil.show(context, "确认密码不能为空", Toast.LENGTH_SHORT);
          } else if (!password.equals(pwt)) {
            ToastUtil.show(context, "确认密码错误", Toast.LENGTH_SHORT);
          } else {
            ResetPasswordRequest record = new ResetPasswordRequest();
            record.setPhone(phoneEdit.getText().toString().trim());
            record.setCode(code);
            // Only the encoded form of the password goes into the request. The phone is read from
            // its field again and trimmed.
            record.setPassword(DateUtils2.encode(pwt));
            callback.onPageResult(2, record);
          }
        }
      }
    }
  }

  public void gotoLogin() {
    // Passes the typed phone and password under Account and Password with result code 4, without
    // checking either.
    Map objs = new HashMap();
    objs.put("Account", phoneEdit.getText().toString().trim());
    objs.put("Password", passwordEdit.getText().toString().trim());
    callback.onPageResult(4, objs);
  }

  public void setCodeButtonText(String s) {
    this.getCodeButton.setText(s);
  }

  public void setCodeButtonEnabled(boolean enabled) {
    // Changes only whether the button reacts to clicks; its enabled appearance is left as it is.
    this.getCodeButton.setClickable(enabled);
  }

  public void showSuccess() {
    // The switch from form to success panel goes one way; nothing in this class switches back.
    formLayout.setVisibility(View.GONE);
    successLayout.setVisibility(View.VISIBLE);
  }

  public void initForm() {
    formLayout = (LinearLayout) view.findViewById(R.id.find_layout_main);
    successLayout = (LinearLayout) view.findViewById(R.id.find_success_layout);
    phoneEdit = (EditText) view.findViewById(R.id.find_phone);
    validateCodeEdit = (EditText) view.findViewById(R.id.find_Validate_code);
    getCodeButton = (Button) view.findViewById(R.id.btn_getValidateCode);
    passwordEdit = (EditText) view.findViewById(R.id.find_password);
    confirmPasswordEdit = (EditText) view.findViewById(R.id.find_again_password);
    Button submitButton = (Button) view.findViewById(R.id.find_submit);
    Button loginEntry = (Button) view.findViewById(R.id.find_login_entry);

    getCodeButton.setOnClickListener(this);
    submitButton.setOnClickListener(this);
    loginEntry.setOnClickListener(this);

  }

  public void initTitleBar() {
    Button bt = (Button) view.findViewById(R.id.jkx_title_left_btn);
    bt.setVisibility(View.VISIBLE);
    bt.setOnClickListener(FindPasswordPage.this);
    // The left title button uses a delete drawable but still sends result code 1, the same as the
    // back button on the other pages.
    bt.setBackgroundResource(R.drawable.bt_public_delete);
    TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
    title.setText(R.string.find_title);
  }

  public void disableCodeButton() {
    // Same effect as setCodeButtonEnabled(false).
    getCodeButton.setClickable(false);
  }
}
