/*
 * Shows a category list (page 146) and either drills down or saves a chosen department. The page's
 * actions come back through DepartmentCallback, which can send a category request over NetManager2
 * or step back. Network results and errors are posted as messages to the DepartmentHandler made in
 * the constructor; the category view is attached to that same handler in onActivityCreated. A leaf
 * choice (PCATE_SUB "0") writes its name and id to the "zhuanzhenHospital" preferences before
 * closing the screen.
 */
package com.obvavik.client.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.CategoryRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.CategorySelectView;
import com.obvavik.client.uiframe.PageCallback;

/**
 * 科室类别列表界面
 */
public class JkxDepartmentFragment extends FragmentParent {
	private final int codeOne = 0x000001, codeTwo = 0x000002;
	Handler handler;
	String hospitalId;
	private String fragmentIdText;
	public static final int MSG_RESULT = 1;
	public static final int MSG_ERROR = 2;

	public static final int ACTION_REQUEST = 3;
	public JkxDepartmentFragment() {
		handler = new DepartmentHandler(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JkxApp app = (JkxApp) getActivity().getApplication();
		// Page id 146 decides which view is built, and onActivityCreated casts that view to
		// CategorySelectView, so the id and the cast must change together.
		pageView = app.getUiController().createView(
				146, getActivity(),
				new DepartmentCallback());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			hospitalId = args.getString("hospitalID");
			// Bundle.getInt gives 0 when fragmentId is absent, so the text becomes "0"; for
			// fragmentId 7 it is "7". With no arguments at all, both fields stay null.
			fragmentIdText = "" + args.getInt("fragmentId");
		}

		CategorySelectView view = (CategorySelectView) pageView;
		view.attachHandler(handler);
	}

	@Override
	protected void onResult(int action, Object obj) {
	}

	@Override
	protected void onResponse(int request, JkxResponseBase obj) {
		// obtain(handler) makes the handler the target, so sendToTarget delivers the message to
		// DepartmentHandler. arg1 carries the request code so the result can be matched to its
		// request.
		Message msg = Message.obtain(handler);
		msg.what = MSG_RESULT;
		msg.obj = obj;
		msg.arg1 = request;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int what, String msg) {
		Message m = Message.obtain(handler);
		m.what = MSG_ERROR;
		m.obj = msg;
		m.sendToTarget();

	}

	@Override
	protected void onRequestState(int state) {

	}

	class DepartmentCallback implements PageCallback {

		@Override
		public void onPageResult(int action, Object obj) {
			switch (action) {
			case ACTION_REQUEST: {
				CategoryRequest category = (CategoryRequest) obj;
				NetManager2 manager = NetManager2.getInstance(getActivity());
				BaseRequest request = manager.requestCategory(getNetCallback(),
						category);
				sendRequest(request, false);
			}
				break;
			case 2:{
				((JkxContentActivity)getActivity()).backOrFinish();
			}
				break;
			case 1: {
				Bundle bundle = (Bundle) obj;
				String sub = bundle.getString("PCATE_SUB");
				// Both string checks are null-safe. A bundle with no PCATE_SUB, or with any value
				// other than "0" or "1", falls through and does nothing.
				if ("0".equals(sub)) {
					// no sub-categories: remember the chosen department and go back
					SharedPreferences sharedPre = getActivity()
							.getSharedPreferences("zhuanzhenHospital",
									Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPre.edit();
					editor.putString("mentName", bundle.getString("BASEAGENCY_NAME"));
					String mentID = bundle.getString("BASEAGENCY_ID");
					editor.putString("mentID", mentID);
					editor.commit();
					
					((JkxContentActivity)getActivity()).backOrFinish();
				} else if ("1".equals(sub)) {
					// The bundle is the page's own object, so adding fragmentId to it is this
					// branch's only effect.
					bundle.putString("fragmentId", fragmentIdText);
				}
			}
				break;
			}
		}

	}
}
