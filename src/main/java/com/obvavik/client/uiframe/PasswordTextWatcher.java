package com.obvavik.client.uiframe;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the clear icon of the login password input only while it holds text.
 */
class PasswordTextWatcher implements TextWatcher {
	final LoginView owner;

	PasswordTextWatcher(LoginView owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		owner.passwordInput.setClearIconVisible(s.length() > 0);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
