/*
 * Hosts a blood sugar records page made by the app's UI controller and turns the page's callback
 * codes into navigation or network calls. The page reports user actions through
 * SignBloodSugarPressureRecordsListener, which goes back, saves a record through NetManager2, or
 * opens another fragment with a bundle. Network outcomes arrive in onResponse and onError, which
 * repost them to a handler built from SignBloodSugarRecordsCallback under whatRefresh or
 * whatError. The page exists once onCreateView returns, and only then does onActivityCreated give
 * it the member id and the handler. A preference flag written elsewhere makes the list reload when
 * this fragment's visibility changes.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.QueryBloodSugarRequest;
import com.obvavik.client.rsp.obj.JkxQueryBloodSugarResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.BloodSugarRecordsPage;
import com.obvavik.client.uiframe.PageCallback;

public class JkxSignBloodSugarPressureRecordsFragment extends FragmentParent
{
    // register MSG_TYPE here with uniqueId
    public final static int MSG_CLOSE = 1;
    public final static int MSG_SUBMIT = 2;
    public final static int MSG_OPEN_DETAIL = 3;
    public final static int MSG_OPEN_LIST = 4;
    public final static int MSG_REFRESH = 5;

    /**
     * Built in the constructor from this fragment and a SignBloodSugarRecordsCallback, so the
     * handler already exists when onActivityCreated hands it to the page and when any response is
     * posted.
     */
    WeakHandlers.Callback listener;
    WeakHandlers.WeakHandler handler;

    /**
     * Codes for the messages posted by onResponse and onError; the callback acts on these exact
     * values. They travel through the handler, not through onPageResult, so sharing a value with
     * MSG_CLOSE does no harm.
     */
    private final int whatRefresh = 1;
    private final int whatError = 2;

    /**
     * Stays empty when the fragment has no arguments, and becomes null when the arguments lack
     * "MEMBER_ID", since Bundle.getString returns null for a missing key.
     */
    private String memberId = "";

    public JkxSignBloodSugarPressureRecordsFragment()
    {
        listener = new SignBloodSugarRecordsCallback(this);
        handler = WeakHandlers.create(this, listener);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The result is kept in the inherited pageView field, which later methods cast to
        // BloodSugarRecordsPage. The id passed to createView must yield that type, or those casts
        // throw ClassCastException.
        pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(
                172, getActivity(),
                new SignBloodSugarPressureRecordsListener());
        return pageView.getView();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Runs on every visibility change, both hide and show. It reads the
        // "IfBloodSugarListRefresh" flag, which JkxSignDetailBloodSugarFragment sets to "DELETE"
        // after sending a delete request.
        SharedPreferences localSharedPreferences = getActivity().getSharedPreferences(
                "zhuanzhenHospital", Activity.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
        String refreshBloodSugarList = localSharedPreferences.getString(
                "IfBloodSugarListRefresh", "");
        // "ADD" and "DELETE" are handled the same way: the list reloads and the flag is reset to
        // empty, so the next visibility change does not reload again. Any other value, including
        // the empty default, leaves the list as it is.
        if (refreshBloodSugarList.equals("ADD"))
        {
            ((BloodSugarRecordsPage) pageView).onRefresh();
            localEditor.putString("IfBloodSugarListRefresh", "");
            localEditor.commit();
        }
        if (refreshBloodSugarList.equals("DELETE"))
        {
            ((BloodSugarRecordsPage) pageView).onRefresh();
            localEditor.putString("IfBloodSugarListRefresh", "");
            localEditor.commit();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Arguments are optional. Without them memberId stays "" and setMemberId is not called.
        Bundle extra = getArguments();
        if (extra != null)
        {
            memberId = extra.getString("MEMBER_ID");
            ((BloodSugarRecordsPage) pageView).setMemberId(memberId);
        }
        ((BloodSugarRecordsPage) pageView).bindHandler(handler);
    }

    class SignBloodSugarPressureRecordsListener implements PageCallback
    {
        @Override
        public void onPageResult(int msgWhat, Object obj)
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
                    // The page must pass a QueryBloodSugarRequest with this code, or the cast
                    // throws ClassCastException. The built request is handed to sendRequest with
                    // false as its flag.
                    QueryBloodSugarRequest request = (QueryBloodSugarRequest) obj;
                    BaseRequest httpRequest = NetManager2
                            .getInstance(getActivity())
                            .saveBloodSugarRecord(
                                    getNetCallback(),
                                    request);
                    sendRequest(httpRequest, false);
                    break;
                }
                case MSG_OPEN_DETAIL:
                {
                    Bundle bundle = (Bundle) obj;
                    ((JkxContentActivity) getActivity()).showFragment(
                            174,
                            bundle);
                    break;
                }
                case MSG_OPEN_LIST:
                {
                    JkxQueryBloodSugarResponse bloodInfo = (JkxQueryBloodSugarResponse) obj;
                    Bundle bundle = new Bundle();
                    // The record is wrapped under "BloodSugar", the key
                    // JkxSignDetailBloodSugarFragment reads in onActivityCreated.
                    bundle.putSerializable("BloodSugar", bloodInfo);
                    ((JkxContentActivity) getActivity()).showFragment(
                            175,
                            bundle);
                    break;
                }
                case MSG_REFRESH:
                {
                    Bundle bundle = (Bundle) obj;
                    ((JkxContentActivity) getActivity()).showFragment(
                            173,
                            bundle);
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
        // Message.obtain(handler) makes the handler the target, so sendToTarget queues the message
        // there. The request id is dropped, so every response arrives as whatRefresh with the
        // response object.
        Message msg = Message.obtain(handler);
        msg.what = whatRefresh;
        msg.obj = object;
        msg.sendToTarget();
    }

    @Override
    protected void onError(int request, String obj)
    {
        // Error text goes to the same handler under whatError.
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
