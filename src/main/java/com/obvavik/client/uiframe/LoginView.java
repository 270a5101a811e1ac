/*
 * Login screen that turns user actions into numbered results on the page callback: 1 with a
 * LoginRequest from attemptLogin, 2 for find password, 3 for register and 4 for the title's left
 * button. attemptLogin rejects an empty trimmed account or password with a toast. Otherwise it
 * fills the request with the account, the DateUtils2-encoded password, a login type and the push
 * token. saveCredentials and restoreCredentials write and read a LoginInfo under "key_login"
 * through AppPreferences. The credential and title-button methods use fields set in
 * initLoginViews, so that method must have run first.
 */
package com.obvavik.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.storage.AppPreferences;
import com.obvavik.client.storage.CacheEntry;
import com.obvavik.client.storage.LoginInfo;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.view.ClearEditText;
import com.tencent.android.tpush.XGPushConfig;

/**
 * 登录界面.
 * 
 */
@SuppressLint("InflateParams")
public class LoginView extends BaseLocationView implements View.OnClickListener {
    /** 账号输入. */
    ClearEditText accountInput;
    /** 密码输入. */
    ClearEditText passwordInput;

    /** 记住密码. */
    private CheckBox rememberCheck;

    /** 返回按钮. */
    private Button loginButton;

    /**
     * @param context
     * @param pageCallback
     */
    public LoginView(Context context, PageCallback pageCallback) {
        super(context, pageCallback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_login_view,
                null);
    }

    @Override
    protected void initData() {
        // Order matters: initTitleBar makes the title's left button INVISIBLE, then initLoginViews
        // sets the same button VISIBLE, so it ends up shown.
        initTitleBar();
        initLoginViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jkx_title_left_btn :
                // The title's left button sends code 4 with no data.
                callback.onPageResult(4, null);
                break;
            case R.id.login_find_password :// 找回密码.
                callback.onPageResult(2, null);
                break;
            case R.id.login_entry :// 进入系统.
                attemptLogin();
                break;
            case R.id.tv_regedit :// 注册.
                callback.onPageResult(3, null);
                break;
            default :
                break;
        }
    }

    /**
     * 登录
     * 
     */
    public void attemptLogin() {
        String phoneNumber = accountInput.getText().toString().trim();
        // trim() returns a string, so it is the empty check that rejects input. For example, "   "
        // trims to "" and shows the toast.
        if (phoneNumber == null || phoneNumber.length() == 0) {
            ToastUtil.show(context, "用户名不能为空", Toast.LENGTH_SHORT);
            return;
        }

        String password = passwordInput.getText().toString().trim();
        if (password == null || password.length() == 0) {
            ToastUtil.show(context, "密码不能为空", Toast.LENGTH_SHORT);
            return;
        }

        // Only the value returned by DateUtils2.encode goes into the request, never the typed
        // text.
        String cryptoPassword = DateUtils2.encode(password);
        LoginRequest record = new LoginRequest();
        record.setAccount(phoneNumber);
        record.setPassword(cryptoPassword);
        record.setLoginType("1");
        // The device's push token from XGPushConfig travels with the login request.
        String code = XGPushConfig.getToken(context);
        record.setPushToken(code);

        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        tm.getDeviceId();

        // The view sends nothing itself; code 1 hands the filled request to the page callback.
        callback.onPageResult(1, record);
    }

    /**
     * 
     * @param name
     * @param password
     */
    public void fillCredentials(String name, String password) {
        // Both values must be non-null, or neither field changes; each is trimmed before display.
        if (name != null && password != null) {
            accountInput.setText(name.trim());
            passwordInput.setText(password.trim());
        }
    }

    /**
     * Initialize views
     */
    public void initLoginViews() {
        accountInput = (ClearEditText) view.findViewById(R.id.edit_account);
        accountInput.addTextChangedListener(new AccountTextWatcher(this));

        passwordInput = (ClearEditText) view.findViewById(R.id.edit_password);
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));

        rememberCheck = (CheckBox) view
                .findViewById(R.id.login_remember_passwords);

        Button loginEntryButton = (Button) view.findViewById(R.id.login_entry);
        TextView findPasswordView = (TextView) view
                .findViewById(R.id.login_find_password);

        TextView registerView = (TextView) view.findViewById(R.id.tv_regedit);
        registerView.setOnClickListener(this);

        // This field holds the title's left button, which onClick maps to code 4 and
        // setTitleButtonVisible can hide.
        loginButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
        loginButton.setVisibility(View.VISIBLE);
        loginButton.setOnClickListener(this);

        loginEntryButton.setOnClickListener(this);
        findPasswordView.setOnClickListener(this);
    }

    /**
     * Initialize the top title bar
     */
    @SuppressLint("NewApi")
    public void initTitleBar() {
        TextView titleLeftView = (TextView) view
                .findViewById(R.id.jkx_title_left_btn);
        TextView titleCenterView = (TextView) view
                .findViewById(R.id.jkx_title_center);
        titleLeftView.setVisibility(View.INVISIBLE);
    }

    public void restoreCredentials() {
        // The cast expects the LoginInfo that saveCredentials stores under the same key.
        LoginInfo crInfo = (LoginInfo) AppPreferences.getInstance(context)
                .load("key_login");
        String name = crInfo.getUserName();
        // The account is filled only for a non-empty stored name, with the cursor moved to its
        // end. The password and checkbox are applied as stored, and the password is null when
        // remember was off at save time.
        if (name != null && name.length() > 0) {
            accountInput.setText(name.trim());
            accountInput.setSelection(accountInput.length());
        }

        passwordInput.setText(crInfo.getPassword());
        rememberCheck.setChecked(crInfo.isRemember());
        accountInput.setClearIconVisible(false);
        passwordInput.setClearIconVisible(false);
    }

    /**
     * 存本地的密码.
     */
    public void saveCredentials() {
        ((JkxApp) context.getApplicationContext()).getDataStore().password = passwordInput
                .getText().toString().trim();

        // The app's data store always receives the trimmed password, while the persisted LoginInfo
        // keeps it only when remember is checked.
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setUserName(accountInput.getText().toString().trim());
        loginInfo.setRemember(rememberCheck.isChecked());

        if (rememberCheck.isChecked()) {
            loginInfo.setPassword(passwordInput.getText().toString().trim());
        } else {
            loginInfo.setPassword(null);
        }

        CacheEntry cacheEntry = new CacheEntry();
        cacheEntry.setKey("key_login");
        cacheEntry.setValue(loginInfo);
        // Saved under "key_login", the same key restoreCredentials loads.
        AppPreferences.getInstance(context).save(cacheEntry);
    }

    /**
     * @param flag
     */
    public void setTitleButtonVisible(Boolean flag) {
        // Only true hides the button, with GONE so it takes no space. False leaves it as it is,
        // and a null Boolean throws on unboxing.
        if (flag) {
            loginButton.setVisibility(View.GONE);
        }
    }
}
