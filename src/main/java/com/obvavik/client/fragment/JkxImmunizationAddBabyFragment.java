/*
 * Builds the add-or-edit baby screen from a page view made by the app's UI controller, and turns
 * the page's actions into navigation or network calls. The view reports user actions to
 * PageCallbackImpl. Submit actions build a request with NetManager2 and send it through
 * FragmentParent. Network replies, errors and results come back through onResponse, onError and
 * onResult, which repackage each one as a message for messageHandler, so
 * ImmunizationAddBabyCallback handles it. The host activity must implement ResultCallback and be a
 * JkxContentActivity.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.AddBabyRequest;
import com.obvavik.client.rsp.obj.JkxImmunizationAddBabyResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.JkxImmunizationAddBabyView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxImmunizationAddBabyFragment extends FragmentParent {

    ResultCallback listener;

    public static final int ACTION_FINISH = 1;

    public static final int ACTION_SHOW_TYPE = 2;

    public static final int ACTION_SUBMIT_ADD = 3;

    public static final int ACTION_SUBMIT_EDIT = 4;

    private final int initialAction = ACTION_FINISH;

    /**
     * Must stay above messageHandler: field initializers run in textual order, so swapping these
     * two would pass a null callback to create.
     */
    WeakHandlers.Callback handlerCallback = new ImmunizationAddBabyCallback(this);

    WeakHandlers.WeakHandler messageHandler = WeakHandlers.create(this, handlerCallback);

    public JkxImmunizationAddBabyFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        // pageView is created here, so showIntentData and the casts in the callbacks need
        // onCreateView to have run first.
        pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(
            200,
            getActivity(),
            new PageCallbackImpl());
        return pageView.getView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casting at attach time makes a host without ResultCallback fail at once with
            // ClassCastException instead of failing later.
            listener = (ResultCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onOkButtonPressed");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void showIntentData(Intent intent) {
        String data = intent.getStringExtra("intent_bundle");
        // isEmpty is true both for a missing extra (null) and for a zero-length one, so in either
        // case the view's bind way is left unchanged.
        if (!TextUtils.isEmpty(data)) {
            ((JkxImmunizationAddBabyView)pageView).setBindWay(data);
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
        // errorType is dropped; each error reaches the handler as code 1, the value of
        // ACTION_FINISH, with the message text in obj.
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
                case ACTION_SHOW_TYPE:
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    ((JkxContentActivity)getActivity()).launchAction(5, bundle);
                    break;
                case ACTION_SUBMIT_ADD:
                    // actionResult must be an AddBabyRequest here and in the edit branch, or the
                    // cast throws. The add branch sets the expected response class before sending;
                    // the edit branch sets none.
                    BaseRequest baseRequest = NetManager2.getInstance(getActivity()).addBaby(getNetCallback(), (AddBabyRequest) actionResult);
                    setTargetClass(JkxImmunizationAddBabyResponse.class);
                    sendRequest(baseRequest, false);
                    break;
                case ACTION_SUBMIT_EDIT:
                    BaseRequest baseRequest1 = NetManager2.getInstance(getActivity()).updateBaby(getNetCallback(), (AddBabyRequest)actionResult);
                    sendRequest(baseRequest1, false);
                    break;
            }
        }
    }
}
