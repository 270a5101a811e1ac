/*
 * Recommended-doctor list screen. The page asks to go back, choose an area or load records;
 * records come from requestHYList, with the reply typed as JkxHYListResponseList. Every network
 * outcome is queued on a weak handler. Input arrives through AppState.params: on activity
 * creation, a "recommand_request" entry loads the first page. When the fragment is shown again,
 * that entry takes precedence over area entries, and the map is cleared after either use.
 */
package com.obvavik.client.fragment;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.obvavik.client.rsp.obj.JkxHYListResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.RecommendDoctorPage;

import java.util.HashMap;

public class JkxFindDoctorRecommandListFragment extends FragmentParent
{
	public static final int ACTION_BACK=1;
	public static final int ACTION_SET_AREA=3;
	public static final int ACTION_QUERY_LIST=7;

	private final int requestCode=1;
	private SharedPreferences prefs=null;
	
	WeakHandlers.Callback callback=new FindDoctorRecommandListHandler(this);
	WeakHandlers.WeakHandler handler=WeakHandlers.create(this,callback);

	class RecommandPageCallback implements PageCallback
	{
		@Override
		public void onPageResult(int code,Object obj)
		{
			switch(code)
			{
				case ACTION_BACK:
					((JkxContentActivity)(getActivity())).backOrFinish();
					break;

				// Stores the area map for the next fragment, replacing any pending one, before
				// fragment 98 is shown.
				case ACTION_SET_AREA:
					AppState.params=null;
					AppState.params=(HashMap)obj;
					((JkxContentActivity)(getActivity())).showFragment(98,null);
					break;

				case ACTION_QUERY_LIST:
					RequestRecordCt data=(RequestRecordCt)obj;
					BaseRequest req=NetManager2.getInstance(getActivity()).requestHYList(getNetCallback(),data);
					setTargetClass(JkxHYListResponseList.class);
					sendRequest(req,false);
					break;
			}
		}
	}

	@Override
	protected void onResponse(final int code,final JkxResponseBase obj)
	{
		Message msg=Message.obtain(handler);
		msg.what=code;
		msg.obj=obj;
		msg.sendToTarget();
	}

	@Override
	protected void onError(final int logiccode,final String error)
	{
		Message msg=Message.obtain(handler);
		msg.what=ACTION_BACK;
		msg.obj=error;
		msg.sendToTarget();
	}

	@Override
	protected void onResult(int logiccode,Object obj)
	{
		Message msg=Message.obtain(handler);
		msg.what=logiccode;
		msg.obj=obj;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int logiccode){}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		pageView=((JkxApp)(getActivity().getApplication())).getUiController().createView(99,getActivity(),new RecommandPageCallback());
		return pageView.getView();
	}
	
	@Override
	public void onAttach(Context context) 
	{
		super.onAttach(context);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// First display loads the first page from the handed-over request. A map without
		// "recommand_request" passes null to loadFirstPage.
		if(AppState.params!=null)
		{
			RequestRecordCt data=(RequestRecordCt)AppState.params.get("recommand_request");
			((RecommendDoctorPage)pageView).loadFirstPage(data);
			AppState.params=null;
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden)
	{
        super.onHiddenChanged(hidden);  

        if(!hidden)
        {
        	// A map holding "recommand_request" starts a fresh first page; any other map is
        	// treated as an area choice. The clearing step comes after both branches, so
        	// applyAreaFilter still sees the map when it runs.
        	if(AppState.params!=null){
    			if(AppState.params.containsKey("recommand_request")){
    				RequestRecordCt data=(RequestRecordCt)AppState.params.get("recommand_request");
    				((RecommendDoctorPage)pageView).loadFirstPage(data);
    			}else{
    				applyAreaFilter();
    			}
    			AppState.params=null;
        	}
        }
	}
	
	/**
	 * Copies the area entries into the page location and reloads only when IsRefresh is "6",
	 * removing that entry so the reload fires once. For example, a map with AreaID, AreaLevel,
	 * Area_Name and IsRefresh "6" sets the location and then calls onRefresh; without IsRefresh,
	 * only the location changes.
	 */
	private void applyAreaFilter(){
		if(AppState.params!=null) {
			String area_id=(String)AppState.params.get("AreaID");
			String area_level=(String)AppState.params.get("AreaLevel");
			String area_name=(String)AppState.params.get("Area_Name");
			if(area_name==""){
				area_name="选择位置";
			}
			((RecommendDoctorPage)pageView).setLocation(area_id,area_level, area_name);
			String refresh=(String)AppState.params.get("IsRefresh");
			if(refresh!=null){
				if(refresh.equals("6")){
					AppState.params.remove("IsRefresh");
					((RecommendDoctorPage)pageView).onRefresh();
				}
			}
		}
	}
}
