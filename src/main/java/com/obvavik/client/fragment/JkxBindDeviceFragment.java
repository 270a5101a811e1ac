/*
 * Gathers input for binding a device on page 187 and sends the bind request. The device id and
 * type come from the arguments. Action 3 records the chosen "TYPE" in deviceType and opens the
 * member picker, page 188. When this fragment is shown again, onHiddenChanged reads
 * "family_member_info" from AppState.params, fills in either the resident or the relation
 * according to deviceType, and clears params. Action 2 builds the request from the view. Replies
 * and errors go to messenger, driven by a BindDeviceHandler callback.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.BindDeviceRequest;
import com.obvavik.client.rsp.obj.JkxFamilyMemberResponses;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.BindDeviceView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxBindDeviceFragment extends FragmentParent {
    public static final int MSG_CLOSE = 1;
    public static final int MSG_BIND = 2;
    public static final int MSG_SELECT_TYPE = 3;
    private final int initialState = 2;
    private String deviceId;
    /**
     * Set only by page action 3, never from the arguments; it decides which field the picked
     * member fills.
     */
    private String deviceType;
    private String residentName;
    private String residentId;
    private String selectType;
    BindDeviceRequest deviceInfo;
	String sfCode;
	String mobile;
	String type = "";
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            // A missing DEVICE_ID becomes "" so the view never receives null for it.
            deviceId = bundle.getString("DEVICE_ID")==null?"":bundle.getString("DEVICE_ID");
            ((BindDeviceView)pageView).setDeviceInfo(deviceId, bundle.getString("TYPE"));
            type = bundle.getString("type") == null?"":bundle.getString("type");
            // select_type may be null and is passed to setBindMode as it is.
            selectType = bundle.getString("select_type");
            ((BindDeviceView)pageView).setBindMode(selectType);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible and another screen has left params, which is
        // how a member picked on page 188 comes back here.
        if(!hidden && null != AppState.params) {

        	JkxFamilyMemberResponses familyMember = (JkxFamilyMemberResponses) AppState.params
                    .get("family_member_info");
            if(null != familyMember) {
                // "1".equals is false for a null deviceType, so a member picked before any type is
                // chosen fills the relation.
                if("1".equals(deviceType)) {
                    residentName = familyMember.getMEMBER_NAME();
                    residentId = familyMember.getID();
					sfCode = familyMember.getSFCODE();
					mobile=familyMember.getMOBILE();
                     ((BindDeviceView) pageView).setResidentName(residentName, residentId);
                } else {
                    ((BindDeviceView)pageView).setRelation(familyMember.getMEMBER_NAME(), familyMember.getID());
                }
            }
            // Cleared even when no member was found, so stale params are not read on a later show.
            AppState.params = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(187, getActivity(), new BindDeviceActionListener());
        return pageView.getView();
    }



    @Override
    protected void onResponse(int requestCode, JkxResponseBase responseBase) {
        Message msg = Message.obtain(messenger);
        // Keeps the request code as the message code; errors, by contrast, are all posted as
        // MSG_BIND.
        msg.what = requestCode;
        msg.obj = responseBase;
        msg.sendToTarget();

    }

    @Override
    protected void onError(int requestCode, String errorMessage) {
        Message msg = Message.obtain(messenger);
        msg.what = MSG_BIND;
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
     * callback must be declared before messenger, because field initializers run in text order.
     */
    WeakHandlers.Callback callback = new BindDeviceHandler(this);
    WeakHandlers.WeakHandler messenger = WeakHandlers.create(this, callback);
    class BindDeviceActionListener implements PageCallback {

        @Override
        public void onPageResult(int what, Object extra) {
            switch(what) {
                case 1:
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                case 2:
                    // The request is built from the view's current state, not from extra, and is
                    // kept in deviceInfo.
                    deviceInfo = ((BindDeviceView) pageView).buildBindRequest();
                    BaseRequest request = NetManager2.getInstance(getActivity()).bindDevice(getNetCallback(), deviceInfo);
                    sendRequest(request, false);
                    break;
                case 3:
                    Bundle bundle = (Bundle)extra;
                    // extra must be a Bundle; its "TYPE" is stored before the picker opens, so
                    // onHiddenChanged can use it on return.
                    deviceType = bundle.getString("TYPE");
                    ((JkxContentActivity)getActivity()).showFragment(188,null);
                    break;
            }
        }
    }
}
