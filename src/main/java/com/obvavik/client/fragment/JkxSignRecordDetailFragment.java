/*
 * Shows the details of one sign record and turns the page's actions into navigation, stored
 * preferences or network requests. onCreateView builds the view, and onActivityCreated fills it
 * from the "signed_list" argument. uiHandler is attached to the view then and again whenever the
 * hidden state changes. Network responses, errors and results are all posted as Messages to
 * uiHandler, which WeakHandlers builds from callback.
 */
package com.obvavik.client.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.WithdrawApplicationRequest;
import com.obvavik.client.request.obj.SignRecordQueryRequest;
import com.obvavik.client.request.obj.SignRecordDetailRequest;
import com.obvavik.client.rsp.obj.JkxCancelSignResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSignRecordDetailResponseList;
import com.obvavik.client.rsp.obj.JkxSignRecordResponse;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.SignRecordDetailView;

public class JkxSignRecordDetailFragment extends FragmentParent {

	public static final int ACTION_CLOSE = 1; // 详情-返回
	public static final int ACTION_ERROR = 2;
	public static final int ACTION_PAGE_3 = 3;
	public static final int ACTION_PAGE_4 = 4;
	public static final int ACTION_PAGE_5 = 5;
	public static final int ACTION_PAGE_6 = 6;
	public static final int ACTION_PAGE_7 = 7;
	public static final int ACTION_PAGE_8 = 8; // 申请取消签约

	private final int mode = 2;

	public JkxSignRecordDetailFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		// Without arguments the view is not filled at all; with arguments but no "signed_list"
		// entry, showSignRecord receives null.
		if (bundle != null) {
			JkxSignRecordResponse signedList = (JkxSignRecordResponse) this
					.getArguments().getSerializable("signed_list");
			SignRecordDetailView detailView = (SignRecordDetailView) pageView;
			detailView.showSignRecord(signedList);
		}
		((SignRecordDetailView) pageView).setHandler(uiHandler);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication())
				.getUiController().createView(184,
				getActivity(), new FragmentActionHandler());
		return pageView.getView();
	}

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ((SignRecordDetailView) pageView).setHandler(uiHandler);
    }

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response) {
		Message m = Message.obtain(uiHandler);
		// The request code passes through as what, as in onResult, so the handler can tell replies
		// apart by code; onError always uses what 2.
		m.what = requestCode;
		m.obj = response;
		m.sendToTarget();
	}

	@Override
	protected void onError(int requestType, String err) {
		// A plain new Message sent with sendMessage reaches uiHandler just as the obtain and
		// sendToTarget pair used elsewhere does.
		Message m = new Message();
		m.what = 2;
		m.obj = err;
		uiHandler.sendMessage(m);
	}

	@Override
	protected void onRequestState(int state) {

	}

	@Override
	protected void onResult(int requestCode, Object result) {
		Message m = Message.obtain(uiHandler);
		m.what = requestCode;
		m.obj = result;
		m.sendToTarget();
	}

	// Event handler
	WeakHandlers.Callback callback = new RecordDetailHandler(this);
	WeakHandlers.WeakHandler uiHandler =

			WeakHandlers.create(this,callback);

	class FragmentActionHandler implements PageCallback {
		@Override
		public void onPageResult(int action, Object result) {
			switch (action) {
			case ACTION_CLOSE:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case ACTION_ERROR:
				SignRecordQueryRequest recordQuery = (SignRecordQueryRequest) result;
				// Unlike the detail-list and cancel branches, this one sends without calling
				// setTargetClass first.
				BaseRequest recordRequest = NetManager2.getInstance(getActivity()).getSignRecord(
						getNetCallback(), recordQuery);
				sendRequest(recordRequest, false);
				break;
			case ACTION_PAGE_3:
				Bundle dataBundle = (Bundle) result;
				((JkxContentActivity) getActivity()).showFragment(
						121,
						dataBundle);
				break;
			case ACTION_PAGE_5:
				SignRecordDetailRequest detailQuery = (SignRecordDetailRequest) result;
				// 加载详情列表
				BaseRequest detailRequest = NetManager2.getInstance(getActivity()).getSignRecordDetailList(
						getNetCallback(), detailQuery);
				// The response class is set before sendRequest, so it is already in place when
				// this request goes out.
				setTargetClass(JkxSignRecordDetailResponseList.class);
				sendRequest(detailRequest, false);
				break;
			case ACTION_PAGE_6:
				JkxSignRecordResponse signRecord = (JkxSignRecordResponse) result;
    			// The doctor id and a cancel type of "0" go into the "zhuanzhenHospital"
    			// preferences, and commit writes them synchronously before page 115 is shown.
    			SharedPreferences preferences = JkxSignRecordDetailFragment.this.getActivity().getApplicationContext()
    					.getSharedPreferences("zhuanzhenHospital", Context.MODE_PRIVATE);
    			SharedPreferences.Editor editor = preferences.edit();
    			editor.putString("Twodimcode_doctorID",signRecord.getDOCTOR_ID());// doctorID
    			editor.putString("SignCancelType", "0");
    			editor.commit();
				((JkxContentActivity) getActivity()).showFragment(
						115, null);
				break;
			case ACTION_PAGE_7:
				Bundle args = (Bundle) result;
				JkxContentActivity activity = (JkxContentActivity)JkxSignRecordDetailFragment.this.getActivity();
				activity.showFragment(183, args);
				break;
			case ACTION_PAGE_8:
				WithdrawApplicationRequest cancelRequest = (WithdrawApplicationRequest) result;
				BaseRequest requ =  NetManager2
						.getInstance(getActivity()).cancelSign(
								getNetCallback(), cancelRequest);
				// Same order as the detail-list branch: JkxCancelSignResponse is set as the
				// expected class right before sending.
				setTargetClass(JkxCancelSignResponse.class);
				sendRequest(requ, false);
				break;
			}
		}
	}

}
