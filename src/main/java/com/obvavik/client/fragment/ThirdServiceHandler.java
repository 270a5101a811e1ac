/*
 * Handler for the third-party services screen, run on its creating thread's looper: 9000 requests
 * the app list, 164 delivers the list to the page view, and 2 toasts the error text. The loading
 * indicator is dismissed first on every message, including unmatched codes.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxThirdPartyAppsInfoResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.ThirdServiceView;

class ThirdServiceHandler extends Handler {
	final JkxThirdServiceFragment fragment;

	ThirdServiceHandler(JkxThirdServiceFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {
		case 9000:
			((ThirdServiceView) fragment.pageView).requestAppList();
			break;
		case 164: {
			JkxThirdPartyAppsInfoResponseList response = (JkxThirdPartyAppsInfoResponseList) msg.obj;
			// A null list reply leaves the apps already shown unchanged.
			if (response != null) {
				((ThirdServiceView) fragment.pageView).setApps(response
						.getmList());
			}
			break;
		}
		case 2:
			ToastUtil.show(fragment.getActivity(),
					(String) msg.obj, Toast.LENGTH_SHORT);
			break;
		}

	}
}
