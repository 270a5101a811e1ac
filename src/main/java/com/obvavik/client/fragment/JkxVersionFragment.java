/*
 * Shows a page whose only handled action closes it through the activity's backOrFinish. The
 * fragment sends no requests, so its network and result callbacks are all left empty.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;

public class JkxVersionFragment extends FragmentParent {

    public static final int ACTION_CLOSE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // View id 36 is created with VersionActionHandler; action codes other than ACTION_CLOSE
        // fall through the switch and do nothing.
        pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(36, getActivity(), new VersionActionHandler());
        return pageView.getView();
    }

    class VersionActionHandler implements PageCallback {

        @Override
        public void onPageResult(int viewId, Object data) {
            switch(viewId){
                case ACTION_CLOSE:
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
            }
        }
    }

    /**
     * Left empty because this fragment never sends a request that could produce a response.
     */
    @Override
    protected void onResponse(int taskId, JkxResponseBase response) {

    }

    @Override
    protected void onError(int taskId, String errorMsg) {

    }

    @Override
    protected void onRequestState(int state) {

    }

    @Override
    protected void onResult(int resultType, Object result) {

    }

}
