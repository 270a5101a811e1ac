/*
 * Shows the outcome of a device binding on page 189, using the SFCODE, MOBILE, RECEIVER, DEVICE_ID
 * and CREATE_TIME arguments. Every network reply is posted to handler as MSG_FINISH_OK and every
 * error as MSG_FINISH_ERROR. Page actions pop two screens off the host activity and may then open
 * page 185, depending on the "type" argument.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.BindDeviceFinishView;
import com.obvavik.client.uiframe.PageCallback;

@SuppressLint("NewApi")
@TargetApi(12)
public class JkxBindDeviceFinishFragment extends FragmentParent {
    private final int initialStateOne=1;
    private final int initialStateTwo=2;
    public static final int MSG_FINISH_OK = 1;
    public static final int MSG_FINISH_ERROR = 2;
    /**
     * Starts as "" so case 2's comparison has a value when no arguments were supplied.
     */
    private String type = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            bundle.getString("SFCODE");
            ((BindDeviceFinishView)pageView).showDetails(bundle.getString("SFCODE"),bundle.getString("MOBILE"),bundle.getString("RECEIVER"),bundle.getString("DEVICE_ID"),bundle.getString("CREATE_TIME"));
            type = bundle.getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(189, getActivity(), new BindDeviceFinishActionListener());

        return pageView.getView();
    }



    @Override
    protected void onResponse(int requestCode, JkxResponseBase responseBase) {
        Message msg = Message.obtain(handler);
        // The request code is ignored: any response counts as MSG_FINISH_OK.
        msg.what = MSG_FINISH_OK;
        msg.obj = responseBase;
        msg.sendToTarget();
    }

    @Override
    protected void onError(int requestCode, String errorMessage) {
        Message msg = Message.obtain(handler);
        // Any error becomes MSG_FINISH_ERROR with its text, regardless of request code.
        msg.what = MSG_FINISH_ERROR;
        msg.obj = errorMessage;
        msg.sendToTarget();
    }

    @Override
    protected void onRequestState(int requestState) {

    }

    @Override
    protected void onResult(int code, Object requestObj) {

    }

    /**
     * Created at construction so onResponse and onError always have a target.
     */
    Handler handler = new BindDeviceFinishHandler(this);
    class BindDeviceFinishActionListener implements PageCallback {

        @Override
        public void onPageResult(int what, Object extra) {
            switch(what)  {
                case 1:
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    ((JkxContentActivity)getActivity()).showFragment(185,null);
                    break;
                case 2:
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    // After the same two steps back, page 185 opens only when type is not "1".
                    if(!type.equals("1")){
                        ((JkxContentActivity)getActivity()).showFragment(185,null);
                    }
                    break;
            }
        }
    }
}
