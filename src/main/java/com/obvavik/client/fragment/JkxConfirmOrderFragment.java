/*
 * Runs the confirm-order page. onCreateView builds one of two page views depending on the static
 * currentLayoutType. OrderActionHandler turns page result codes into a phone check and a
 * confirmOrder request, or into navigation through JkxContentActivity. Only request type 121 is
 * passed on to handler, from onResponse and onError. Data from other screens arrives in single-use
 * slots: a friend record in AppState.params, read when the fragment is shown or hidden, and a
 * contact phone on the activity, read in onStart. Each slot is cleared once it has been used.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.RequestRecordBy;
import com.obvavik.client.rsp.obj.JkxFriendsInfoResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.tool.PhoneValidator;
import com.obvavik.client.uiframe.ConfirmOrderView;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.ViewFactory;

/**
 * Confirm-order page. Page results become network requests or navigation, and network outcomes
 * reach handler as MSG_* messages.
 */
@SuppressLint("HandlerLeak")
public class JkxConfirmOrderFragment extends FragmentParent {


	private final int TYPE_FIRST = 1;
	private final int TYPE_SECOND = 2;
	private final int TYPE_THIRD = 3;

	public final static int MSG_SUCCESS = 1;
	public final static int MSG_ERROR = 2;
	public final static int MSG_TOAST = 3;
	public final static int MSG_CLOSE = 4;

	// 0 selects the default order page, anything else the alternative one
	public static int currentLayoutType = 0;

	/**
	 * Every MSG_* message posted in this class goes to this handler, which is built with a
	 * reference to this fragment.
	 */
	Handler handler = new ConfirmOrderHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		JkxApp uiController = (JkxApp) getActivity().getApplication();
		ViewFactory manager = uiController.getUiController();

		// The field is static, so whatever value it holds when any instance builds its view
		// decides the layout: 0 gives view 27, and any other value gives view 66. Both views must
		// be ConfirmOrderView, because later casts assume it.
		if (currentLayoutType == 0) {
			pageView = manager.createView(27,
					getActivity(), new OrderActionHandler());
		} else {
			pageView = manager.createView(66,
					getActivity(), new OrderActionHandler());
		}

		return pageView.getView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The friend record under "data" fills the form once. Clearing params afterwards keeps the
		// same friend from being applied again on the next show or hide.
		if (AppState.params != null) {
			JkxFriendsInfoResponse data = (JkxFriendsInfoResponse) AppState.params
					.get("data");
			ConfirmOrderView view = (ConfirmOrderView) pageView;
			view.fillFromFriend(data);
			AppState.params = null;
		}

	};

	class OrderActionHandler implements PageCallback {

		@Override
		public void onPageResult(int ResultCode, Object data) {
			switch (ResultCode) {
			case 1:
				RequestRecordBy entity = (RequestRecordBy) data;
				// check returns null for an accepted number and an error text otherwise. The text
				// is shown as a toast, and no request is sent.
				String error = PhoneValidator.check(entity.getMobile());
				if (null != error) {
					Message msg = new Message();
					msg.what = MSG_TOAST;
					msg.obj = error;
					handler.sendMessage(msg);
					return;
				}
				// The entity is cached under "receive" before the request is sent, so it stays in
				// the cache even if the request fails.
				AppState.cache.put("receive", entity);
				BaseRequest request = NetManager2.getInstance(getActivity()).confirmOrder(
						getNetCallback(), entity, entity.getOrderType(), entity.getOrderData());
				sendRequest(request, false);
				break;

			case 2: // 返回
				JkxContentActivity oActivity = (JkxContentActivity) getActivity();
				oActivity.backOrFinish();
				break;

			case 3:
				Bundle data1 = new Bundle();
				data1.putBoolean("gh", true);

				JkxContentActivity oActivity1 = (JkxContentActivity) getActivity();
				oActivity1.showFragment(13, data1);
				break;

			case 4:
				((JkxContentActivity) getActivity()).launchAction(
						1, null);
				break;
			default:
				break;
			}

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ConfirmOrderView view = (ConfirmOrderView) pageView;
		view.stopLocation();
	}

	@Override
	public void onStart() {
		super.onStart();

		String phone = ((JkxContentActivity) getActivity()).getContactPhone();

		// Blank or whitespace-only phones are ignored and left on the activity. A usable phone is
		// shown and then nulled, so a later onStart does not overwrite what the user has typed
		// since.
		if (null != phone && phone.trim().length() >= 1) {
			ConfirmOrderView view = (ConfirmOrderView) pageView;
			view.setPhone(phone);
			((JkxContentActivity) getActivity()).contactPhone = null;
		}

	}

	@Override
	protected void onRequestState(int state) {

	}

	@Override
	protected void onResponse(int type, JkxResponseBase data) {
		// Responses of any type other than 121 are dropped. The message carries the parsed
		// response in obj, not the type.
		switch (type) {
		case 121:
			Message msg = new Message();
			msg.what = MSG_SUCCESS;
			msg.obj = data;
			handler.sendMessage(msg);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResult(int type, Object object) {

	}

	@Override
	protected void onError(int type, String text) {
		switch (type) {
		case 121:
			Message msg = new Message();
			msg.what = MSG_ERROR;
			msg.obj = text;
			handler.sendMessage(msg);
			break;

		default:
			break;
		}
	}

}
