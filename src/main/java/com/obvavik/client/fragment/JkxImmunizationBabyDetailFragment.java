/*
 * Shows one baby's details, filled from a serialized response passed in the fragment arguments,
 * and lets the user go back or delete the record. The page view reports actions to
 * PageCallbackImpl, which either navigates or sends a delete request through NetManager2. Replies,
 * errors and results are all reposted as messages to messageHandler for
 * ImmunizationBabyDetailCallback. The host must implement ResultCallback and be a
 * JkxContentActivity.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.ImmunizationBabyRequest;
import com.obvavik.client.rsp.obj.JkxImmunizationMyBabyResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.JkxImmunizationBabyDetailView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxImmunizationBabyDetailFragment extends FragmentParent {

    ResultCallback listener;

    public static final int ACTION_FINISH = 1;

    public static final int ACTION_SUBMIT_DELETE = 2;

    private final int initialAction = ACTION_FINISH;

    /**
     * Must stay above messageHandler, since field initializers run top to bottom and create would
     * otherwise receive null.
     */
    WeakHandlers.Callback handlerCallback = new ImmunizationBabyDetailCallback(this);

    WeakHandlers.WeakHandler messageHandler = WeakHandlers.create(this, handlerCallback);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(
            201,
            getActivity(),
            new PageCallbackImpl());

        return pageView.getView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails attachment right away with ClassCastException when the host does not implement
            // ResultCallback.
            listener = (ResultCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onOkButtonPressed");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads the "baby_info" entry that the baby list fragment stores when it opens this
            // screen. If the key is absent, the cast of null succeeds and fillBabyInfo receives
            // null. With no arguments at all, the view is not filled.
            JkxImmunizationMyBabyResponse response =
                (JkxImmunizationMyBabyResponse)bundle.getSerializable("baby_info");
            ((JkxImmunizationBabyDetailView)pageView).fillBabyInfo(response);
        }
    }

    @Override
    protected void onResponse(final int requestType, JkxResponseBase response) {
        Message exeMessage = Message.obtain(messageHandler);
        exeMessage.what = requestType;
        exeMessage.obj = response;
        exeMessage.sendToTarget();
    }

    @Override
    protected void onError(final int errorType, final String errorMsg) {
        Message exeMessage = Message.obtain(messageHandler);
        // errorType is discarded; every error reaches the handler as code 1, the same value as
        // ACTION_FINISH, with the text in obj.
        exeMessage.what = ACTION_FINISH;
        exeMessage.obj = errorMsg;
        exeMessage.sendToTarget();
    }

    @Override
    protected void onRequestState(final int requestType) {

    }

    @Override
    protected void onResult(final int actionId, final Object result) {
        Message exeMessage = Message.obtain(messageHandler);
        exeMessage.what = actionId;
        exeMessage.obj = result;
        exeMessage.sendToTarget();
    }

    class PageCallbackImpl implements PageCallback {

        @Override
        public void onPageResult(int actionId, Object actionResult) {
            switch (actionId) {
                case ACTION_FINISH:
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                case ACTION_SUBMIT_DELETE:
                    // actionResult must be an ImmunizationBabyRequest or the cast throws. Unlike
                    // the list's load actions, no response class is set before sending.
                    BaseRequest baseRequest = NetManager2.getInstance(getActivity()).
                        deleteBaby(getNetCallback(), (ImmunizationBabyRequest) actionResult);
                    sendRequest(baseRequest, false);
                    break;
            }
        }
    }
}
