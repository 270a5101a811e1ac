/*
 * Drives the account pages through the app's own views against the test server. Each test builds a
 * main screen, opens the login page from its more tab, fills fields, taps buttons and then waits
 * until the outcome shows in the app's data store, in the code log the server keeps, or in the
 * latest toast. Registration and password reset read the verification code the server logged for
 * the phone number, so the code request must have been answered before that code is typed.
 */
package com.obvavik.client.account;

import com.obvavik.client.AppTestBase;
import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.fragment.FragmentNavigator;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ServerLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

	/**
	 * A fresh main screen is built and resumed for each test; the two taps open the login page as
	 * a new content activity, which is taken from what the main screen started.
	 */
	private JkxContentActivity openLogin() {
		JkxMainActivity main = Robolectric.buildActivity(JkxMainActivity.class).setup().get();
		click(main, R.id.jkx_more);
		click(main, R.id.my_Info);
		return next(main, JkxContentActivity.class);
	}

	@Test
	public void loginFillsTheUserAndOpensTheWantedPage() throws Exception {
		// The seeded account with its right password; login counts as done only once the data
		// store holds that account's name, and then the page must finish itself.
		JkxContentActivity login = openLogin();
		type(login, R.id.edit_account, "13800000001");
		type(login, R.id.edit_password, "123456");
		click(login, R.id.login_entry);
		JkxApp app = (JkxApp) RuntimeEnvironment.getApplication();
		waitFor(() -> "张晓明".equals(app.getDataStore().name));
		waitFor(login::isFinishing);
	}

	@Test
	public void newUserRegistersThenLogsIn() throws Exception {
		JkxContentActivity page = openLogin();
		click(page, R.id.tv_regedit);
		type(page, R.id.reg_realName, "李雷");
		type(page, R.id.reg_idnumber, "11010519491231002X");
		type(page, R.id.reg_password, "abc12345");
		type(page, R.id.reg_again_password, "abc12345");
		type(page, R.id.reg_phone, "13900000002");
		// Waits until the server has logged a code for this number, then types the same code back,
		// so the code request must complete before the field is filled.
		click(page, R.id.btn_getValidateCode);
		waitFor(() -> ServerLog.codeSentTo("13900000002") != null);
		type(page, R.id.reg_verification_code, ServerLog.codeSentTo("13900000002"));
		((CheckBox) page.findViewById(R.id.reg_agree_terms)).setChecked(true);
		click(page, R.id.reg_btn_register);
		// Registered: back on the login page with the new account filled in.
		waitFor(() -> "13900000002".equals(((TextView) page.findViewById(R.id.edit_account)).getText().toString()));
		click(page, R.id.login_entry);
		JkxApp app = (JkxApp) RuntimeEnvironment.getApplication();
		waitFor(() -> "李雷".equals(app.getDataStore().name));
	}

	@Test
	public void registerPageOpensTheTerms() throws Exception {
		JkxContentActivity page = openLogin();
		click(page, R.id.tv_regedit);
		click(page, R.id.reg_agree_terms_textview);
		// The terms link fills the tx_sm view with the regist_term string resource, compared as
		// plain text.
		assertEquals(page.getString(R.string.regist_term), ((TextView) page.findViewById(R.id.tx_sm)).getText().toString());
	}

	@Test
	public void registerPageExplainsAMissingCode() throws Exception {
		JkxContentActivity page = openLogin();
		click(page, R.id.tv_regedit);
		click(page, R.id.tv_notReceiveSecurityCode);
		// The no-code link must leave the navigator on page 79 with the code description view on
		// screen.
		assertEquals(79, FragmentNavigator.from(page).getCurrentPageId());
		assertTrue(page.findViewById(R.id.tv_code_desc).isShown());
	}

	@Test
	public void takenPhoneIsRefused() throws Exception {
		JkxContentActivity page = openLogin();
		click(page, R.id.tv_regedit);
		// This number is already registered to the seeded user, so the server refuses the code
		// request and the app shows the refusal as a toast.
		type(page, R.id.reg_phone, "13800000001");
		click(page, R.id.btn_getValidateCode);
		waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void forgottenPasswordIsResetWithTheCode() throws Exception {
		JkxContentActivity page = openLogin();
		click(page, R.id.login_find_password);
		type(page, R.id.find_phone, "13800000001");
		click(page, R.id.btn_getValidateCode);
		waitFor(() -> ServerLog.codeSentTo("13800000001") != null);
		type(page, R.id.find_Validate_code, ServerLog.codeSentTo("13800000001"));
		type(page, R.id.find_password, "newpass1");
		type(page, R.id.find_again_password, "newpass1");
		click(page, R.id.find_submit);
		waitFor(() -> page.findViewById(R.id.find_success_layout).getVisibility() == View.VISIBLE);
		// The success page leads back to the login page with the new password filled in.
		click(page, R.id.find_login_entry);
		click(page, R.id.login_entry);
		JkxApp app = (JkxApp) RuntimeEnvironment.getApplication();
		// After the reset the login is judged by a session id being set, not by the user's name.
		waitFor(() -> app.getDataStore().sessionId != null);
	}

	@Test
	public void emptyAccountIsRefusedBeforeAnyRequest() throws Exception {
		JkxContentActivity login = openLogin();
		type(login, R.id.edit_password, "123456");
		click(login, R.id.login_entry);
		// Checked at once with no wait: the toast must come from the app's own check before any
		// request.
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		JkxContentActivity login = openLogin();
		type(login, R.id.edit_account, "13800000001");
		type(login, R.id.edit_password, "654321");
		click(login, R.id.login_entry);
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// Besides the toast, a refused login must leave the session id null.
		assertEquals(null, ((JkxApp) RuntimeEnvironment.getApplication()).getDataStore().sessionId);
	}
}
