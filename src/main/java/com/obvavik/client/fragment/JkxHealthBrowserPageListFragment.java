/*
 * Builds the health-record list page (view id 177) and acts as its controller. The page reports
 * user actions through ListActionHandler. Record-list, login and delete actions become NetManager2
 * requests passed to sendRequest, and navigation actions ask JkxContentActivity to show another
 * fragment or go back. onResult, onError and onResponse do no work with the page: they wrap what
 * they receive in Messages for handler. onCreateView must run before onActivityCreated and
 * handleSignFriendsResponse, because both cast the pageView it stores.
 */
package com.obvavik.client.fragment;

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
import com.obvavik.client.request.obj.HealthRecordDeleteRequest;
import com.obvavik.client.request.obj.RecordRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.rsp.obj.JkxHealthBrowserPageResponseList;
import com.obvavik.client.rsp.obj.JkxQueryBrChildResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSignFriendsResponse;
import com.obvavik.client.uiframe.HealthRecordListPage;
import com.obvavik.client.uiframe.PageCallback;

/**
 * Hosts the page built by createPage(177) and turns its action codes into network requests or
 * fragment switches. Network callbacks never touch the page directly; each one becomes a Message
 * for handler.
 */
public class JkxHealthBrowserPageListFragment extends FragmentParent {
    /**
     * What-code for results and for responses other than 104 and 300. handler must use the same
     * value.
     */
    final private int initialFirstCode = 1;
    /**
     * What-code for Messages built in onError. It differs from initialFirstCode, so failures and
     * results can be told apart by what.
     */
    final private int initialSecondCode = 2;
    /**
     * Built during field initialization with a reference to this fragment. It therefore exists
     * before any network callback posts to it and before onActivityCreated hands it to the page's
     * title bar.
     */
    Handler handler = new HealthBrowserPageListHandler(this);

    /**
     * Relies on pageView from onCreateView being a HealthRecordListPage. A response of any type
     * other than JkxSignFriendsResponse throws ClassCastException.
     */
    public void handleSignFriendsResponse(Object response, String requestCode) {
        ((HealthRecordListPage) this.pageView).applySignedInfo((JkxSignFriendsResponse) response, requestCode);
    }

