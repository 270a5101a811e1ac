/*
 * Hosts the healthy card page (id 227). The page can ask to load the card, which sends
 * requestHealthyCard with no request object and expects a JkxHealthyCardResponse, or to open the
 * card result page, id 228, with a Bundle. messageHandler is bound to the page once the view
 * exists, and bound again when onOpenCardResult receives the success string. Replies, results and
 * errors are posted to messageHandler as new Messages.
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
import com.obvavik.client.rsp.obj.JkxHealthyCardResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.HealthyCardPage;
import com.obvavik.client.uiframe.PageCallback;

public class JkxHealthyCardFragment extends FragmentParent {
	public static final int ACTION_CLOSE = 1; //返回按钮
	public static final int ACTION_UNUSED = 2;
	public static final int ACTION_OPEN_CARD_RESULT = 3;
	public static final int ACTION_LOAD_CARD = 4;
	public static final int ACTION_UNUSED_2 = 5;
    /**
     * Errors are posted under code 1, the same value as ACTION_CLOSE.
     */
    private final int defaultWhat = 1;
	WeakHandlers.WeakHandler messageHandler = null;
	public JkxHealthyCardFragment() {
		// The callback field initializer runs before this body, so callback is already set here.
		messageHandler = WeakHandlers.create(this, callback);
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// onCreateView has set pageView by now, so the cast and bind act on the created page.
		HealthyCardPage view = (HealthyCardPage)pageView;
		view.bindHandler(messageHandler);
	}

    class CardActionHandler implements PageCallback{
		@Override
		public void onPageResult(int action, Object args) {
			BaseRequest request = null;
			
			switch (action) {
			case ACTION_CLOSE:{
				JkxContentActivity contentActivity = (JkxContentActivity)getActivity();
				contentActivity.backOrFinish();
				break;
			}
			case ACTION_OPEN_CARD_RESULT:{
				JkxContentActivity contentActivity = (JkxContentActivity)getActivity();
				Bundle bundle = (Bundle)args;
				// Id 228 is the id JkxHealthyImmediatelyOpenedFragment passes to createView.
				contentActivity.showFragment(228, bundle);
				break;
			}	
			case ACTION_LOAD_CARD:{
				request = NetManager2.getInstance(getActivity()).requestHealthyCard(getNetCallback(), null);
				setTargetClass(JkxHealthyCardResponse.class);
				sendRequest(request, false);
				break;
			}
			default:
				break;
			}
		}	 
	}
	
	public void onOpenCardResult(Object obj, String args){
		// Comparing from the literal means a null args simply skips the rebind instead of
		// throwing.
		if("open_card_success".equals(args)){
			HealthyCardPage view = (HealthyCardPage)pageView;
			view.bindHandler(messageHandler);
		}
	}
	
	WeakHandlers.Callback callback = new HealthyCardCallback(this);
	
	@Override
	protected void onResponse(int action, JkxResponseBase args) {
		// A new Message sent with sendMessage reaches messageHandler just as an obtained one
		// would; what is the action and obj the response.
		Message msg = new Message();
		msg.what = action;
		msg.obj = args;
		messageHandler.sendMessage(msg);
	}

	@Override
	protected void onError(int action, String args) {
		Message msg = new Message();
		msg.what = defaultWhat;
		msg.obj = args;
		messageHandler.sendMessage(msg);
	}

	@Override
	protected void onRequestState(int action) {
	}

	@Override
	protected void onResult(int action,Object args) {
		Message msg = new Message();
		msg.what = action;
		msg.obj = args;
		messageHandler.sendMessage(msg);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		JkxApp app = (JkxApp)getActivity().getApplication();
		pageView = app.getUiController().createView(227, getActivity(), new CardActionHandler());
		return pageView.getView();
	}
	
}
