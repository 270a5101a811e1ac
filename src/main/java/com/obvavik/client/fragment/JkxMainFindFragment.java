/*
 * Shows the discover page and asks the view to reload it when the fragment's activity is created
 * and each time the fragment is shown again. The view answers with a FindPageRequest through
 * PageCallbackImpl, which sends it via NetManager2 with JkxMainFindResponse as the expected reply
 * class. Results and errors are reposted as messages to MainFindHandler, and errors carry their
 * text under ACTION_FIND_LOAD.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.FindPageRequest;
import com.obvavik.client.rsp.obj.JkxMainFindResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.MainFindView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxMainFindFragment extends FragmentParent {

    String pendingTitle;

    /**
     * This private code and the public ACTION_FIND both equal 1, so an action reported under
     * either name reaches the load branch.
     */
    private static final int ACTION_FIND_LOAD = 1;

    public static final int ACTION_FIND = 1;

    Handler handler = new MainFindHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(
            180,
            getActivity(),
            new PageCallbackImpl());

        return pageView.getView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainFindView)pageView).sendDiscoverRequest();
    }

    @Override
    protected void onResponse(final int requestType, JkxResponseBase response) {

    }

    @Override
    protected void onResult(final int actionId, final Object result) {
        Message msg = Message.obtain(handler);
        msg.what = actionId;
        msg.obj = result;
        msg.sendToTarget();
    }

    @Override
    protected void onError(final int errorType, final String errorMsg) {
        Message msg = Message.obtain(handler);
        // errorType is dropped; the handler gets the error text under code 1, the same code as a
        // load action.
        msg.what = ACTION_FIND_LOAD;
        msg.obj = errorMsg;
        msg.sendToTarget();
    }

    @Override
    protected void onRequestState(final int requestType) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a reload; hiding does nothing.
        if (!hidden) {
            ((MainFindView)pageView).sendDiscoverRequest();
        }
    }

    class PageCallbackImpl implements PageCallback {

        @Override
        public void onPageResult(int actionId, Object actionResult) {
            switch (actionId) {
                case ACTION_FIND_LOAD:
                    // actionResult must be a FindPageRequest or the cast throws.
                    FindPageRequest result = (FindPageRequest) actionResult;
                    BaseRequest baseRequest = NetManager2.getInstance(getActivity()).loadFindPage(getNetCallback(),
                        result);
                    setTargetClass(JkxMainFindResponse.class);
                    sendRequest(baseRequest, true);
                    break;
            }
        }

    }
}
