/*
 * Builds a compact health-record list page (view id 179) and acts as its controller.
 * SortListActionHandler maps the page's action codes to record-list, login and delete requests
 * sent through NetManager2, or to fragment switches through JkxContentActivity. Results, errors
 * and responses are wrapped in Messages whose target is requestHelper, which WeakHandlers.create
 * builds from this fragment and callback. onCreateView must run before onActivityCreated and
 * handleSignFriendsResponse, because both cast pageView to HealthRecordListCompactPage.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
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
import com.obvavik.client.uiframe.HealthRecordListCompactPage;
import com.obvavik.client.uiframe.PageCallback;

/**
 * Unlike the other two browser fragments, onActivityCreated here does not call backFragment on the
 * activity. Messages also go to a WeakHandlers handler rather than a plain Handler field.
 */
public class JkxHealthBrowserPageSortListFragment extends FragmentParent {
    /**
     * What-code for results and for responses other than 104 and 300.
     */
    final private int initialFirstCode = 1;
    /**
     * What-code for error Messages from onError.
     */
    final private int initialSecondCode = 2;
    /**
     * Must stay above requestHelper. Field initializers run in source order, so moving this below
     * would pass a null callback to WeakHandlers.create.
     */
    WeakHandlers.Callback callback = new HealthBrowserPageSortListCallback(this);
    /**
     * Message.obtain accepts a Handler, so WeakHandlers.WeakHandler must be a Handler type for the
     * callbacks below to compile. The same object is given to the page in bindTitleBar.
     */
    WeakHandlers.WeakHandler requestHelper = WeakHandlers.create(this, callback);

    /**
     * Relies on pageView being a HealthRecordListCompactPage. Any response other than a
     * JkxSignFriendsResponse throws ClassCastException.
     */
    public void handleSignFriendsResponse(Object response, String requestCode) {
        ((HealthRecordListCompactPage) this.pageView).applySignedInfo((JkxSignFriendsResponse) response, requestCode);
    }

