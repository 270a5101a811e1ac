/*
 * Creates home page 5 and routes each action the page reports. Cases 2 and 27 send the news and
 * city-list requests. Most other cases open a page through the main activity: with action 998 and
 * a page id through openPage, with 999 for cases 13 and 24, or with openSignedIn for the orders.
 * Case 25 first clears the mask flag in the stored VersionInfo. Every reply is posted to
 * HomeHandler under its request code, so the handler's own switch decides what each one does.
 * Errors close the loading and show a toast. The banner auto-scroll is started in onResume and
 * stopped in onPause, so it runs only while the page is visible.
 */
package com.obvavik.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.AreaInfo;
import com.obvavik.client.request.obj.AreaListRequest;
import com.obvavik.client.request.obj.NewsRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.storage.AppPreferences;
import com.obvavik.client.storage.CacheEntry;
import com.obvavik.client.storage.VersionInfo;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.twodimcode.CaptureActivity;
import com.obvavik.client.uiframe.JkxHomeView;
import com.obvavik.client.uiframe.PageCallback;

/**
 * Home page 5 of the main screen: news, banners, the department shortcuts and the entries to the
 * other services, each opened in a content screen.
 */
public class JkxHomeFragment extends FragmentParent {

	/**
	 * Receives the 9000 start message sent below and every network reply, with the request code as
	 * what.
	 */
	HomeHandler handler = new HomeHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(5, getActivity(),
				new HomeActions());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((JkxHomeView) pageView).attachHandler(handler);
		// 9000 checks the first-start mask, then asks for the news.
		handler.sendEmptyMessage(9000);
	}

	@Override
	public void onResume() {
		super.onResume();
		((JkxHomeView) pageView).startBannerAutoScroll();
	}

	@Override
	public void onPause() {
		super.onPause();
		((JkxHomeView) pageView).stopBannerAutoScroll();
	}

	/**
	 * Every plain entry goes through the main activity's 998 action. The bundle is passed on
	 * unchanged and may be null.
	 */
	private void openPage(int pageId, Bundle bundle) {
		((JkxMainActivity) getActivity()).handleFragmentAction(998, pageId, bundle);
	}

	class HomeActions implements PageCallback {

		@Override
		public void onPageResult(int action, Object data) {
			// Shared by the two network cases, 2 and 27.
			BaseRequest request;
			switch (action) {
			case 2:
				// Case 2 sends the NewsRequest the page built itself. A wrong type in data fails
				// the cast with ClassCastException.
				request = NetManager2.getInstance(getActivity()).requestNews(getNetCallback(), (NewsRequest) data);
				sendRequest(request, true);
				break;
			case 3:
				openPage(14, null);
				break;
			case 13:
				((JkxMainActivity) getActivity()).handleFragmentAction(999, 9, null);
				break;
			case 14:
				openPage(23, (Bundle) data);
				break;
			case 15:
				// As Mine's entry does, the orders ask for the login first.
				((JkxMainActivity) getActivity()).openSignedIn(11, null);
				break;
			case 16:
				openPage(94, null);
				break;
			case 17:
				openPage(88, (Bundle) data);
				break;
			case 19:
				openPage(44, null);
				break;
			case 21:
				openPage(77, null);
				break;
			case 22:
				openPage(111, null);
				break;
			case 23:
				// The code scanner is a separate activity rather than a page id, so it is started
				// directly instead of through the main activity.
				startActivity(new Intent(getActivity(), CaptureActivity.class));
				break;
			case 24:
				// The family-doctor page is the main screen's doctor tab.
				((JkxMainActivity) getActivity()).handleFragmentAction(999, 116, null);
				break;
			case 25:
				// The first-start mask points here; once used it is not shown again.
				VersionInfo versionInfo = (VersionInfo) AppPreferences.getInstance(getActivity()).load("key_version");
				versionInfo.setMaskFirst1(false);
				CacheEntry entry = new CacheEntry();
				entry.setKey("key_version");
				entry.setValue(versionInfo);
				// The flag is saved before page 97 opens, so coming back from it does not show the
				// mask again.
				AppPreferences.getInstance(getActivity()).save(entry);
				openPage(97, null);
				break;
			case 27:
				request = NetManager2.getInstance(getActivity()).requestCityList(getNetCallback(), new AreaListRequest());
				sendRequest(request, true);
				break;
			case 28:
				saveTempProvince((AreaInfo) data);
				break;
			case 29:
				openPage(112, null);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response) {
		// obtain takes a Message from the pool. what is the request code and obj the reply, and
		// sendToTarget queues it on the handler.
		Message.obtain(handler, requestCode, response).sendToTarget();
	}

	@Override
	protected void onError(int requestCode, String message) {
		// Closes the loading shown for the request, then shows the server's message with 0 as the
		// toast length argument.
		ViewUtils.dismissLoading();
		ToastUtil.show(getActivity(), message, 0);
	}

	@Override
	protected void onRequestState(int stateCode) {
	}

	@Override
	protected void onResult(int requestCode, Object result) {
	}
}
