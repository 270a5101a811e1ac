/*
 * Hosts the blood-sugar entry page. It builds the view, then gives it a handler, the member id and
 * the screen width, and on submit it sends the record through NetManager2 after writing a refresh
 * flag to shared preferences. Outcomes reach SignAddBloodSugarCallback through the handler: a
 * success is posted as message 1 with a fixed success text instead of the response, and an error
 * as message 2 with the error text. onResult and onRequestState do nothing.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.BloodSugarRecord;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.BloodSugarAddView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxSignAddBloodSugarPressureRecordFragment extends FragmentParent {
	
	public static final int ACTION_CLOSE = 1;
	public static final int ACTION_SUBMIT = 2;
    private final int ACTION_CLOSE_ALT = 1;
	private final int ACTION_SUBMIT_ALT = 2;
	/**
	 * Display width in pixels, set in onCreateView and read only by onResume for the ruler.
	 */
	private int screenWidth;
	WeakHandlers.WeakHandler handler;
	WeakHandlers.Callback callback;
	
	public JkxSignAddBloodSugarPressureRecordFragment(){
		super();
		
	    // The callback must exist before WeakHandlers.create, which takes it along with this
	    // fragment.
	    callback = new SignAddBloodSugarCallback(this);
		handler = WeakHandlers.create(this, callback);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		WindowManager wm = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		
		// Builds the view registered under 174; its close and submit codes arrive in
		// BloodSugarActionHandler.
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(174, this.getActivity(), new BloodSugarActionHandler());
		return pageView.getView();
	}

	class BloodSugarActionHandler implements PageCallback {
		@Override
		public void onPageResult(int what, Object param) {
			switch (what) {
		    case JkxSignAddBloodSugarPressureRecordFragment.ACTION_CLOSE:	
		    	((JkxContentActivity) getActivity()).backOrFinish();
			    break;
		    case JkxSignAddBloodSugarPressureRecordFragment.ACTION_SUBMIT:
		    	// Clears the static NetManager2.cachedSession before the request is built; the
		    	// field is shared, so this affects every other user of it too.
		    	NetManager2.cachedSession = null;
		    	BloodSugarRecord bs = (BloodSugarRecord) param;
			    BaseRequest req = NetManager2.getInstance(getActivity()).addBloodSugarRecord(getNetCallback(), bs);
			    // Flag the blood sugar list for a reload
		    	SharedPreferences data = getActivity().getSharedPreferences("zhuanzhenHospital", 0);
				// The flag goes to the "zhuanzhenHospital" preferences in mode 0, and commit
				// writes it synchronously before sendRequest, so it is stored even when the
				// request later fails.
				SharedPreferences.Editor Edit = data.edit();
				Edit.putString("IfBloodSugarListRefresh","ADD");
				Edit.commit();
			    sendRequest(req, false);
			    break;
			}
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		((BloodSugarAddView) pageView).bindTitleHandler(handler);
		
		// Arguments are optional; without them no remark is set, although the handler is still
		// bound.
		Bundle args = getArguments();
		
		if(args != null){
			String domain = args.getString("MEMBER_ID");
			((BloodSugarAddView) pageView).setRemark(domain);
		}
	}

	@Override
	public void onResume(){
		// The ruler is shown again after every resume, using the width captured in onCreateView.
		super.onResume();
		
		((BloodSugarAddView) pageView).showRuler(screenWidth);
	}

	@Override
	protected void onResponse(int what, JkxResponseBase responseInfo) {
		Message msg = Message.obtain(handler);
		msg.what = 1;
		// The response object is dropped; the handler receives only this fixed text for any
		// successful reply.
		msg.obj = "血糖记录添加成功";
		msg.sendToTarget();
	}

	@Override
	protected void onError(int what, String error) {
		Message msg = Message.obtain(handler);
		// Errors always use code 2 and carry only the error text.
		msg.what = 2;
		msg.obj = error;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int state) {
	}

	@Override
	protected void onResult(int what, Object response) {
	}
}