    /**
     * Each case casts value without checking, so a wrong type throws ClassCastException. Code 8
     * and any code outside 1 to 12 fall to default.
     */
    class SortListActionHandler implements PageCallback {
        @Override
        public void onPageResult(int action, Object value) {
            switch(action) {
                case ACTION_SORTLIST_LOAD_RECORDS: {
                    RecordRequest request = (RecordRequest) value;
                    BaseRequest requestData = NetManager2.getInstance(getActivity()).createRecordListRequest(getNetCallback(), request);
                    // Called before sendRequest in each record-list case; the login and delete
                    // cases skip it.
                    setTargetClass(JkxHealthBrowserPageResponseList.class);
                    sendRequest(requestData, false);
                    break;
                }
                // Same as ACTION_SORTLIST_LOAD_RECORDS: codes 1, 4 and 5 all send the same
                // record-list request.
                case ACTION_SORTLIST_RELOAD: {
                    RecordRequest request = (RecordRequest) value;
                    BaseRequest requestData = NetManager2.getInstance(getActivity()).createRecordListRequest(getNetCallback(), request);
                    setTargetClass(JkxHealthBrowserPageResponseList.class);
                    sendRequest(requestData, false);
                    break;
                }
                case ACTION_SORTLIST_RELOAD_ALT: {
                    RecordRequest request = (RecordRequest) value;
                    BaseRequest requestData = NetManager2.getInstance(getActivity()).createRecordListRequest(getNetCallback(), request);
                    setTargetClass(JkxHealthBrowserPageResponseList.class);
                    sendRequest(requestData, false);
                    break;
                }
                case ACTION_SORTLIST_SUBMIT_BN_REQUEST: {
                    // value must be a LoginRequest; no setTargetClass call comes before this
                    // request.
                    LoginRequest dataRecord41 = (LoginRequest) value;
                    BaseRequest baseRequest41 = NetManager2.getInstance(getActivity()).loginAgain(getNetCallback(), dataRecord41);
                    sendRequest(baseRequest41, false);
                    break;
                }
                case ACTION_SORTLIST_SUBMIT_BC_REQUEST: {
                    HealthRecordDeleteRequest healthRecordDeleteRequest = (HealthRecordDeleteRequest) value;
                    BaseRequest requestData = NetManager2.getInstance(getActivity()).createHealthRecordDeleteRequest(getNetCallback(), healthRecordDeleteRequest);
                    sendRequest(requestData, false);
                    break;
                }
                case ACTION_SORTLIST_GO_BACK: {
                    ((JkxContentActivity) getActivity()).backOrFinish();
                    break;
                }
                case ACTION_SORTLIST_SHOW_CHILD: {
                    // value must be a JkxQueryBrChildResponse, handed to fragment 106 under the
                    // key "health_record".
                    JkxQueryBrChildResponse childResponse = (JkxQueryBrChildResponse) value;
                    Bundle args = new Bundle();
                    args.putSerializable("health_record", childResponse);
                    ((JkxContentActivity) getActivity()).showFragment(106, args);
                    break;
                }
                case ACTION_SORTLIST_OPEN_BUNDLE_102: {
                    // For the fragment-switch cases, value must be a Bundle, and it becomes the
                    // new fragment's arguments unchanged.
                    Bundle args = (Bundle) value;
                    ((JkxContentActivity) getActivity()).showFragment(102, args);
                    break;
                }
                case ACTION_SORTLIST_OPEN_PAGE_176: {
                    Bundle args = (Bundle) value;
                    ((JkxContentActivity) getActivity()).showFragment(176, args);
                    break;
                }
                case ACTION_SORTLIST_OPEN_PAGE_178: {
                    // Codes 10, 11 and 12 open 178, 23 and 176, the same targets as in the
                    // health-record list fragment.
                    Bundle args = (Bundle) value;
                    ((JkxContentActivity) getActivity()).showFragment(178, args);
                    break;
                }
                case ACTION_SORTLIST_OPEN_PAGE_23: {
                    Bundle args = (Bundle) value;
                    ((JkxContentActivity) getActivity()).showFragment(23, args);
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
        // The cast requires the app's Application class to be JkxApp.
        JkxApp app = (JkxApp)this.getActivity().getApplication();
        PageCallback callback = new SortListActionHandler();
        // The page must be a HealthRecordListCompactPage, since onActivityCreated and
        // handleSignFriendsResponse cast pageView to it.
        this.pageView = app.getUiController().createView(179, this.getActivity(), callback);

        return this.pageView.getView();
    }

    /**
     * Action codes the page passes to onPageResult. Code 8 has no case in SortListActionHandler.
     */
    public static final int ACTION_SORTLIST_LOAD_RECORDS = 1;
    public static final int ACTION_SORTLIST_SHOW_CHILD = 2;
    public static final int ACTION_SORTLIST_GO_BACK = 3;
    public static final int ACTION_SORTLIST_RELOAD = 4;
    public static final int ACTION_SORTLIST_RELOAD_ALT = 5;
    public static final int ACTION_SORTLIST_OPEN_BUNDLE_102 = 6;
    public static final int ACTION_SORTLIST_SUBMIT_BN_REQUEST = 7;
    public static final int ACTION_SORTLIST_RESERVED_8 = 8;
    public static final int ACTION_SORTLIST_SUBMIT_BC_REQUEST = 9;
    public static final int ACTION_SORTLIST_OPEN_PAGE_178 = 10;
    public static final int ACTION_SORTLIST_OPEN_PAGE_23 = 11;
    public static final int ACTION_SORTLIST_OPEN_PAGE_176 = 12;

    /**
     * Request-state changes are ignored.
     */
    @Override
    protected void onRequestState(int state) {
    }

    @Override
    protected void onResult(int id, Object response) {
        // requestHelper becomes the Message target, so sendToTarget queues the result on its
        // looper instead of handling it here. The Message carries what 1 with the request id in
        // arg1.
        Message message = Message.obtain(requestHelper);
        message.what = initialFirstCode;
        message.obj = response;
        message.arg1 = id;
        message.sendToTarget();
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        // errorCode is not copied; only errorMessage reaches requestHelper, under what 2.
        Message message = Message.obtain(requestHelper);
        message.what = initialSecondCode;
        message.obj = errorMessage;
        message.sendToTarget();
    }

    @Override
    protected void onResponse(int responseCode, JkxResponseBase response) {
        Message message = Message.obtain(requestHelper);
        // 104 and 300 keep their value as what, and any other code becomes what 1. arg1 always
        // holds responseCode, so a code of 200 arrives as what 1 with arg1 200.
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

        // TYPE, NAME, DISPLAY_NAME and SFCODE are all optional. getString returns null for any
        // missing key. Without arguments the page still gets requestHelper through bindTitleBar.
        Bundle args = getArguments();
        if(args != null) {
            String searchKey = args.getString("TYPE");
            ((HealthRecordListCompactPage) this.pageView).setSearchKey(searchKey);

            String patientName = args.getString("NAME");
            String displayName = args.getString("DISPLAY_NAME");
            String sfCode = args.getString("SFCODE");
            ((HealthRecordListCompactPage) this.pageView).setMemberInfoWithTitle(patientName, displayName, sfCode);
        }
        ((HealthRecordListCompactPage) this.pageView).bindTitleBar(requestHelper);
    }

    /**
     * Only delegates to super; showing or hiding this fragment sends no request.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
