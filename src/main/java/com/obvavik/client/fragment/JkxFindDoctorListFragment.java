/*
 * Doctor search list screen. The page reports back, search, area-selection and map actions;
 * searches go out through NetManager2, and every network outcome is queued as a Message on a weak
 * handler. The location is taken from getTempProvince both when the activity is created and each
 * time the fragment is shown again, and showing it again also reloads the list. Selecting an area
 * stores a map in the shared AppState.params before another fragment is shown. When this fragment
 * is destroyed, a pending map has its area entries written to the "area" preferences and is then
 * cleared.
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
import com.obvavik.client.request.obj.AreaInfo;
import com.obvavik.client.request.obj.FindDoctorRequest;
import com.obvavik.client.rsp.obj.JkxFindDoctorResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.FindDoctorPage;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

public class JkxFindDoctorListFragment extends FragmentParent
{
	public static final int ACTION_BACK=1;
	public static final int ACTION_SET_AREA=3;
	public static final int ACTION_QUERY_LIST=5;
	public static final int ACTION_SHOW_MAP=8;

	private final int requestCode=1;
	
	private SharedPreferences areaPrefs=null;

	WeakHandlers.Callback callback=new FindDoctorListHandler(this);
	WeakHandlers.WeakHandler handler=WeakHandlers.create(this,callback);

	class ListPageCallback implements PageCallback
	{
		@Override
		public void onPageResult(int code,Object obj)
		{
			switch(code)
			{
				case ACTION_BACK:
					((JkxContentActivity)(getActivity())).backOrFinish();
					break;

				// obj must be the HashMap of area data. It replaces any earlier AppState.params,
				// so the next fragment reads only this selection.
				case ACTION_SET_AREA:
					AppState.params=null;
					AppState.params=(HashMap)obj;
					((JkxContentActivity)(getActivity())).showFragment(98,null);
					break;

				// setTargetClass runs before sendRequest, so this search's reply is typed as
				// JkxFindDoctorResponseList.
				case ACTION_QUERY_LIST:
				    FindDoctorRequest gdf=(FindDoctorRequest)obj;
				    BaseRequest req=NetManager2.getInstance(getActivity()).requestFindDoctor(getNetCallback(),gdf);
					setTargetClass(JkxFindDoctorResponseList.class);
					sendRequest(req,false);
					break;
					
				case ACTION_SHOW_MAP:
					((JkxContentActivity)(getActivity())).showFragment(112,null);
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
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		// The page view is built from id 97 with a ListPageCallback, which routes page events into
		// onPageResult above.
		pageView=((JkxApp)(getActivity().getApplication())).getUiController().createView(97,getActivity(),new ListPageCallback());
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
		
		AreaInfo area=getTempProvince();
		((FindDoctorPage)pageView).setLocation(area.getAreaId(),area.getAreaLevel(),area.getAreaName());
		// With arguments, the "SearchKey" string is put into the search box; without them, the
		// page gets the handler for its title instead. Both branches run after setLocation, so the
		// location is set either way.
		Bundle bundle=getArguments();
		if(bundle!=null)
		{
			String key=bundle.getString("SearchKey");
			((FindDoctorPage)pageView).setSearchText(key);
		}
		else
			((FindDoctorPage)pageView).setTitleHandler(handler);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden)
	{
        super.onHiddenChanged(hidden);  

        // Each time the fragment becomes visible, the location is read again and the list
        // reloaded, so the list follows whatever getTempProvince returns at that moment.
        if(!hidden)
        {
        	AreaInfo area=getTempProvince();
        	((FindDoctorPage)pageView).setLocation(area.getAreaId(),area.getAreaLevel(),area.getAreaName());
    		((FindDoctorPage)pageView).onRefresh();
        }
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		// The three keys are copied into the private "area" preferences file. Each put uses its
		// own editor and commit, which writes synchronously, so all three are stored before params
		// is cleared. A missing key stores null, which SharedPreferences treats as removing that
		// entry.
		if(AppState.params!=null) {
    		areaPrefs=getActivity().getSharedPreferences("area",android.content.Context.MODE_PRIVATE);
    		String area_id=(String)AppState.params.get("AreaID");
    		areaPrefs.edit().putString("AreaID",area_id).commit();
    		
    		String area_level=(String)AppState.params.get("AreaLevel");
    		areaPrefs.edit().putString("AreaLevel",area_level).commit();
    		
    		String area_name=(String)AppState.params.get("Area_Name");
    		areaPrefs.edit().putString("Area_Name",area_name).commit();
    		
	        AppState.params=null;
		}
	}
	
	/**
	 * Reads AreaID, AreaLevel and Area_Name from the pending map into the page location. The list
	 * reloads only when IsRefresh equals "6", and that entry is removed first, so one map triggers
	 * at most one reload. Example: {AreaID:"12", IsRefresh:"6"} sets the location, drops IsRefresh
	 * and calls onRefresh; with IsRefresh "5" or absent, only the location changes.
	 */
	private void applyAreaFilter(){
		if(AppState.params!=null) {
			String area_id=(String)AppState.params.get("AreaID");
			String area_level=(String)AppState.params.get("AreaLevel");
			String area_name=(String)AppState.params.get("Area_Name");
			if(area_name==""){
				area_name="选择位置";
			}
			((FindDoctorPage)pageView).setLocation(area_id,area_level, area_name);
			String refresh=(String)AppState.params.get("IsRefresh");
			if(refresh!=null){
				if(refresh.equals("6")){
					AppState.params.remove("IsRefresh");
					((FindDoctorPage)pageView).onRefresh();
				}
			}
		}
	}
}
