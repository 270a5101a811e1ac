/*
 * On a 363 success message it toasts a fixed confirmation, then asks the host activity, which the
 * cast requires to be a JkxContentActivity, to go back or finish; a 2 message toasts its text.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.tool.ViewUtils;

/**
 * 绑定宝宝信息
 * 
 */
class VaccinationCardBindCallback implements WeakHandlers.Callback {
	final JkxVaccinationCardBindFragment fragment;

	VaccinationCardBindCallback(JkxVaccinationCardBindFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(Message msg) {
		// The loading indicator is dismissed for every code, including unmatched ones.
		ViewUtils.dismissLoading();
		switch (msg.what) {
		case 363:
			Toast.makeText(fragment.getActivity(), "绑定成功",
					Toast.LENGTH_SHORT).show();
			((JkxContentActivity)fragment.getActivity()).backOrFinish();
			break;
		case 2:
			Toast.makeText(fragment.getActivity(), (String) msg.obj,
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
