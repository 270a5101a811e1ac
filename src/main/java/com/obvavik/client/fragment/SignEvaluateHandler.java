/*
 * Handles the reply to submitting an evaluation. Each message dismisses loading and toasts
 * msg.obj. On 1 it also sets a flag in shared preferences, leaves the screen, then reports "1" to
 * the fragment's callback.
 */
package com.obvavik.client.fragment;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

class SignEvaluateHandler extends Handler {
	final JkxSignEvaluateFragment fragment;

	SignEvaluateHandler(JkxSignEvaluateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {

		case 1:
			ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
			
			// Mode 0 is MODE_PRIVATE, and commit writes synchronously before the screen is left.
			SharedPreferences msspw = fragment.getActivity().getSharedPreferences("zhuanzhenHospital", 0);
			SharedPreferences.Editor seditor = msspw.edit();
			seditor.putString("IfEvaluation", "evaluation");
			seditor.commit();
				((JkxContentActivity) fragment.getActivity()).backOrFinish();
				// The fragment's callback must be set before a case 1 reply arrives.
				fragment.callback.onResult("1", null);
			break;
		case 2:
			ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
			break;
		}
	}
}
