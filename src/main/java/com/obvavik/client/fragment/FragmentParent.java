/*
 * Base fragment for the app's pages. It keeps area and province choices in shared preferences,
 * reports page start and end to Baidu statistics, counts resumed pages, and builds a login request
 * from saved credentials. Network results reach subclasses through one lazily created
 * NetResponseCallback, which forwards each listener event to an abstract hook. sendRequest posts
 * each request to a Handler instead of starting it inline.
 */
package com.obvavik.client.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.baidu.mobstat.StatService;
import com.obvavik.client.AppState;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager;
import com.obvavik.client.net.ResponseListener;
import com.obvavik.client.request.obj.AreaInfo;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.storage.AppPreferences;
import com.obvavik.client.storage.LoginInfo;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.BaseFrameView;
import com.tencent.android.tpush.XGPushConfig;

public abstract class FragmentParent extends Fragment{
	/**
	 * The subclasses here assign it in onCreateView and return its getView() as the fragment's
	 * view.
	 */
	protected BaseFrameView pageView;
	protected String defaultPageId = "10";
	
    protected NetResponseCallback netCallback;    
     /**
      * Set through setTargetClass just before a request is sent; it is null until then.
      */
     Class<?> targetClass = null;

	
    /**
     * The callback is created on first use and then reused, so every request from one fragment
     * shares the same forwarding listener.
     */
    public NetResponseCallback getNetCallback() {
    	if (netCallback == null) {
    		netCallback = new NetResponseCallback();
    	}
		return netCallback;
	}
	
