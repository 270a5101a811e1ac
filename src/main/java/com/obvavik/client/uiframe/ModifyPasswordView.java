/*
 * Change-password page that checks the old, new and repeat fields and reports everything to the
 * host through the page callback by integer code. Codes used are 1 for the back button, 2 for a
 * valid PasswordRequest ready to send, 3 for a validation message to display and 4 for a server
 * reply being passed on. buildPasswordRequest reports the first failed check as code 3 and returns
 * null, so both the submit button and submitPassword send code 2 only for a non-null request. Once
 * the host knows the change succeeded, showPasswordChanged hides the form and button and shows the
 * success text.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.PasswordRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.tool.DateUtils2;

/**
 * 个人中心 - 更改密码
 */
public class ModifyPasswordView extends BaseFrameView implements View.OnClickListener
{
    // Views
    private EditText oldPassword;
    private EditText newPassword;
    private EditText againPassword;

    public ModifyPasswordView(Context context, PageCallback callback)
    {
        super(context, callback);
    }

    @Override
    protected void initViews()
    {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_modify_password, null);
    }

    @Override
    protected void initData()
    {
        setupTitleBar();
        bindInputs();
    }

    /**
     * 密码更改成功显示成功样式
     */
    public void showPasswordChanged()
    {
        ((LinearLayout) view.findViewById(R.id.c_password))
                .setVisibility(View.GONE);
        ((Button) view.findViewById(R.id.commit_password))
                .setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.again_succces))
                .setVisibility(View.VISIBLE);
    }

    /**
     * 绑定用户输入框
     */
    private void bindInputs()
    {
        ((Button) view.findViewById(R.id.commit_password)).setOnClickListener(this);
        // These fields are read by buildPasswordRequest, so bindInputs must run in initData before
        // any submit.
        oldPassword = (EditText) view.findViewById(R.id.old_password);
        newPassword = (EditText) view.findViewById(R.id.new_password);
        againPassword = (EditText) view.findViewById(R.id.again_password);
    }

    /**
     * 页面标题部分 - 返回按钮
     */
    public void setupTitleBar()
    {
        Button btnLeft = ((Button) view.findViewById(R.id.jkx_title_left_btn));
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setBackgroundResource(R.drawable.bt_back);
        btnLeft.setOnClickListener(this);
        TextView titleCenter = (TextView) view.findViewById(R.id.jkx_title_center);
        titleCenter.setText(R.string.jkx_modify_password);
    }

    /**
     * 构造修改密码的请求
     */
    private PasswordRequest buildPasswordRequest()
    {
        // request stays null unless every check passes; req is copied into it only on the final
        // branch.
        PasswordRequest request = null;
        PasswordRequest req = new PasswordRequest();
        String _oldPassword = oldPassword.getText().toString();
        // Because of trim(), input of only spaces counts as empty.
        if (_oldPassword == null || _oldPassword.trim().length() < 1)
            callback.onPageResult(3, "请输入旧密码");
        else
        {
            // Checks run in order and only the first failure is reported: new password present, 6
            // to 16 characters after trimming, different from the old one, equal to the repeat
            // field. Example: "abc" fails the length check. Equality uses the untrimmed strings,
            // so " abcdef" and "abcdef" count as different.
            String _newPassword = newPassword.getText().toString();
            if (_newPassword == null || _newPassword.trim().length() < 1)
                callback.onPageResult(3, "请输入新密码");
            else
            {
                //判断密码是否符合6-16要求
                if (_newPassword.trim().length() < 6
                        || _newPassword.trim().length() > 16)
                    callback.onPageResult(3, "密码长度为6-16");
                else if (_oldPassword.equals(_newPassword))
                    callback.onPageResult(3, "新密码与旧密码不能相同");
                else if (!_newPassword.equals(againPassword.getText().toString()))
                    callback.onPageResult(3, "两次输入密码不同，请重新输入");
                else
                {
                    // Both passwords are passed through DateUtils2.encode rather than sent as
                    // typed.
                    req.setOldPassword(DateUtils2.encode(_oldPassword));
                    req.setNewPassword(DateUtils2.encode(_newPassword));
                    request = req;
                }
            }
        }

        return request;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.jkx_title_left_btn:
                // The back button sends code 1 with no payload; the host decides how to leave the
                // page.
                callback.onPageResult(1, null);
                break;
            case R.id.commit_password:
                // On failure buildPasswordRequest has already sent the reason as code 3, so only a
                // non-null request is forwarded.
                PasswordRequest request = buildPasswordRequest();
                if (request != null)
                    callback.onPageResult(2, request);
                break;
        }
    }

    public void handleResponse(LoginRequest responseMessage)
    {
        // Forwards the server reply to the host as code 4 without inspecting it.
        callback.onPageResult(4, responseMessage);
    }

    /// Handlers -------------------------------

    public void submitPassword()
    {
        // Same validation and code-2 forwarding as the submit button, for callers outside the
        // click handler.
        PasswordRequest request = buildPasswordRequest();
        if (request != null)
            callback.onPageResult(2, request);
    }
}