    /**
     * Each case casts value to the type its action expects, without checking. A value of the wrong
     * type throws ClassCastException, and codes with no case fall to default and do nothing.
     */
    class ListActionHandler implements PageCallback {
        @Override
        public void onPageResult(int action, Object value) {
            switch(action) {
                case ACTION_LOAD_RECORDS: {
                    RecordRequest request = (RecordRequest) value;
                    BaseRequest requestData = NetManager2.getInstance(getActivity()).createRecordListRequest(getNetCallback(), request);
                    // Called before sendRequest in every record-list case; the login and delete
                    // cases never call it.
                    setTargetClass(JkxHealthBrowserPageResponseList.class);
                    sendRequest(requestData, false);
                    break;
                }
                case ACTION_SHOW_CHILD_RECORD: {
                    // value must be a JkxQueryBrChildResponse. It reaches fragment 106 inside a
                    // new Bundle under the key "health_record".
                    JkxQueryBrChildResponse childResponse = (JkxQueryBrChildResponse) value;
                    Bundle args = new Bundle();
                    args.putSerializable("health_record", childResponse);
                    ((JkxContentActivity) getActivity()).showFragment(106, args);
                    break;
                }
                case ACTION_GO_BACK: {
                    ((JkxContentActivity) getActivity()).backOrFinish();
                    break;
                }
                case ACTION_OPEN_PAGE_176: {
                    // For the fragment-switch cases, value must be a Bundle, and it becomes the
                    // new fragment's arguments unchanged. A null value passes through as a null
                    // Bundle.
                    Bundle args = (Bundle) value;
                    ((JkxContentActivity) getActivity()).showFragment(176, args);
                    break;
                }
                case ACTION_OPEN_PAGE_178: {
                    Bundle args = (Bundle) value;
                    ((JkxContentActivity) getActivity()).showFragment(178, args);
                    break;
                }
                case ACTION_OPEN_PAGE_23: {
                    Bundle args = (Bundle) value;
                    ((JkxContentActivity) getActivity()).showFragment(23, args);
                    break;
                }
                case ACTION_OPEN_BUNDLE_102: {
                    Bundle args = (Bundle) value;
                    ((JkxContentActivity) getActivity()).showFragment(102, args);
                    break;
                }
                case ACTION_SUBMIT_BN_REQUEST: {
                    // value must be a LoginRequest. Unlike the record-list cases, no
                    // setTargetClass call comes before this request.
                    LoginRequest dataRecord41 = (LoginRequest) value;
                    BaseRequest baseRequest41 = NetManager2.getInstance(getActivity()).loginAgain(getNetCallback(), dataRecord41);
                    sendRequest(baseRequest41, false);
                    break;
                }
                case ACTION_SUBMIT_BC_REQUEST: {
                    // value must be a HealthRecordDeleteRequest; this request is also sent without
                    // a setTargetClass call.
                    HealthRecordDeleteRequest healthRecordDeleteRequest = (HealthRecordDeleteRequest) value;
                    BaseRequest requestData = NetManager2.getInstance(getActivity()).createHealthRecordDeleteRequest(getNetCallback(), healthRecordDeleteRequest);
                    sendRequest(requestData, false);
                    break;
                }
                // Same as ACTION_LOAD_RECORDS: codes 1, 4 and 5 all build the same record-list
                // request from a RecordRequest.
                case ACTION_RELOAD_RECORDS: {
                    RecordRequest request = (RecordRequest) value;
                    BaseRequest requestData = NetManager2.getInstance(getActivity()).createRecordListRequest(getNetCallback(), request);
                    setTargetClass(JkxHealthBrowserPageResponseList.class);
                    sendRequest(requestData, false);
                    break;
                }
                case ACTION_RELOAD_RECORDS_ALT: {
                    RecordRequest request = (RecordRequest) value;
                    BaseRequest requestData = NetManager2.getInstance(getActivity()).createRecordListRequest(getNetCallback(), request);
                    setTargetClass(JkxHealthBrowserPageResponseList.class);
                    sendRequest(requestData, false);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getApplication is cast to JkxApp, so the app must run with JkxApp as its Application
        // class.
        JkxApp app = (JkxApp)this.getActivity().getApplication();
        PageCallback callback = new ListActionHandler();
        // The returned page must be a HealthRecordListPage, since handleSignFriendsResponse and
        // onActivityCreated cast pageView to that type. The ListActionHandler passed here is how
        // the page reports actions.
        this.pageView = app.getUiController().createView(177, this.getActivity(), callback);

        return this.pageView.getView();
    }

    /**
     * Action codes the page passes to onPageResult. Code 8 has no case in ListActionHandler. The
     * sibling browser fragments reuse these numbers with other targets: for example, code 10 opens
     * 178 here but 177 in the sort fragment.
     */
    public static final int ACTION_LOAD_RECORDS = 1;
    public static final int ACTION_SHOW_CHILD_RECORD = 2;
    public static final int ACTION_GO_BACK = 3;
    public static final int ACTION_RELOAD_RECORDS = 4;
    public static final int ACTION_RELOAD_RECORDS_ALT = 5;
    public static final int ACTION_OPEN_BUNDLE_102 = 6;
    public static final int ACTION_SUBMIT_BN_REQUEST = 7;
    public static final int ACTION_RESERVED_8 = 8;
    public static final int ACTION_SUBMIT_BC_REQUEST = 9;
    public static final int ACTION_OPEN_PAGE_178 = 10;
    public static final int ACTION_OPEN_PAGE_23 = 11;
    public static final int ACTION_OPEN_PAGE_176 = 12;

    /**
     * Request-state changes are ignored.
     */
    @Override
    protected void onRequestState(int state) {
    }

    @Override
    protected void onResult(int id, Object response) {
        // Message.obtain sets handler as the target. The handler therefore processes the result
        // later on its own looper, not inside this callback.
        Message message = Message.obtain(handler);
        // onResponse's default branch also uses what 1 but puts the response code in arg1, so what
        // alone does not show which method sent the Message.
        message.what = initialFirstCode;
        message.obj = response;
        message.arg1 = id;
        message.sendToTarget();
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        // errorCode is not copied into the Message; handler receives only errorMessage in obj,
        // under what 2.
        Message message = Message.obtain(handler);
        message.what = initialSecondCode;
        message.obj = errorMessage;
        message.sendToTarget();
    }

    @Override
    protected void onResponse(int responseCode, JkxResponseBase response) {
        Message message = Message.obtain(handler);
        // Codes 104 and 300 keep their own value as what, and every other code is sent as what 1.
        // In all branches arg1 holds the original code. For example, a response code of 200
        // arrives as what 1 with arg1 200.
        switch(responseCode) {
            case 104: {
                message.what = 104;
                message.obj = response;
                message.arg1 = responseCode;
                message.sendToTarget();
                break;
            }
            case 300: {
                message.what = 300;
                message.obj = response;
                message.arg1 = responseCode;
                message.sendToTarget();
                break;
            }
            default: {
                message.what = initialFirstCode;
                message.obj = response;
                message.arg1 = responseCode;
                message.sendToTarget();
                break;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Android's Fragment requires this super call; skipping it throws SuperNotCalledException.
        super.onActivityCreated(savedInstanceState);
        ((JkxContentActivity) getActivity()).backFragment();

        // Arguments are optional. Without them the page gets no search key or member info, but its
        // title bar is still bound to handler. Bundle.getString returns null for a missing key, so
        // any of the three values passed on may be null.
        Bundle args = getArguments();
        if(args != null) {
            String searchKey = args.getString("TYPE");
            ((HealthRecordListPage) this.pageView).setSearchKey(searchKey);

            String patientName = args.getString("NAME");
            String sfCode = args.getString("SFCODE");
            ((HealthRecordListPage) this.pageView).setMemberInfo(patientName, sfCode);
        }
        ((HealthRecordListPage) this.pageView).bindTitleBar(handler);
    }

    /**
     * Only delegates to super; showing or hiding this fragment sends no request.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
