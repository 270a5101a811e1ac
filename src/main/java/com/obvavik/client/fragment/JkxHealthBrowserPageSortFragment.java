/*
 * Builds the health sort page (view id 178) and acts as its controller. SortActionHandler turns
 * the page's action codes into NetManager2 requests or into fragment switches through
 * JkxContentActivity. Errors and responses are wrapped in Messages for handler, and results passed
 * to onResult are dropped. onCreateView must run before onActivityCreated and
 * handleSignFriendsResponse, because both cast the pageView it stores to HealthSortPage.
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
import com.obvavik.client.request.obj.HealthRecordRequest;
import com.obvavik.client.request.obj.HealthRecordDeleteRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.rsp.obj.JkxQueryBrChildResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSignFriendsResponse;
import com.obvavik.client.uiframe.HealthSortPage;
import com.obvavik.client.uiframe.PageCallback;

/**
 * Hosts the page built by createPage(178), a HealthSortPage. Responses and errors reach handler
 * as Messages. onResult is empty, so results passed there never reach the page.
 */
public class JkxHealthBrowserPageSortFragment extends FragmentParent {
    /**
     * What-code for responses whose code is neither 104 nor 300.
     */
    final private int initialFirstCode = 1;
    /**
     * What-code for error Messages from onError.
     */
    final private int initialSecondCode = 2;
    /**
     * Built at field initialization with this fragment. It exists before onActivityCreated binds
     * it to the page and before any callback posts to it.
     */
    Handler handler = new HealthBrowserPageSortHandler(this);

