/*
 * On a 305 bind reply it saves the child's name and age, toasts a fixed confirmation and leaves
 * the screen through the host activity; a 2 message toasts its text.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxBabyBindResponse;
import com.obvavik.client.tool.ViewUtils;

/**
 * 绑定宝宝信息
 * 
 */
class VaccinationCardDetailCallback implements WeakHandlers.Callback {
	final JkxVaccinationCardDetailFragment fragment;

	VaccinationCardDetailCallback(JkxVaccinationCardDetailFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {
		case 305: {
			JkxBabyBindResponse response = (JkxBabyBindResponse) msg.obj;
			// A null reply does nothing, so the screen stays open with no toast.
			if (response != null) {
				// Stored in the private BabyInfoBind preferences under the keys name and age;
				// commit writes synchronously, so the values are saved before the screen is left.
				SharedPreferences sp = fragment.getActivity()
						.getApplicationContext()
						.getSharedPreferences("BabyInfoBind", Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("name", response.getCHILD_NAME());
				editor.putString("age", response.getCHILD_AGE());
				editor.commit();
				Toast.makeText(fragment.getActivity(), "绑定成功",
						Toast.LENGTH_SHORT).show();
				((JkxContentActivity)fragment.getActivity()).backOrFinish();
			}
			break;
		}
		case 2:
			Toast.makeText(fragment.getActivity(), (String) msg.obj,
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
