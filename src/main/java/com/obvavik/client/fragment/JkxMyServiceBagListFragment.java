/*
 * Hosts the service bag page (view 149) and routes its actions to closing the screen, opening
 * other fragments, or querying sign friends, whose response is read as JkxSignFriendsList. In
 * onActivityCreated the page is given bagHandler, the same handler that onResponse, onError and
 * onResult repost their data to, so page and network results share one message path handled by
 * MyServiceBagListHandler. The page is asked to request the service bag again each time the
 * fragment is shown after being hidden.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.ServiceBagFriendsRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSignFriendsList;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.ServiceBagPage;

public class JkxMyServiceBagListFragment extends FragmentParent {

    private final int defaultMode = 2;

    public static final int ACTION_DISMISS = 1;// 关闭界面
    public static final int ACTION_OPEN_BAG = 2;
    public static final int ACTION_QUERY_FRIENDS = 4;
    public static final int ACTION_OPEN_DETAIL = 5;
    public static final int ACTION_OPEN_LIST = 6;


    /**
     * Declared before bagHandler because field initializers run in order; swapping them would pass
     * a null callback to WeakHandlers.create.
     */
    WeakHandlers.Callback bagCallback = new MyServiceBagListHandler(this);
    WeakHandlers.WeakHandler bagHandler = WeakHandlers.create(this, bagCallback);


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Only the change back to visible triggers a reload; the cast needs pageView, which
     * onCreateView has set by then.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            ((ServiceBagPage)pageView).requestServiceBag();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(149, getActivity(), new ServiceBagActionListener());

        return pageView.getView();
    }

    /**
     * pageView exists by now because onCreateView runs first; the page is handed the same handler
     * that network results are posted to.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ServiceBagPage)pageView).setHandler(bagHandler);
    }

    /**
     * The response goes to bagHandler with obtain as its what code.
     */
    @Override
    protected void onResponse(int obtain, JkxResponseBase obj) {
        // Handle network response messages.
        Message msg = Message.obtain(bagHandler);
        msg.what = obtain;
        msg.obj = obj;
        msg.sendToTarget();
    }

    /**
     * The status is discarded; every error arrives at the handler as what 2 with the raw response
     * text.
     */
    @Override
    protected void onError(int status, String response) {
        // Handle network error messages.
        Message msg = Message.obtain(bagHandler);
        msg.what = 2;
        msg.obj = response;
        msg.sendToTarget();
    }

    @Override
    protected void onRequestState(int status) {
    }

    @Override
    protected void onResult(int action, Object obj) {
        // Asynchronous processing such as processing local data is notified using a message.
        Message msg = Message.obtain(bagHandler);
        msg.what = action;
        msg.obj = obj;
        msg.sendToTarget();
    }



    /**
     * The type of obj depends on the action; a wrong type for an action fails at the cast with
     * ClassCastException.
     */
    class ServiceBagActionListener implements PageCallback {

        @Override
        public void onPageResult(int action, Object obj) {

            switch (action) {
                case ACTION_DISMISS:
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                // OPEN_BAG and OPEN_DETAIL forward the page's Bundle unchanged, to fragments 148
                // and 150.
                case ACTION_OPEN_BAG:
                    Bundle bundle = (Bundle) obj;
                    ((JkxContentActivity)getActivity()).showFragment(148, bundle);
                    break;
                case ACTION_OPEN_DETAIL:
                    Bundle bundle1 = (Bundle) obj;
                    ((JkxContentActivity)getActivity()).showFragment(150, bundle1);
                    break;
                // The expected class is set after the request is built and before it is sent;
                // false is passed to sendRequest, unlike the true used for the vaccination card
                // query.
                case ACTION_QUERY_FRIENDS:
                    ServiceBagFriendsRequest request = (ServiceBagFriendsRequest)obj;

                    BaseRequest subFamily = NetManager2.getInstance(JkxMyServiceBagListFragment.this.getActivity()).querySignFriends(getNetCallback(), request);

                    setTargetClass(JkxSignFriendsList.class);
                    sendRequest(subFamily, false);
                    break;
                // The list fragment 152 is opened without arguments.
                case ACTION_OPEN_LIST:
                    ((JkxContentActivity)getActivity()).showFragment(152, null);
                    break;
            }
        }
    }
}
