/*
 * Runs the recommendation list page: the page reports actions that query periods, load list pages,
 * open details or open another list, and ActionListener maps each to a NetManager2 request or a
 * fragment switch. Parameters for a new list arrive through the static AppState.params map, which
 * is read and cleared when the fragment is created or shown again. Before each request,
 * setTargetClass names the response class. Results, responses and errors are posted to a weak
 * handler whose callback is RecommandListHandler.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.RequestRecordCt;
import com.obvavik.client.request.obj.BookingRequest;
import com.obvavik.client.rsp.obj.JkxHYListResponseList;
import com.obvavik.client.rsp.obj.JkxHYPeriodResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.RecommendListPage;

import java.util.HashMap;

/**
 * {@link Fragment} ： 推荐列表
 * 
 */
public class JkxRecommandListFragment extends FragmentParent {
	public static final int ACTION_CLOSE = 1; // 关闭查询
	public static final int ACTION_SUBMIT = 2; // 查询
	public static final int ACTION_SHOW_DETAIL = 4; // 展示明细
	public static final int ACTION_OPEN_LIST = 6; //打开推荐列表
	public static final int ACTION_LOAD_LIST = 7; //执行加载列表
	class ActionListener implements PageCallback {
		@Override
		public void onPageResult(int requestId, Object psl) {
			switch (requestId) {
			case ACTION_CLOSE:
				// 关闭
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case ACTION_SUBMIT:
				BookingRequest req = (BookingRequest) psl;
				BaseRequest request = NetManager2.getInstance(getActivity()).queryPeriods(
						getNetCallback(), req);
				// The target class is set before sendRequest so that it is in place when the
				// request goes out; ACTION_LOAD_LIST does the same with JkxHYListResponseList.
				setTargetClass(JkxHYPeriodResponse.class);
				sendRequest(request, false);
				break;
			case ACTION_SHOW_DETAIL:
				// When the user is logged in, fragment 89 opens with the page's Bundle. Otherwise
				// fragment 2 opens with "Page" = 89 in a new Bundle, and the page's Bundle is not
				// passed on.
				if (isLoginRunning()) {
					Bundle bundle = (Bundle) psl;
					((JkxContentActivity) getActivity()).showFragment(89, bundle);
				}else{
					Bundle bundle = new Bundle();
					bundle.putInt("Page", 89);
					((JkxContentActivity) getActivity()).showFragment(2, bundle);
				}
				break;
			case ACTION_OPEN_LIST:
				// The map from the page replaces any earlier params and is left in AppState.params
				// for the fragment shown next.
				AppState.params = null;
				AppState.params = (HashMap) psl;
				((JkxContentActivity) getActivity()).showFragment(92, null);
				break;
			case ACTION_LOAD_LIST:
				//请求推荐列表数据
				RequestRecordCt req2 = (RequestRecordCt) psl;
				BaseRequest request2 = NetManager2.getInstance(getActivity()).queryRecommendList(getNetCallback(), req2);
				setTargetClass(JkxHYListResponseList.class);
				sendRequest(request2, false);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JkxApp app = (JkxApp) getActivity().getApplication();
		pageView = app.getUiController().createView(93, getActivity(), new ActionListener());
		return pageView.getView();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The map must hold a RequestRecordCt under "recommand_request". If the key is
		// missing, null is passed to requestFirstPage.
		if (AppState.params!=null) {
			RequestRecordCt r = (RequestRecordCt) AppState.params.get("recommand_request");
			RecommendListPage pge = (RecommendListPage) pageView;
			pge.requestFirstPage(r);
			AppState.params = null;
		}
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// This covers a fragment that is shown again rather than recreated; clearing params
		// afterward keeps the same request from being run twice.
		if (!hidden) {
			if (AppState.params!=null) {
				RequestRecordCt r = (RequestRecordCt) AppState.params.get("recommand_request");
				RecommendListPage pge = (RecommendListPage) pageView;
				pge.requestFirstPage(r);
				AppState.params = null;
			}
		}
	}
	private final int initialPage = 1;
	/**
	 * This must stay declared above handler. Field initializers run in textual order, and
	 * WeakHandlers.create needs the callback to exist.
	 */
	WeakHandlers.Callback callback = new RecommandListHandler(this);
	WeakHandlers.WeakHandler handler = WeakHandlers.create(this, callback);
	@Override
	protected void onResponse(int requestId, JkxResponseBase obj) {
		Message m = Message.obtain(handler);
		m.what = requestId;
		m.obj = obj;
		m.sendToTarget();
	}
	@Override
	protected void onError(int requestId, String err) {
		Message m = Message.obtain(handler);
		// Errors are posted with what = initialPage (1), while responses and results use their
		// request id as what.
		m.what = initialPage;
		m.obj = err;
		m.sendToTarget();
	}
	@Override
	protected void onRequestState(int state) {
	}
	@Override
	protected void onResult(int requestId, Object result) {
		// Results go through the same handler as responses and are keyed by request id.
		Message m = Message.obtain(handler);
		m.what = requestId;
		m.obj = result;
		m.sendToTarget();
	}
}
