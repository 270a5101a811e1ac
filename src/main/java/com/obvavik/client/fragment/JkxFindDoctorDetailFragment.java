/*
 * Detail screen for one doctor. It builds its page view, turns the page's result codes into
 * network requests or fragment switches, and passes every network outcome to a weak handler as a
 * Message. Doctor data arrives through the static AppState.params map, which other screens fill
 * before switching. This fragment reads the "FindDoctorResponse" entry when its activity is
 * created or when it becomes visible again, then sets the map to null so the same doctor is not
 * loaded twice. When it is shown with no pending map, it only refreshes the follow state.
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
import com.obvavik.client.request.obj.ScheduleRequest;
import com.obvavik.client.request.obj.FollowRequest;
import com.obvavik.client.request.obj.DoctorScheduleRequest;
import com.obvavik.client.request.obj.RequestRecordCt;
import com.obvavik.client.request.obj.EvaluateListRequest;
import com.obvavik.client.rsp.obj.JkxCillectResponse;
import com.obvavik.client.rsp.obj.JkxDoctorEvaluateResponseList;
import com.obvavik.client.rsp.obj.JkxFindDoctorResponse;
import com.obvavik.client.rsp.obj.JkxGetDoctorDetailResponse;
import com.obvavik.client.rsp.obj.JkxHYListResponseList;
import com.obvavik.client.rsp.obj.JkxHYPeriodResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.DoctorDetailPage;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

public class JkxFindDoctorDetailFragment extends FragmentParent
{
	/**
	 * Codes the page reports through onPageResult. Each case below expects a specific obj type and
	 * casts it without checking, so a mismatched object throws ClassCastException.
	 */
	public static final int ACTION_BACK=1;
	public static final int ACTION_QUERY_RECORDS=2;
	public static final int ACTION_OPEN_PAGE=3;
	public static final int ACTION_SET_PARAMS=4;
	public static final int ACTION_QUERY_LIST=5;
	public static final int ACTION_QUERY_DETAIL=6;
	public static final int ACTION_QUERY_COLLECT=7;
	public static final int ACTION_COLLECT_ON=8;
	public static final int ACTION_COLLECT_OFF=9;
	public static final int ACTION_QUERY_EVALUATE=10;
	public static final int ACTION_OPEN_REVIEW=11;

	private final int requestCode=1;

	/**
	 * The callback holds the message logic and the handler wraps it together with this fragment.
	 * Messages built in onResponse, onError and onResult are therefore processed on the handler's
	 * thread rather than on the thread that delivered the network result.
	 */
	WeakHandlers.Callback callback=new FindDoctorDetailHandler(this);
	WeakHandlers.WeakHandler handler=WeakHandlers.create(this,callback);

	class DetailPageCallback implements PageCallback
	{
		@Override
		public void onPageResult(int code,Object obj)
		{
			switch(code)
			{
				// Follow and unfollow need a running login. Without one, the activity is switched
				// to fragment 2 and no request is sent.
				case ACTION_COLLECT_ON:
					if(!isLoginRunning())
						((JkxContentActivity)(getActivity())).showFragment(2,null);
					else
					{
						FollowRequest request=(FollowRequest)obj;
						BaseRequest req=NetManager2.getInstance(getActivity()).followDoctor(getNetCallback(),request);
						sendRequest(req,false);
					}
					break;

				case ACTION_COLLECT_OFF:
					if(!isLoginRunning())
						((JkxContentActivity)(getActivity())).showFragment(2,null);
					else
					{
						FollowRequest request=(FollowRequest)obj;
						BaseRequest req=NetManager2.getInstance(getActivity()).unfollowDoctor(getNetCallback(),request);
						sendRequest(req,false);
					}
					break;

				case ACTION_BACK:
					((JkxContentActivity)(getActivity())).backOrFinish();
					break;

				// Each query case picks its NetManager2 call and sets the response class just
				// before sendRequest, so the class matches the request now going out.
				case ACTION_QUERY_RECORDS:
					ScheduleRequest periodData=(ScheduleRequest)obj;
					BaseRequest request=NetManager2.getInstance(getActivity()).requestHYPeriod(getNetCallback(),periodData);
					setTargetClass(JkxHYPeriodResponse.class);
					sendRequest(request,false);
					break;
					
				case ACTION_QUERY_DETAIL:
					DoctorScheduleRequest detailData=(DoctorScheduleRequest)obj;
					request=NetManager2.getInstance(getActivity()).requestDoctorDetail(getNetCallback(),detailData);
					setTargetClass(JkxGetDoctorDetailResponse.class);
					sendRequest(request,false);
					break;
				
				case ACTION_QUERY_EVALUATE:
					EvaluateListRequest evaluateData=(EvaluateListRequest)obj;
					request=NetManager2.getInstance(getActivity()).requestDoctorEvaluate(getNetCallback(),evaluateData);
					setTargetClass(JkxDoctorEvaluateResponseList.class);
					sendRequest(request,false);
					break;

				case ACTION_QUERY_COLLECT:
					FollowRequest followrequest=(FollowRequest)obj;
					BaseRequest reqdetail=NetManager2.getInstance(getActivity()).requestCollectState(getNetCallback(),followrequest);
					setTargetClass(JkxCillectResponse.class);
					sendRequest(reqdetail,false);
					break;

				case ACTION_QUERY_LIST:
					RequestRecordCt data=(RequestRecordCt)obj;
					request=NetManager2.getInstance(getActivity()).requestHYList(getNetCallback(),data);
					setTargetClass(JkxHYListResponseList.class);
					sendRequest(request,false);
					break;

				// obj must be a non-null Bundle in both branches. Without a login, the bundle gets
				// "Page"=89 before fragment 2 is shown, recording the same fragment the logged-in
				// branch would open directly.
				case ACTION_OPEN_PAGE:
					if(isLoginRunning())
					{
						Bundle bundle=(Bundle)obj;
						((JkxContentActivity)(getActivity())).showFragment(89,bundle);
					}
					else
					{
						Bundle bundle=(Bundle)obj;
						int backto=89;
						bundle.putInt("Page",backto);
						((JkxContentActivity)(getActivity())).showFragment(2,bundle);
					}
					break;

				case ACTION_OPEN_REVIEW:
					Bundle bundle=(Bundle)obj;
					((JkxContentActivity)(getActivity())).showFragment(113,bundle);
					break;

				// The map is placed in the shared AppState.params before fragment 99 is shown, so
				// that fragment can read it as its handoff.
				case ACTION_SET_PARAMS:
					AppState.params=null;
					AppState.params=(HashMap)obj;
					((JkxContentActivity)(getActivity())).showFragment(99,null);
					break;
			}
		}
	}

	@Override
	protected void onResponse(int code,JkxResponseBase obj)
	{
		// Message.obtain takes a pooled Message bound to the handler, and sendToTarget queues it
		// on the handler's Looper, so the response is handled there and not on the calling thread.
		Message msg=Message.obtain(handler);
		msg.what=code;
		msg.obj=obj;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int logiccode,String error)
	{
		// Errors are queued under ACTION_BACK with the error text as obj. The handler therefore
		// gets a String payload for this code, and the logic code is dropped.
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
		// The app's UI controller builds the page view from id 98 and hands it a
		// DetailPageCallback; this is how page events reach onPageResult. pageView must exist
		// before onActivityCreated casts it to DoctorDetailPage.
		pageView=((JkxApp)(getActivity().getApplication())).getUiController().createView(98,getActivity(),new DetailPageCallback());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// On first display, a handoff map left by another screen supplies the doctor. The map is
		// cleared afterwards, so the next onHiddenChanged does not load the same doctor again.
		if(AppState.params!=null)
		{
			JkxFindDoctorResponse doctor=(JkxFindDoctorResponse)AppState.params.get("FindDoctorResponse");
			((DoctorDetailPage)pageView).loadDoctor(doctor);
			AppState.params=null;
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden)
	{
        super.onHiddenChanged(hidden);  

        if (!hidden) 
        {  
        	// With no pending map, the doctor already shown stays. The follow status is requested
        	// from the server when a login is running; otherwise it is set to "0" with no network
        	// call.
        	if(AppState.params==null)
        	{
        		if(isLoginRunning())
        			((DoctorDetailPage)pageView).requestFollowStatus();
        		else
        			((DoctorDetailPage)pageView).setFollowState("0");
        	}
        	else
        	{
        		JkxFindDoctorResponse doctor=(JkxFindDoctorResponse)AppState.params.get("FindDoctorResponse");
    			((DoctorDetailPage)pageView).loadDoctor(doctor);
    			AppState.params=null;
        	}
        } 
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
