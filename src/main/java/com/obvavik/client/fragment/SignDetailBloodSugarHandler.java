/*
 * Reacts to the outcome of saving blood sugar monitoring data for JkxSignDetailBloodSugarFragment.
 * Loading is dismissed for each message. Both 1 and 2 toast msg.obj as text, but only 1 also
 * leaves the screen through backOrFinish. Other codes fall to default and do nothing more.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

/**
 * 血糖监测数据填写
 * @ClassName: SignDetailBloodSugarHandler 
 */
class SignDetailBloodSugarHandler implements WeakHandlers.Callback {
	final  JkxSignDetailBloodSugarFragment fragment;

	SignDetailBloodSugarHandler(JkxSignDetailBloodSugarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {
		case 2:
			ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
			break;
		case	1:
			ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
			((JkxContentActivity) fragment.getActivity()).backOrFinish();
			break;

		default:
			break;
		}
	}
}
