/*
 * Hosts news page view 9 from the app's UI controller and routes what the page reports. The two
 * query states send a news request through NetManager2. The open states hand a Bundle to the host
 * activity so that it shows page 23, and the refresh state closes the page. Responses come back
 * through onResponse and reach handler as messages. The field mode is fixed in onActivityCreated
 * by whether arguments were supplied, and it decides which host activity type getActivity() is
 * cast to: JkxMainActivity in mode 0, JkxContentActivity in mode 1.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.NewsRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.JkxNewsView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxNewsFragment extends FragmentParent {
	public static final int MSG_OPEN_NEWS = 1;
	public static final int MSG_OPEN_DETAIL = 4;
	public static final int MSG_QUERY_NEWS = 3;
	public static final int MSG_QUERY_DETAIL = 2;
	public static final int MSG_REFRESH = 5;

	private int mode = 0; // 模式 0--主界面中显示，1--带参数单独显示

	private final int pageSize = 1;
	private final int pageIndex = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// pageView is assigned here, so every later cast of it to JkxNewsView depends on
		// createView having already run.
		pageView = ((JkxApp) getActivity().getApplication()).getUiController()
				.createView(9, getActivity(), new NewsCallback());
		return pageView.getView();
	}

	// ////////////////////////////////////////////////////应答处理////////////////////////////////////////////////////

	@Override
	protected void onResponse(int target, JkxResponseBase rsp) {
		Message msg = null;
		// Only target 117 is forwarded to handler as MSG_OPEN_NEWS, with the response in
		// msg.obj. Every other target is dropped.
		switch (target) {
		case 117:
			msg = new Message();
			msg.what = JkxNewsFragment.MSG_OPEN_NEWS;
			msg.obj = rsp;

			handler.sendMessage(msg);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResult(int target, Object result) {

	}

	@Override
	protected void onError(int target, String errorMsg) {

	}

	@Override
	protected void onRequestState(int target) {

	}

	// ////////////////////////////////////////////////////状态机1////////////////////////////////////////////////////
	Handler handler = new NewsHandler(this);

	// /////////////////////////////////////////////////////触屏处理///////////////////////////////////////////////////
	class NewsCallback implements PageCallback {

		@Override
		public void onPageResult(int pageState, Object data) {
			switch (pageState) {
			// Both query states make the same requestNews call and pass false to sendRequest; data
			// must be a NewsRequest, or the cast throws ClassCastException.
			case MSG_QUERY_NEWS:
				BaseRequest request;
				NewsRequest newsRequest = (NewsRequest) data;
				request = NetManager2.getInstance(getActivity()).requestNews(
						getNetCallback(), newsRequest);
				sendRequest(request, false);
				break;

			case MSG_QUERY_DETAIL:
				NewsRequest detailRequest = (NewsRequest) data;
				request = NetManager2.getInstance(getActivity()).requestNews(
						getNetCallback(), detailRequest);
				sendRequest(request, false);
				break;

			case MSG_OPEN_NEWS:
				Bundle bundle = (Bundle) data;
				// In mode 0 the bundle goes through the main activity's handleFragmentAction with
				// 998 and 23; in mode 1 the content activity shows page 23 directly with the same
				// bundle.
				if (mode == 0) {
					((JkxMainActivity) getActivity()).handleFragmentAction(
							998, 23,
							bundle);
				} else {
					((JkxContentActivity) getActivity()).showFragment(
							23, bundle);
				}

				break;
			case MSG_OPEN_DETAIL:
				// This state does not check mode; the host must be a JkxMainActivity, or the cast
				// throws ClassCastException.
				Bundle bundle2 = (Bundle) data;
				((JkxMainActivity) getActivity()).handleFragmentAction(
						998, 23,
						bundle2);
				break;

			// Closes the page through the content activity, which must be the host for this cast
			// to succeed.
			case MSG_REFRESH:
				((JkxContentActivity)getActivity()).backOrFinish();
				break;

			}
		}
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			mode = 1;
			// "currentPAGE" must hold a decimal integer string, for example "3", which selects
			// category 3; a missing key gives null, and Integer.parseInt then throws
			// NumberFormatException.
			String typeId = args.getString("currentPAGE");
			((JkxNewsView) pageView).selectCategory(Integer.parseInt(typeId));
		} else {
			// Only mode 0 gives the view handler and syncs the main menu.
			mode = 0;
			((JkxNewsView) pageView).setTitleHandler(handler);
			((JkxMainActivity) getActivity()).syncMenuState();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Menu sync on reshow applies only in mode 0, where the host is the main activity.
		if (!hidden) { // 不隐藏时
			if (mode == 0) {
				((JkxMainActivity) getActivity()).syncMenuState();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		((JkxNewsView)pageView).clearCache();
	}
}
