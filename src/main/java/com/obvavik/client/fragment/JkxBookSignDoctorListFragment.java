/*
 * Backs a page that lists doctors and family members. It sends doctor-list and sign requests
 * through NetManager2 and can open member-list and member-add screens. When a member is picked, it
 * writes the name, id number and mobile under the Jiuzhen keys of the "zhuanzhenHospital"
 * preferences and goes back. The referral form reads those same keys the next time it becomes
 * visible. Every network answer is posted to handler with what = 1, and every error with what = 2,
 * for BookSignDoctorListHandler to process.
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
import com.obvavik.client.request.obj.RequestBase;
import com.obvavik.client.request.obj.SignDoctorRequest;
import com.obvavik.client.rsp.obj.JkxFamilyMemberResponses;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.FamilyMemberView;
import com.obvavik.client.uiframe.PageCallback;

/**
 * 签约医生列表
 */
public class JkxBookSignDoctorListFragment extends FragmentParent {

	/**
	 * 返回按钮
	 */
	public final static int ACTION_BACK = 1;

	public final static int ACTION_REQUEST_DOCTORS = 2;

	public final static int ACTION_REQUEST_SIGN = 3;
	
	public static final int ACTION_SAVE_MEMBER=4;
	
	public static final int ACTION_OPEN_MEMBER_LIST=5;
	
	public static final int ACTION_OPEN_MEMBER_ADD=6;
	

	/**
	 * 响应信息
	 */
	private final int responseWhat = 1;

	/**
	 * 错误信息
	 */
	private final int errorWhat = 2;

	/**
	 * A plain Handler subclass built in the field initializer. The page and both network paths
	 * post to this same instance.
	 */
	Handler handler = new BookSignDoctorListHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JkxApp app = (JkxApp) (getActivity().getApplication());
		pageView = app.getUiController().createView(
				145, getActivity(),
				new BookSignDoctorActionListener());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 初始化自定义控制器的标题控制器
		((FamilyMemberView) pageView).bindTitleHandler(handler);
	}

	@Override
	protected void onRequestState(int state) {

	}

	@Override
	protected void onResponse(int nEventTyp, JkxResponseBase pObj) {
		Message msg = Message.obtain(handler);
		// The event type nEventTyp is dropped. Only the response object tells the handler which
		// request answered.
		msg.what = responseWhat;
		msg.obj = pObj;
		msg.sendToTarget();
	}

	@Override
	protected void onResult(int nType, Object extParams) {

	}

	@Override
	protected void onError(int nError, String strError) {
		Message msg = Message.obtain(handler);
		msg.what = errorWhat;
		msg.obj = strError;
		msg.sendToTarget();

	}

	/**
	 * 监听Page发出的事件
	 */
	class BookSignDoctorActionListener implements PageCallback {

		@Override
		@SuppressWarnings("unchecked")
		public void onPageResult(int actionId, Object actionObject) {
			switch (actionId) {
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case ACTION_REQUEST_DOCTORS:
				RequestBase baseRequest = (RequestBase) actionObject;
				// The page supplies the RequestBase, and this fragment's network callback routes
				// the answer back to onResponse or onError.
				BaseRequest request = NetManager2.getInstance(getActivity())
						.requestDoctorList(getNetCallback(), baseRequest);
				sendRequest(request, false);
				break;
			case ACTION_REQUEST_SIGN:
				SignDoctorRequest signRequest = (SignDoctorRequest) actionObject;
				BaseRequest signReq = NetManager2.getInstance(getActivity())
						.requestSignDoctor(getNetCallback(), signRequest);
				sendRequest(signReq, false);
				break;
			case ACTION_SAVE_MEMBER:
				// The page passes the chosen member as a JkxFamilyMemberResponses, whose getters
				// supply the three saved values.
				JkxFamilyMemberResponses item=(JkxFamilyMemberResponses)actionObject;	
				SharedPreferences sharedPre = getActivity()
						.getSharedPreferences("zhuanzhenHospital",
								Context.MODE_PRIVATE);    					
				SharedPreferences.Editor e = sharedPre.edit();

				e.putString("JiuzhenName", item.getMEMBER_NAME());
				e.putString("JiuzhenShenfenNO",item.getSFCODE());
				e.putString("JiuzhenMobile",item.getMOBILE());
				// Committed synchronously before going back, so the referral form reads the new
				// patient when it is shown again.
				e.commit();	
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case ACTION_OPEN_MEMBER_LIST:
				((JkxContentActivity) getActivity()).showFragment(
						82, null);
				break;
			case ACTION_OPEN_MEMBER_ADD:
				((JkxContentActivity) getActivity()).showFragment(
						85, null);
				break;		
			}

		}

	}

}