    /**
     * Each case casts value to the type its action expects, without checking; a wrong type throws
     * ClassCastException. Code 8 and any code outside 1 to 12 fall to default and are ignored.
     */
    class SortActionHandler implements PageCallback {
        @Override
        public void onPageResult(int action, Object value) {
            switch(action) {
                case ACTION_SORT_LOAD: {
                    // The request is built by createHealthRecordRequest from a
                    // HealthRecordRequest. Unlike in the record-list fragments, setTargetClass is
                    // never called in this fragment.
                    HealthRecordRequest healthRecordRequest = (HealthRecordRequest) value;
                    BaseRequest requestData = NetManager2.getInstance(getActivity()).createHealthRecordRequest(getNetCallback(), healthRecordRequest);
                    sendRequest(requestData, false);
                    break;
                }
                case ACTION_SORT_SHOW_CHILD: {
                    JkxQueryBrChildResponse childResponse = (JkxQueryBrChildResponse) value;
                    Bundle args = new Bundle();
                    args.putSerializable("health_record", childResponse);
                    ((JkxContentActivity) getActivity()).showFragment(106, args);
                    break;
                }
                case ACTION_SORT_GO_BACK: {
                    ((JkxContentActivity) getActivity()).backOrFinish();
                    break;
                }
                case ACTION_SORT_RELOAD: {
                    HealthRecordRequest healthRecordRequest = (HealthRecordRequest) value;
                    BaseRequest requestData = NetManager2.getInstance(getActivity()).createHealthRecordRequest(getNetCallback(), healthRecordRequest);
                    // Reloads pass true as sendRequest's second argument, while the initial load
                    // (code 1) passes false. Codes 4 and 5 behave the same.
                    sendRequest(requestData, true);
                    break;
                }
                case ACTION_SORT_RELOAD_ALT: {
                    HealthRecordRequest healthRecordRequest = (HealthRecordRequest) value;
                    BaseRequest requestData = NetManager2.getInstance(getActivity()).createHealthRecordRequest(getNetCallback(), healthRecordRequest);
                    sendRequest(requestData, true);
                    break;
                }
                case ACTION_SORT_OPEN_PAGE_177: {
                    // Code 10 opens fragment 177 here, whereas the two record-list fragments use
                    // code 10 to open 178.
                    Bundle args = (Bundle) value;
                    ((JkxContentActivity) getActivity()).showFragment(177, args);
                    break;
                }
                case ACTION_SORT_OPEN_BUNDLE_102: {
                    Bundle args = (Bundle) value;
                    ((JkxContentActivity) getActivity()).showFragment(102, args);
                    break;
                }
                case ACTION_SORT_SUBMIT_BN_REQUEST: {
                    // value must be a LoginRequest; the request is sent with false, like the
                    // delete case.
                    LoginRequest dataRecord41 = (LoginRequest) value;
                    BaseRequest baseRequest41 = NetManager2.getInstance(getActivity()).loginAgain(getNetCallback(), dataRecord41);
                    sendRequest(baseRequest41, false);
                    break;
                }
                case ACTION_SORT_SUBMIT_BC_REQUEST: {
                    HealthRecordDeleteRequest healthRecordDeleteRequest = (HealthRecordDeleteRequest) value;
                    BaseRequest requestData = NetManager2.getInstance(getActivity()).createHealthRecordDeleteRequest(getNetCallback(), healthRecordDeleteRequest);
                    sendRequest(requestData, false);
                    break;
                }
                case ACTION_SORT_OPEN_PAGE_179: {
                    // Code 11 opens fragment 179 here; in the record-list fragments the same code
                    // opens 23.
                    Bundle args = (Bundle) value;
                    ((JkxContentActivity) getActivity()).showFragment(179, args);
                    break;
                }
                case ACTION_SORT_OPEN_PAGE_176: {
                    Bundle args = (Bundle) value;
                    ((JkxContentActivity) getActivity()).showFragment(176, args);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Android's Fragment requires this super call; skipping it throws SuperNotCalledException.
        super.onActivityCreated(savedInstanceState);
        ((JkxContentActivity) getActivity()).backFragment();

        // Only NAME and SFCODE are read, and no TYPE key is used here. A missing key yields null
        // from getString. With no arguments at all, the page still receives handler through
        // bindHandler.
        Bundle args = getArguments();
        if(args != null) {
            String patientName = args.getString("NAME");
            String sfCode = args.getString("SFCODE");
            ((HealthSortPage) this.pageView).setUserData(patientName, sfCode);
        }
        ((HealthSortPage) this.pageView).bindHandler(handler);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Relies on pageView being a HealthSortPage. A response that is not a JkxSignFriendsResponse
     * throws ClassCastException.
     */
    public void handleSignFriendsResponse(Object response, String requestCode) {
        ((HealthSortPage) this.pageView).setUserInfo((JkxSignFriendsResponse) response, requestCode);
    }

    /**
     * Action codes the page passes to onPageResult. Code 8 has no case in SortActionHandler.
     */
    public static final int ACTION_SORT_LOAD = 1;
    public static final int ACTION_SORT_SHOW_CHILD = 2;
    public static final int ACTION_SORT_GO_BACK = 3;
    public static final int ACTION_SORT_RELOAD = 4;
    public static final int ACTION_SORT_RELOAD_ALT = 5;
    public static final int ACTION_SORT_OPEN_BUNDLE_102 = 6;
    public static final int ACTION_SORT_SUBMIT_BN_REQUEST = 7;
    public static final int ACTION_SORT_RESERVED_8 = 8;
    public static final int ACTION_SORT_SUBMIT_BC_REQUEST = 9;
    public static final int ACTION_SORT_OPEN_PAGE_177 = 10;
    public static final int ACTION_SORT_OPEN_PAGE_179 = 11;
    public static final int ACTION_SORT_OPEN_PAGE_176 = 12;

    /**
     * Request-state changes are ignored.
     */
    @Override
    protected void onRequestState(int state) {
    }

    /**
     * Left empty, so results arriving here are not forwarded to handler.
     */
    @Override
    protected void onResult(int id, Object response) {
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        // errorCode is dropped; handler gets only errorMessage in obj, under what 2.
        Message message = Message.obtain(handler);
        message.what = initialSecondCode;
        message.obj = errorMessage;
        message.sendToTarget();
    }

    @Override
    protected void onResponse(int responseCode, JkxResponseBase response) {
        Message message = Message.obtain(handler);
        // 104 and 300 keep their value as what, and all other codes become what 1. arg1 always
        // carries the original responseCode, so a code of 200 arrives as what 1 with arg1 200.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the app's Application class to be JkxApp.
        JkxApp app = (JkxApp)this.getActivity().getApplication();
        PageCallback callback = new SortActionHandler();
        // The page must be a HealthSortPage, since onActivityCreated and handleSignFriendsResponse
        // cast pageView to it.
        this.pageView = app.getUiController().createView(178, this.getActivity(), callback);

        return this.pageView.getView();
    }
}
