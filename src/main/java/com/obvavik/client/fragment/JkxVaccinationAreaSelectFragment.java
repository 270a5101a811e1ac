/*
 * Runs the vaccination area selection page. It builds view 195 and gives it an
 * AreaSelectActionHandler, which turns page callbacks into navigation, toasts, phone calls and
 * network queries. Network replies, results and errors are all posted through messageHandler, so
 * VaccinationAreaSelectHandler handles them on that handler's thread. A connectivity-change
 * receiver is registered in onCreate and unregistered in onDestroy. The area from getTempProvince
 * is pushed into the view when the activity is created and again each time the fragment is shown,
 * and showing it again also refreshes the list.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.AreaInfo;
import com.obvavik.client.request.obj.AreaSelectRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxVaccinationAreaSelectResponse;
import com.obvavik.client.rsp.obj.JkxVaccinationAreaSelectResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.VaccinationAreaSelectView;

import java.util.HashMap;
import java.util.Map;

public class JkxVaccinationAreaSelectFragment extends FragmentParent {
    /**
     * 选择位置后回传结果
     */
    public static final int MSG_SELECT_RESULT = 0x1;
    /**
     * 查询位置列表
     */
    public static final int MSG_SEARCH = 0x2;
    /**
     * 结束页面
     */
    public static final int MSG_REFRESH = 0x5;
    public static final int MSG_RESERVED = 0x7;
    /**
     * Page callback code that opens fragment 112 with no arguments.
     */
    public static final int MSG_OPEN_PAGE = 0x8;

    /** 显示提示 */
    public static final int MSG_SHOW_TOAST = 0xa;
    /**
     * 查询区域
     */
    public static final int MSG_QUERY_AREA = 0xb;
    /**
     * 拨打电话
     */
    public static final int MSG_CALL_PHONE = 0xc;

    /**
     * Set from the "type" argument in onActivityCreated, where only the value "1" hides the area
     * text. It stays empty when there are no arguments, and becomes null when the bundle has no
     * "type" key.
     */
    private String fragmentType = "";

    /**
     * Filled in onAttach from the host's getFragmentAction.
     */
    private int activityKey;

    private SharedPreferences preferences;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means this fragment can only be attached to a JkxContentActivity; any other
        // host throws ClassCastException here.
        activityKey = ((JkxContentActivity) activity).getFragmentAction();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is usable here because onAttach has already run before onCreate. This
        // registration must be balanced by the unregisterReceiver call in onDestroy.
        registerConnectivityReceiver();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the fragment becomes visible again, the temp province is reapplied and the
            // list is refreshed, so a change made while it was hidden shows up.
            AreaInfo tempProvince = getTempProvince();
            ((VaccinationAreaSelectView) pageView).setAreaInfo(tempProvince.getAreaId(), tempProvince.getAreaLevel(), tempProvince.getAreaName());
            ((VaccinationAreaSelectView) pageView).onRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View id 195 must produce a VaccinationAreaSelectView, because every later use of
        // pageView in this class casts to that type.
        pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(195, getActivity(), new AreaSelectActionHandler());
        return pageView.getView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate. Without it the activity would keep a receiver
        // that still holds this fragment.
        getActivity().unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The initial area always comes from the temp province, before any arguments are looked
        // at.
        AreaInfo tempProvince = getTempProvince();
        ((VaccinationAreaSelectView) pageView).setAreaInfo(tempProvince.getAreaId(), tempProvince.getAreaLevel(), tempProvince.getAreaName());
        // 设置关键词
        Bundle args = getArguments();
        // With arguments, the view gets the search text and the "source" keyword; the keyword
        // later decides where a selected area is delivered. Without arguments, the view is instead
        // given messageHandler as its title handler.
        if (null != args) {
            String searchKey = args.getString("SearchKey");
            ((VaccinationAreaSelectView) pageView).setSearchText(searchKey);
            String keyword = args.getString("source");
            ((VaccinationAreaSelectView) pageView).setKeyword(keyword);
        } else {
            ((VaccinationAreaSelectView) pageView).setTitleHandler(messageHandler);
        }
        Bundle bundle = getArguments();
        if (null != bundle) {
            fragmentType = bundle.getString("type");
            // The null check covers a bundle with no "type" key, since getString then returns
            // null.
            if (null != fragmentType && fragmentType.equals("1")) {
                ((VaccinationAreaSelectView) pageView).hideAreaText();
            }
        }

    }

    public void registerConnectivityReceiver() {
        IntentFilter actFilter = new IntentFilter();
        // Any connectivity change broadcast reaches connectivityReceiver while the fragment is
        // alive.
        actFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(connectivityReceiver, actFilter);
    }

    @Override
    protected void onResponse(int what, JkxResponseBase resp) {
        // Network results and errors both go through messageHandler. Replies keep their request
        // code (104 for the login that renews the session), parsed lists come through onResult as
        // MSG_SELECT_RESULT, and errors use MSG_SEARCH with the error text as obj.
        Message msg = Message.obtain(messageHandler);
        msg.what = what;
        msg.obj = resp;
        msg.sendToTarget();
    }

    @Override
    protected void onRequestState(int state) {

    }

    @Override
    protected void onResult(int what, Object rsp) {
        // The incoming what is dropped: every result is relabelled MSG_SELECT_RESULT, whatever
        // request produced it.
        Message msg = Message.obtain(messageHandler);
        msg.what = MSG_SELECT_RESULT;
        msg.obj = rsp;
        msg.sendToTarget();
    }

    @Override
    protected void onError(int error, String data) {
        // The numeric error code is not forwarded; only the error text travels in obj.
        Message msg = Message.obtain(messageHandler);
        msg.what = MSG_SEARCH;
        msg.obj = data;
        msg.sendToTarget();
    }

    /**
     * Copies the area cached in AppState.params (keys AreaID, AreaLevel, Area_Name) into the view,
     * and returns at once when params is null.
     */
    private void restoreCachedArea() {
        if (AppState.params == null)
            return;
        String cachedAreaID = (String) AppState.params.get("AreaID");
        String cachedAreaLevel = (String) AppState.params.get("AreaLevel");
        String cachedAreaName = (String) AppState.params.get("Area_Name");
        if (cachedAreaName == "") {
            cachedAreaName = "选择位置";
        }
        ((VaccinationAreaSelectView) pageView).setAreaInfo(cachedAreaID, cachedAreaLevel, cachedAreaName);
        String targetPos = (String) AppState.params.get("IsRefresh");
        if ((null != targetPos) && targetPos.equals("6")) {
            // The "6" flag is removed before refreshing, so a later call refreshes only if the
            // flag is set again.
            AppState.params.remove("IsRefresh");
            ((VaccinationAreaSelectView) pageView).onRefresh();
        }
    }

    /**
     * Field initializers run at construction, so this handler exists before onCreate or any
     * network callback can use it.
     */
    Handler messageHandler = new VaccinationAreaSelectHandler(this);
    private final int resultCodeOk = 1, resultCodeFail = 2;

    /**
     * The receiver is given this fragment and starts receiving broadcasts only after
     * registerConnectivityReceiver runs in onCreate.
     */
    private BroadcastReceiver connectivityReceiver = new AreaSelectNetworkReceiver(this);

    /**
     * Receives callbacks from the page view and chooses the action by callType. These codes share
     * values with the messageHandler codes but travel on a separate path.
     */
    class AreaSelectActionHandler implements PageCallback {

        @Override
        public void onPageResult(int callType, Object bean) {
            switch (callType) {
                case JkxVaccinationAreaSelectFragment.MSG_REFRESH: { // 结束页面
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                }
                case JkxVaccinationAreaSelectFragment.MSG_OPEN_PAGE: {
                    ((JkxContentActivity)getActivity()).showFragment(112,null);
                    break;
                }
                case JkxVaccinationAreaSelectFragment.MSG_SHOW_TOAST: { // 进行提示
                    String text = (String) bean;
                    ToastUtil.show(getActivity(), text, Toast.LENGTH_SHORT);
                    break;
                }
                case JkxVaccinationAreaSelectFragment.MSG_CALL_PHONE: { // 拨打电话
                    // The bean must be a Bundle holding "phoneNO". ACTION_CALL places the call
                    // directly rather than opening the dialer.
                    Bundle bundle = (Bundle) bean;
                    String phoneNO = bundle.getString("phoneNO");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phoneNO));
                    startActivity(intent);
                    break;
                }
                case MSG_QUERY_AREA: { // 查询位置
                    // The bean for this code must be a LoginRequest, or the cast throws.
                    LoginRequest areaInfo = (LoginRequest) bean;
                    BaseRequest areaRequest = NetManager2.getInstance(getActivity()).queryArea(getNetCallback(), areaInfo);
                    sendRequest(areaRequest, false);
                    break;
                }
                case MSG_SEARCH: {
                    AreaSelectRequest areaSelectRequest = (AreaSelectRequest) bean;
                    BaseRequest areaRequest = NetManager2.getInstance(getActivity()).queryVaccinationAreas(getNetCallback(), areaSelectRequest);
                    // The target class is set before the request is sent, so the list type is
                    // already in place when the reply arrives.
                    setTargetClass(JkxVaccinationAreaSelectResponseList.class);
                    sendRequest(areaRequest, false);
                    break;
                }
                case MSG_SELECT_RESULT: { // 选择 位置返回触发事件
                    JkxVaccinationAreaSelectResponse areaSelectRespone = (JkxVaccinationAreaSelectResponse) bean;
                    String keyWord = ((VaccinationAreaSelectView) pageView).getKeyword();
                    // "from_appoinment" is compared with the keyword taken from the "source"
                    // argument. On a match, the selection goes to fragment 194 and this page stays
                    // open.
                    if ("from_appoinment".equals(keyWord)){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("vaccination_area_select", areaSelectRespone);
                        ((JkxContentActivity)getActivity()).showFragment(194,bundle);
                        break;
                    }
                    Map<String, Object> myParent = new HashMap<>();
                    myParent.put("vaccination_areaselect_response", areaSelectRespone);
                    // AppState.params is replaced by a new map holding only the selection, so
                    // every earlier key in it, such as AreaID or IsRefresh, is lost before the
                    // page closes.
                    AppState.params = null;
                    AppState.params = (HashMap<String, Object>) myParent;
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                }
            }
        }
    }
}
