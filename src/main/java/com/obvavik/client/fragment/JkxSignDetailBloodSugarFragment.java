/*
 * Shows one blood sugar record, given as the "BloodSugar" argument, and routes the page's actions:
 * close, edit, chart, back to a records view, or delete. Delete sends a request through
 * NetManager2 and at once sets the "IfBloodSugarListRefresh" preference to "DELETE". The records
 * list fragment checks that flag on its next visibility change, reloads, and resets it. Responses
 * and errors are reposted to a handler built from SignDetailBloodSugarHandler.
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
import com.obvavik.client.request.obj.DeleteRecordRequest;
import com.obvavik.client.rsp.obj.JkxQueryBloodSugarResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.BloodSugarResultView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxSignDetailBloodSugarFragment extends FragmentParent
{
    // register MSG_TYPE here with uniqueId
    public final static int MSG_CLOSE = 1;
    public final static int MSG_EDIT = 2;
    public final static int MSG_CHART = 3;
    public final static int MSG_BACK = 4;
    public final static int MSG_DELETE = 5;

    /**
     * Built in the constructor. This handler receives only the network outcomes posted by
     * onResponse and onError.
     */
    WeakHandlers.Callback listener;
    WeakHandlers.WeakHandler handler;

    /**
     * Message codes used by onResponse and onError; the handler acts on these exact values.
     */
    private final int whatResponse = 1;
    private final int whatError = 2;

    public JkxSignDetailBloodSugarFragment()
    {
        listener = new SignDetailBloodSugarHandler(this);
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
        pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(
                175, getActivity(),
                new SignDetailBloodSugarListener());
        return pageView.getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        Bundle extra = getArguments();
        if (extra != null)
        {
            // A missing "BloodSugar" entry gives null, which is passed to showResult unchanged. A
            // value of another type throws ClassCastException.
            JkxQueryBloodSugarResponse bloodInfo = (JkxQueryBloodSugarResponse) extra
                    .getSerializable("BloodSugar");
            ((BloodSugarResultView) pageView).showResult(bloodInfo);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
    }

    class SignDetailBloodSugarListener implements PageCallback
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
                case MSG_EDIT:
                {
                    // The page supplies the whole bundle for the edit and chart screens, and this
                    // fragment passes it on unchanged.
                    Bundle bundle = (Bundle) obj;
                    ((JkxContentActivity) getActivity()).showFragment(
                            151,
                            bundle);
                    break;
                }
                case MSG_CHART:
                {
                    Bundle bundle = (Bundle) obj;
                    ((JkxContentActivity) getActivity()).showFragment(
                            156,
                            bundle);
                    break;
                }
                case MSG_BACK:
                {
                    ((JkxContentActivity) getActivity()).showFragment(
                            174,
                            null);
                    break;
                }
                case MSG_DELETE:
                {
                    // The page must pass a DeleteRecordRequest with this code, or the cast throws
                    // ClassCastException.
                    DeleteRecordRequest request = (DeleteRecordRequest) obj;
                    BaseRequest httpRequest = NetManager2.getInstance(getActivity())
                            .deleteBloodSugarRecord(getNetCallback(), request);
                    sendRequest(httpRequest, false);
                    // The flag is written as soon as the request is sent, not when the response
                    // arrives, so the list's reload does not depend on the result. commit stores
                    // it synchronously.
                    SharedPreferences localSharedPreferences = getActivity()
                            .getSharedPreferences("zhuanzhenHospital",
                                    Activity.MODE_PRIVATE);
                    SharedPreferences.Editor localEditor = localSharedPreferences.edit();
                    localEditor.putString("IfBloodSugarListRefresh",
                            "DELETE");
                    localEditor.commit();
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
        // Whatever the request, the message carries fixed text as a String instead of the response
        // object. The handler therefore never receives the JkxResponseBase.
        Message msg = Message.obtain(handler);
        msg.what = whatResponse;
        msg.obj = "该记录删除成功";
        msg.sendToTarget();
    }

    @Override
    protected void onError(int request, String obj)
    {
        // Error text is posted under whatError.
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