    public void setTargetClass(Class<?> target) {
    	targetClass = target;
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	public  boolean isLoginRunning(){
		// Returns false when the stored flag is absent.
		SharedPreferences loginsp = getActivity().getSharedPreferences("xmpp_login_config", getActivity().MODE_PRIVATE);
		if(loginsp != null){
			return loginsp.getBoolean("isLoingRunning", false);
		}else{
			return false;
		}
	}
	/**
	 * Missing keys come back as empty strings, so with nothing saved the AreaInfo has an empty id,
	 * name and level.
	 */
	public AreaInfo getTempProvince(){
		AreaInfo  ai = new AreaInfo();
		SharedPreferences loginsp = getActivity().getSharedPreferences("tempProvinceName", getActivity().MODE_PRIVATE);
		if(loginsp != null){
			ai.setAreaId(loginsp.getString("area_id", ""));
			ai.setAreaName(loginsp.getString("area_name", ""));
			ai.setAreaLevel(loginsp.getString("area_level", ""));
			
		}
		return ai;
	}
	public void saveTempProvince(AreaInfo ai){
		SharedPreferences loginsp = getActivity().getSharedPreferences("tempProvinceName", getActivity().MODE_PRIVATE);
		// Each field gets its own editor and a synchronous commit, so there is one disk write per
		// field on the calling thread.
		loginsp.edit().putString("area_id", ai.getAreaId()).commit();
		loginsp.edit().putString("area_name", ai.getAreaName()).commit();
		loginsp.edit().putString("area_level", ai.getAreaLevel()).commit();
		
	}
	
	public AreaInfo getProvince(){
		AreaInfo  ai = new AreaInfo();
		// Reads four area levels and their ids from the provinceName file; the fourth level has a
		// JSON string instead of an id. Unset values are empty.
		SharedPreferences loginsp = getActivity().getSharedPreferences("provinceName", getActivity().MODE_PRIVATE);
		if(loginsp != null){
			ai.setAc1(loginsp.getString("AC1", ""));
			ai.setAc1Id(loginsp.getString("AC1_ID", ""));
			ai.setAc2(loginsp.getString("AC2", ""));
			ai.setAc2Id(loginsp.getString("AC2_ID", ""));
			ai.setAc3(loginsp.getString("AC3", ""));
			ai.setAc3Id(loginsp.getString("AC3_ID", ""));
			ai.setAc4(loginsp.getString("AC4", ""));
			ai.setAc4Json(loginsp.getString("AC4_JSON",""));
			
		}
		return ai;
	}
	public void saveProvince(AreaInfo ai){
		SharedPreferences loginsp = getActivity().getSharedPreferences("provinceName", getActivity().MODE_PRIVATE);
		loginsp.edit().putString("AC1", ai.getAc1()).commit();
		loginsp.edit().putString("AC1_ID", ai.getAc1Id()).commit();
		loginsp.edit().putString("AC2", ai.getAc2()).commit();
		loginsp.edit().putString("AC2_ID", ai.getAc2Id()).commit();
		loginsp.edit().putString("AC3", ai.getAc3()).commit();
		loginsp.edit().putString("AC3_ID", ai.getAc3Id()).commit();
		loginsp.edit().putString("AC4", ai.getAc4()).commit();
		loginsp.edit().putString("AC4_JSON",ai.getAc4Json()).commit();
		
	}
	public AreaInfo getLocation(){
		AreaInfo  ai = new AreaInfo();
		// Shares the provinceName file with getProvince. saveProvince does not write these keys,
		// and both values are 0.0 until stored elsewhere.
		SharedPreferences loginsp = getActivity().getSharedPreferences("provinceName", getActivity().MODE_PRIVATE);
		if(loginsp != null){
			ai.setLongitude(loginsp.getFloat("Longitude", (float)0.00));
			ai.setLatitude(loginsp.getFloat("Latitude", (float)0.00));
				
			
		}
		return ai;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		String str = getClass().getSimpleName();
		// Decremented here and incremented in onResume, so the count rises and falls with these
		// fragments' resume and pause.
		AppState.count--;
		//用StatService.onPageEnd(pageName)接口时指定的参数与StatService.onPageStart(pageName)的参数一致
		StatService.onPageEnd(getActivity(), getClass().getSimpleName());
	}

	@Override
	public void onResume() {
		super.onResume();
		String str = getClass().getSimpleName();
		// The page name is the runtime subclass's simple name, matching the one passed to
		// onPageEnd.
		StatService.onPageStart(getActivity(), getClass().getSimpleName());
		AppState.count++;
	}
	
	/**
	 * Reached through NetResponseCallback. The subclasses shown turn these hooks into Handler
	 * messages instead of acting on views directly.
	 */
	protected abstract void onResponse(int requestIndex, JkxResponseBase response);
	
	protected abstract void onError(int requestIndex, String promptMessage);
	
	protected abstract void onRequestState(int stateCode);
	
	protected abstract void onResult(int requestIndex, Object result);
	
	public String getPageName() {
		return "";
	}
	
	public void onDataReady() {};
	
	
	/**
	 * Builds the login request from the saved "key_login" entry, with client type "1". The
	 * password passes through DateUtils2.encode before it is set.
	 */
	public LoginRequest buildLoginRequest() {
		// Precondition: a LoginInfo must already be saved under key_login, because the result is
		// used without a null check.
		LoginInfo kk = (LoginInfo)AppPreferences.getInstance(getActivity()).load("key_login");
		String userName = kk.getUserName();
		String passWord = DateUtils2.encode(kk.getPassword());
		LoginRequest dataRecord = new LoginRequest();
		dataRecord.setUserName(userName);
		dataRecord.setPassword(passWord);
		dataRecord.setClientType("1");

		// The push token for this context is sent with the login request.
		String	 toke = XGPushConfig.getToken(getActivity());
			dataRecord.setPushToken(toke);
		return dataRecord;
	}
	
	public void sendRequest(BaseRequest req, boolean isBackground) {
		// Foreground requests show the loading indicator at once; background requests skip it.
		if (!isBackground) {
			ViewUtils.showLoading(getActivity());
		}
		PendingRequestRunnable pendingRequest = new PendingRequestRunnable(
				this, req);
		// Posting queues the request on the handler, so sendRequest returns before the request
		// runs.
		handler.post(pendingRequest);
	}
	
	public void cancelRequests() {
		NetManager.getInstance(getActivity()).cancelAll();
	}
	
	/**
	 * Maps each listener event to one hook: onStatus to onRequestState, onResponse to onResponse,
	 * onText to onError, and onData to onResult.
	 */
	class NetResponseCallback implements ResponseListener {

		@Override
		public void onStatus(int stateCode) {
			FragmentParent.this.onRequestState(stateCode);
		}

		
		/** rsp 为成功
		 * */
		@Override
		public void onResponse(int requestId, JkxResponseBase response) {
			FragmentParent.this.onResponse(requestId, response);
		}

		/**
		 * 请求出错
		 * */
		@Override
		public void onText(int requestId, String text) {
			FragmentParent.this.onError(requestId, text);
		}

		/**
		 * 返回成功
		 * */
		@Override
		public void onData(int requestId, Object respData) {
			FragmentParent.this.onResult(requestId,
					respData);
		}

	};
	
	/**
	 * Created during field initialisation, so it is bound to the looper of the thread that
	 * constructs the fragment.
	 */
	private Handler handler = new Handler();
	protected final int delayMs = 500;
}
