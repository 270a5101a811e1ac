/*
 * Runs department selection for the Gh flow, where one class serves both the top list (page 24)
 * and the child menu (page 25). The childMenu flag picks the page in onCreateView and is passed to
 * DepartmentSelectView in onActivityCreated. A page action sends a department-menu request. Only
 * response and error code 119 reach DepartmentGhHandler, as codeOne or codeTwo. When the view
 * reports a chosen department, it is cached in AppState, and either page 26 opens or a new child
 * menu opens with "child_menu" set.
 */
package com.obvavik.client.fragment;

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
import com.obvavik.client.request.obj.DepartmentListRequest;
import com.obvavik.client.rsp.obj.JkxDepartmentResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.DepartmentSelectView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxDepartmentGhFragment extends FragmentParent {
	public static final int ACTION_REQUEST = 1;
	public static final int ACTION_RESPONSE = 2;
	public static final int ACTION_BACK = 3;
	private boolean childMenu;
	private final int codeOne = 0x000001, codeTwo = 0x000002;

	Handler handler;

	public JkxDepartmentGhFragment() {
		handler = new DepartmentGhHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JkxApp app = (JkxApp) getActivity().getApplication();
		int page = 24;
		// childMenu is set only by restoreState or by the response branch below, so restoreState
		// must run before onCreateView for the page choice to take effect.
		if (childMenu) {
			page = 25;
		}
		pageView = app.getUiController().createView(page, getActivity(),
				new DepartmentGhCallback());
		return pageView.getView();
	}

	@Override
	protected void onResult(int action, Object obj) {

	}

	@Override
	protected void onResponse(int request, JkxResponseBase obj) {
		switch (request) {
		// Only request code 119 is forwarded, with the response as obj; responses for any other
		// code are dropped. onError below does the same with codeTwo and the error text.
		case 119:
			Message msg = new Message();
			msg.what = codeOne;
			msg.obj = obj;
			handler.sendMessage(msg);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onError(int what, String msg) {
		switch (what) {
		case 119:
			Message message = new Message();
			message.what = codeTwo;
			message.obj = msg;
			handler.sendMessage(message);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestState(int state) {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DepartmentSelectView view = (DepartmentSelectView) pageView;
		view.setHasDepartment(childMenu);
	}

	class DepartmentGhCallback implements PageCallback {

		@Override
		public void onPageResult(int action, Object obj) {
			JkxContentActivity activity = null;
			switch (action) {
			case ACTION_REQUEST: {
				DepartmentListRequest request2 = (DepartmentListRequest) obj;
				NetManager2 manager = NetManager2.getInstance(getActivity());
				BaseRequest request = manager.requestDepartmentMenu(
						getNetCallback(), request2);
				sendRequest(request, false);
			}
				break;
			case ACTION_RESPONSE: {
				JkxDepartmentResponse response = (JkxDepartmentResponse) obj;
				String pcateSub = response.getPCATE_SUB();
				// The response is cached under "department" before either showFragment call.
				AppState.cache.put("department", response);

				activity = (JkxContentActivity) getActivity();
				// Any PCATE_SUB other than "0" takes the child-menu branch.
				if (pcateSub.equals("0")) {
					activity.showFragment(26, null);
				} else {
					// has sub-departments: open the child menu
					childMenu = true;
					Bundle args = new Bundle();
					// restoreState reads this same "child_menu" key.
					args.putBoolean("child_menu", childMenu);
					activity.showFragment(25, args);
				}
			}
				break;
			case ACTION_BACK: {
				((JkxContentActivity) getActivity()).backOrFinish();
			}
				break;
			default:
				break;
			}
		}

	}

	public void restoreState(Bundle inState) {
		// A null bundle leaves childMenu unchanged; a bundle without the key resets it to false.
		if (inState != null) {
			childMenu = inState.getBoolean("child_menu", false);
		}
	}

}
