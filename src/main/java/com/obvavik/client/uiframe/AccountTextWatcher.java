package com.obvavik.client.uiframe;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the clear icon of the login account input only while it holds text.
 */
class AccountTextWatcher implements TextWatcher {
	final LoginView owner;

	AccountTextWatcher(LoginView owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		owner.accountInput.setClearIconVisible(s.length() > 0);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
