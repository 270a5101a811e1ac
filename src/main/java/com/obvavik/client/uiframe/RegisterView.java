/*
 * Drives a registration form whose fields are bound once in initData; each user action is passed
 * to the host through callback.onPageResult as an integer code plus an optional payload.
 * Requesting a code checks the phone, shows a generated serial in the code field's hint, disables
 * the code button and hands a ValidateCodeRequest to the host under code 3. The host later updates
 * the button through setValidateButtonText and restores it through resetValidateCodeButton.
 * Submitting checks the fields in a fixed order, stops at the first failure with a toast, and only
 * then passes a RegisterRequest under code 2.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.RegisterRequest;
import com.obvavik.client.request.obj.ValidateCodeRequest;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.IdCardValidator;
import com.obvavik.client.tool.PhoneValidator;
import com.obvavik.client.tool.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterView extends BaseFrameView implements OnClickListener {
    private EditText realNameEdit; // 用户名
    private EditText idNumberEdit; // 身份证号
    private EditText passwordEdit; // 密码
    private EditText againPasswordEdit; // 重复密码
    private EditText phoneEdit; // 手机号码
    private EditText verificationCodeEdit; // 短信验证码
    private CheckBox agreeCheckBox; // 同意协议
    private Button getCodeButton; // 获取验证码
    private TextView notReceiveCodeView; // 收不到短信
    
    public RegisterView(Context context, BaseFrameParams params) {
        super(context, params);
    }

    @Override
    protected void initViews() {
        // The layout is inflated without a parent. bindViews and initTitleBar look up children on
        // this view, so initViews must run before initData.
        view = LayoutInflater.from(context).inflate(R.layout.jkx_regist_view, null);
    }

    @Override
    protected void initData() {
        // Both calls look up children on the inflated view, so they depend on initViews having
        // assigned it.
        initTitleBar();
        bindViews();
    }

    @Override
    public void onClick(View v) {
        // Result codes sent to the host: 1 back, 3 request a code (from requestValidateCode), 4
        // open the terms, 2 register (from submitRegister), 6 code not received.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
            case R.id.btn_getValidateCode:
                requestValidateCode();
                break;
            case R.id.reg_agree_terms_textview:
                callback.onPageResult(4, null);
                break;
            case R.id.reg_btn_register:
                submitRegister();
                break;
            case R.id.tv_notReceiveSecurityCode:
                callback.onPageResult(6, null);
                break;
        }
    }

    /**
     * 请求验证码
     */
    public void requestValidateCode() {
        String phone = phoneEdit.getText().toString().trim();
        // check returns null for an acceptable number and otherwise the message to show, so a
        // non-null result stops the request before any state changes.
        String phoneError = PhoneValidator.check(phone);
        if (phoneError != null) {
            ToastUtil.show(context, phoneError, Toast.LENGTH_SHORT);
            return;
        }
        
        // The same serial is shown to the user in the hint and sent as the request's serial.
        String seq = DateUtils2.serialNumber(3);
        verificationCodeEdit.setHint("序号 :" + seq);
        // The button stays unclickable until resetValidateCodeButton re-enables it, so repeated
        // taps send no further requests.
        getCodeButton.setClickable(false);

        ValidateCodeRequest req = new ValidateCodeRequest();
        req.setPhone(phone);
        req.setSerial(seq);
        req.setType("1");
        callback.onPageResult(3, req);
    }
    
    /**
     * 提交注册
     */
    public void submitRegister() {
        // 用户名
        String realName = realNameEdit.getText().toString().trim();
        // Empty input after trimming is rejected before the length range is checked.
        if (realName == null || realName.length() == 0) {
            ToastUtil.show(context, "用户名不能为空", Toast.LENGTH_SHORT);
            return;
        }
        // The range counts chars after trimming: a two-character name passes, a one-character or
        // eleven-character name fails.
        if (realName.length() < 2 || realName.length() > 10) {
            ToastUtil.show(context, "用户名2-10个字", Toast.LENGTH_SHORT);
            return;
        }
        // 身份证号
        String idNumber = idNumberEdit.getText().toString().trim();
        if (idNumber == null || idNumber.length() == 0) {
            ToastUtil.show(context, "身份证号不能为空", Toast.LENGTH_SHORT);
            return;
        }
        // A new validator is built for each submission.
        if (!new IdCardValidator().isValid(idNumber)) {
            ToastUtil.show(context, "身份证号码格式有误", Toast.LENGTH_SHORT);
            return;
        }
        // 密码
        String password = passwordEdit.getText().toString().trim();
        if (password == null || password.length() == 0) {
            ToastUtil.show(context, "密码不能为空", Toast.LENGTH_SHORT);
            return;
        }
        // Leading and trailing spaces are dropped before counting, so "  abc123  " counts as 6 and
        // passes.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtil.show(context, "密码长度为6-16", Toast.LENGTH_SHORT);
            return;
        }
        // 重复密码
        String againPassword = againPasswordEdit.getText().toString().trim();
        // Both entries are trimmed before comparing, so they may differ only in surrounding
        // spaces.
        if (!password.equals(againPassword)) {
            ToastUtil.show(context, "两次密码不一致", Toast.LENGTH_SHORT);
            return;
        }
        // 手机号
        String phone = phoneEdit.getText().toString().trim();
        String phoneError = PhoneValidator.check(phone);
        if (phoneError != null) {
            ToastUtil.show(context, phoneError, Toast.LENGTH_SHORT);
            return;
        }
        // 验证码
        String verificationCode = verificationCodeEdit.getText().toString().trim();
        if (verificationCode == null || verificationCode.length() == 0) {
            ToastUtil.show(context, "验证码不能为空", Toast.LENGTH_SHORT);
            return;
        }
        // 是否同意
        if (!agreeCheckBox.isChecked()) {
            // This check comes last, so field errors are reported before the terms reminder.
            ToastUtil.show(context, "请同意条款", Toast.LENGTH_SHORT);
            return;
        }
        RegisterRequest req = new RegisterRequest();
        req.setRealName(realName);
        req.setIdNumber(idNumber);
        // By this point againPassword equals password, so encoding either gives the same value;
        // only the encoded form goes into the request.
        req.setPassword(DateUtils2.encode(againPassword));
        req.setPhone(phoneEdit.getText().toString().trim());
        req.setVerificationCode(verificationCode);
        // Code 2 carries the fully checked request.
        callback.onPageResult(2, req);
    }

    /**使用手机号和密码登录*/
    public void submitLogin(){
        // Sends the phone as "Account" and the trimmed password under code 5, without the checks
        // that submitRegister applies.
        Map<String,String> loginInfo = new HashMap<String,String>();
        loginInfo.put("Account", phoneEdit.getText().toString().trim());
        loginInfo.put("Password", passwordEdit.getText().toString().trim());
        callback.onPageResult(5,loginInfo);
    }
    
    /**
     * 设置验证码按钮文字
     */
    public void setValidateButtonText(String text) {
        getCodeButton.setText(text);
    }
 
    /**
     * 恢复请求验证码按钮
     */
    public void resetValidateCodeButton() {
        // Puts back the default hint that requestValidateCode replaced with the serial, and makes
        // the button clickable again.
        verificationCodeEdit.setHint(R.string.regist_verification_code);
        getCodeButton.setText(R.string.regist_get_verification_code);
        getCodeButton.setClickable(true);
    }

    /**
     * The terms text and register button are kept only as locals because they need nothing but the
     * listener; the checkbox gets no listener and is read at submit time.
     */
    public void bindViews() {
        realNameEdit = (EditText) view.findViewById(R.id.reg_realName);
        idNumberEdit = (EditText) view.findViewById(R.id.reg_idnumber);
        passwordEdit = (EditText) view.findViewById(R.id.reg_password);
        againPasswordEdit = (EditText) view.findViewById(R.id.reg_again_password);
        phoneEdit = (EditText) view.findViewById(R.id.reg_phone);
        verificationCodeEdit = (EditText) view.findViewById(R.id.reg_verification_code);
        agreeCheckBox = (CheckBox) view.findViewById(R.id.reg_agree_terms);
        TextView term = (TextView) view.findViewById(R.id.reg_agree_terms_textview);
        getCodeButton = (Button) view.findViewById(R.id.btn_getValidateCode);
        Button doButton = (Button) view.findViewById(R.id.reg_btn_register);
        notReceiveCodeView = (TextView) view.findViewById(R.id.tv_notReceiveSecurityCode);

        // All four listeners route to onClick, which dispatches on the view id.
        term.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        doButton.setOnClickListener(this);
        notReceiveCodeView.setOnClickListener(this);
    }

    /**设置标题栏*/
    public void initTitleBar() {
        // The title bar's left button is shown with a delete drawable; its clicks report code 1.
        Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
        leftBtn.setBackgroundResource(R.drawable.bt_public_delete);
        
        TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
        title.setText(R.string.regist_title);
    }
    
}
