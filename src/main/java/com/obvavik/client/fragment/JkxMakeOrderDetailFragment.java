/*
 * Drives the order-detail page: it builds UI view 91, reads the order id and a patient-visit value
 * from the fragment arguments, and asks the view to send the cancel-reason request for that order.
 * The view's action codes either send cancel-order or order-detail requests, or move to the shop,
 * the order map or another page. Network outcomes are posted as Messages through handler, which
 * the constructor pairs with a MakeOrderDetailListener. The action constants are not numbered in
 * case order, so ACTION_CANCEL is 7 while ACTION_LOAD_ORDER is 2.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.CancelOrderRequest;
import com.obvavik.client.request.obj.CancelReasonRequest;
import com.obvavik.client.rsp.obj.JkxGetOrderDetailResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.OrderDetailView;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

public class JkxMakeOrderDetailFragment extends FragmentParent{
	public static final int ACTION_CLOSE = 1;
	public static final int ACTION_CANCEL = 7;
	public static final int ACTION_LOAD_DETAIL = 4;
	public static final int ACTION_LOAD_ORDER = 2;
	public static final int ACTION_OPEN_SHOP = 3;
	public static final int ACTION_OPEN_ORDER=5;
	public static final int ACTION_FINISH=6;
	/**
	 * Keeps its empty default when there are no arguments. If the arguments lack "ORDER_ID",
	 * getString returns null and that null is stored.
	 */
	String orderId="";
	private final int initialCode = 1;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState)
	{
		pageView=((JkxApp) getActivity().getApplication())
				.getUiController().createView(91, getActivity(),
						new MakeOrderDetailActionHandler());
		return pageView.getView();
	}
    @Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		Bundle bun=getArguments();
		if(bun!=null){
			orderId=bun.getString("ORDER_ID");
			String fromSelectPatient=bun.getString("FROM_PATIENT_VISIT");
			((OrderDetailView)pageView).setPatientVisit(fromSelectPatient);
			((OrderDetailView)pageView).sendCancelReason(orderId);
		}
	}
	@Override
	public void onHiddenChanged(boolean hidden){
		super.onHiddenChanged(hidden);
	}
	/**
	 * When data is ready, the view is asked to go back.
	 */
	@Override
	public void onDataReady()
	{
		((OrderDetailView)pageView).goBack();
	}
	@Override
	public String getPageName()
	{
		return "JkxMakeOrderDetailFragment";
	}

	@Override
	protected void onResponse(int flag, JkxResponseBase baseResponse)
	{
		Message msg=Message.obtain(handler);
		msg.what=flag;
		msg.obj=baseResponse;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int flag, String message)
	{
		Message m=Message.obtain(handler);
		// Errors are always posted under code 1, and the original flag is dropped.
		m.what=initialCode;
		m.obj=message;
		m.sendToTarget();
	}

	@Override
	protected void onRequestState(int state)
	{

	}

	@Override
	protected void onResult(int flag, Object obj)
	{
		Message m=Message.obtain(handler);
		m.what=flag;
		m.obj=obj;
		m.sendToTarget();
	}
	WeakHandlers.WeakHandler handler;
	WeakHandlers.Callback callback;
	/**
	 * Sets up handler in the constructor, so onResponse and onError have a target for
	 * Message.obtain.
	 */
	public JkxMakeOrderDetailFragment() {
		callback = new MakeOrderDetailListener(this);
        handler=WeakHandlers.create(this, callback);
	}
	class MakeOrderDetailActionHandler implements PageCallback{

		@Override
		public void onPageResult(int flag, Object para) {
			switch (flag) {
				case ACTION_CLOSE:
					((JkxContentActivity) getActivity()).backOrFinish();
					break;
			case ACTION_CANCEL:
				((JkxContentActivity)getActivity()).hideFragment();
				((JkxContentActivity)getActivity()).finish();
				break;
			case ACTION_LOAD_ORDER:

				CancelOrderRequest cancels = (CancelOrderRequest)para;
				BaseRequest req = NetManager2.getInstance(getActivity()).cancelOrder(getNetCallback(), cancels);
				// No target class is set here, unlike ACTION_LOAD_DETAIL; para must be a
				// CancelOrderRequest.
				sendRequest(req, false);
				break;
			case ACTION_OPEN_SHOP:
				((JkxContentActivity) getActivity()).showFragment(14, null);
				break;
			case ACTION_LOAD_DETAIL:
				CancelReasonRequest orderDetail = (CancelReasonRequest)para;
				BaseRequest req1 = NetManager2.getInstance(getActivity()).requestOrderDetail(getNetCallback(), orderDetail);
				setTargetClass(JkxGetOrderDetailResponse.class);
				sendRequest(req1, false);
				break;
            case ACTION_OPEN_ORDER:
                // Unchecked cast: para must be a HashMap<String,Object>. The whole map is stored
                // under "Shop_LatLng" for launchAction 4.
                HashMap<String,Object> hm=(HashMap<String,Object>)para;
                Bundle bl=new Bundle();
                bl.putSerializable("Shop_LatLng", hm);
                ((JkxContentActivity)getActivity()).launchAction(4, bl);
                break;
            case ACTION_FINISH:
            	// para must be the loaded detail response; putSerializable compiles here, so the
            	// type is Serializable and is passed to page 46 under "order_detail".
            	JkxGetOrderDetailResponse response=(JkxGetOrderDetailResponse)para;
				Bundle bu=new Bundle();
				bu.putSerializable("order_detail",response);
            	((JkxContentActivity)getActivity()).showFragment(46, bu);
            	break;
			default:
				break;
			}
		}
		
	}
}
