/*
 * Hosts the page for switching the signed user. The hosting activity must implement
 * ResultCallback, and that activity is given to the page as its selection listener. After
 * onCreateView creates the page, onActivityCreated passes it the listener, the current id card
 * from the "SFCODE" argument, and the handler. Closing goes back, and submitting sends a
 * changeSignUser request. Its response or error returns to SignChangeUserHandler through that
 * handler.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.ChangeSignUserPage;
import com.obvavik.client.uiframe.PageCallback;

public class JkxSignChangeUserFragment extends FragmentParent
{
    public final static int MSG_CLOSE = 1;
    public final static int MSG_SUBMIT = 2;

    /**
     * A plain Handler built from a SignChangeUserHandler in the constructor, not one made with
     * WeakHandlers. It exists before the page is bound to it.
     */
    Handler handler;
    private final int whatResponse = 1;
    private final int whatError = 2;

    /**
     * Set in onAttach and null before then.
     */
    private ResultCallback host;

    public JkxSignChangeUserFragment()
    {
        handler = new SignChangeUserHandler(this);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Fails fast when the activity does not implement ResultCallback, rethrowing with the
        // activity's string in the message so the wrong host can be seen.
        try
        {
            host = (ResultCallback) activity;
        }
        catch (ClassCastException ex)
        {
            throw new ClassCastException(activity.toString()
                    + " must implement onOkButtonPressed");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(
                176, getActivity(), new SignChangeUserListener());
        return pageView.getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        ((ChangeSignUserPage) pageView).setSelectListener(host);
        Bundle extra = getArguments();
        if (extra != null)
        {
            // A missing "SFCODE" key gives null, which is passed to setCurrentIdCard unchanged.
            String currentSF = extra.getString("SFCODE");
            ((ChangeSignUserPage) pageView).setCurrentIdCard(currentSF);
        }
        ((ChangeSignUserPage) pageView).bindHandler(handler);
    }

    class SignChangeUserListener implements PageCallback
    {
        @Override
        public void onPageResult(int msgWhat, Object arg)
        {
            switch (msgWhat)
            {
                case MSG_CLOSE:
                {
                    ((JkxContentActivity) getActivity()).backOrFinish();
                    break;
                }

                case MSG_SUBMIT:
                {
                    // Passes only the network callback and null, so nothing from the page's
                    // argument goes into this request.
                    BaseRequest httpRequest = NetManager2.getInstance(getActivity()).changeSignUser(
                            getNetCallback(), null);
                    sendRequest(httpRequest, false);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResponse(int request, JkxResponseBase object)
    {
        // Responses go to handler as whatResponse and errors as whatError. Request ids are not
        // forwarded, so the handler cannot tell requests apart.
        Message msg = Message.obtain(handler);
        msg.what = whatResponse;
        msg.obj = object;
        msg.sendToTarget();
    }

    @Override
    protected void onError(int request, String obj)
    {
        // Error text is posted to the same handler under whatError.
        Message msg = Message.obtain(handler);
        msg.what = whatError;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onRequestState(int request)
    {

    }

    @Override
    protected void onResult(int msgWhat, Object arg)
    {

    }
}
