package com.obvavik.client.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.chat.ChatClient;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.ApplyCancelSignRequest;
import com.obvavik.client.request.obj.AreaInfo;
import com.obvavik.client.request.obj.HospitalListRequest;
import com.obvavik.client.request.obj.DoctorRecordRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSignFriendsList;
import com.obvavik.client.rsp.obj.hospitalResponseList;
import com.obvavik.client.twodimcode.CaptureActivity;
import com.obvavik.client.uiframe.HospitalSearchView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxSignHospitalListFragment extends FragmentParent implements EMEventListener {

    public static final int ACTION_CLOSE = 1; // 返回
    public static final int ACTION_SCAN_DOCTOR = 2; // 扫一扫签约医生
    public static final int ACTION_SIGN_DOCTOR = 3;
    public static final int ACTION_BASE_AGENCY = 4;
    public static final int ACTION_PAGE_5 = 5;
    public static final int ACTION_PAGE_6 = 6;
    public static final int ACTION_PAGE_7 = 7;
    public static final int ACTION_PAGE_8 = 8;
    public static final int ACTION_PAGE_9 = 9;
    public static final int ACTION_FRIENDS = 10;

    public static final int ACTION_PAGE_11 = 11;
    public static final int ACTION_PAGE_12 = 12;

    public static final int ACTION_CANCEL_SIGN = 13;
    public static final int ACTION_REFRESH = 14; // 刷新医院列表

    private final int mode = 2;

    private SharedPreferences prefs;

    public JkxSignHospitalListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        pageView = ((JkxApp) getActivity().getApplication())
                .getUiController().createView(116,
                getActivity(), new FragmentActionHandler());
        return pageView.getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        EMChatManager.getInstance().registerEventListener(
                this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage});
        updateUnreadCount();
        // 设置区域
        AreaInfo areaInfo = getTempProvince();
        ((HospitalSearchView) pageView).setArea(areaInfo.getAreaId(),
                areaInfo.getAreaLevel(), areaInfo.getAreaName());
        // 取医院列表
        ((HospitalSearchView) pageView).requestHospitals();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // 设置区域
            AreaInfo areaInfo = getTempProvince();
            ((HospitalSearchView) pageView).setArea(areaInfo.getAreaId(),
                    areaInfo.getAreaLevel(), areaInfo.getAreaName());
            // 取医院列表
            ((HospitalSearchView) pageView).requestHospitals();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
                if (data != null) {
                    String doctorptogid = data.getStringExtra("result");
                    if (doctorptogid != null) {
                        String DOCTOR_ID = doctorptogid.substring(
                                doctorptogid.lastIndexOf("/") + 1,
                                doctorptogid.length());
                        Bundle bundle = new Bundle();
                        bundle.putString("DOCTOR_ID", DOCTOR_ID);
                        ((JkxContentActivity) getActivity()).showFragment(
                                115, bundle);
                    }
                }
                break;
        }
    }

    private void applyArea(AreaInfo areaInfo) {
        // 如果上一次选择了区域使用上一次的区域,否则使用传递的省份区域
        AreaInfo tempArea = getTempProvince();
        if (tempArea.getAreaId() != null && tempArea.getAreaId().length() > 0) {
            String AreaID = tempArea.getAreaId();
            String AreaLevel = tempArea.getAreaLevel();
            String AreaName = tempArea.getAreaName();
            ((HospitalSearchView) pageView).setArea(AreaID, AreaLevel,
                    AreaName);
        } else {
            if (areaInfo.getAreaId() == null || areaInfo.getAreaId().length() <= 0) {
                // 使用默认合肥市
                areaInfo.setAreaId("340100");
                areaInfo.setAreaName("合肥市");
                areaInfo.setAreaLevel("2");
            }
            saveTempProvince(areaInfo);
            ((HospitalSearchView) pageView).setArea(areaInfo.getAreaId(),
                    areaInfo.getAreaLevel(), areaInfo.getAreaName());
        }
    }

    private void applyStoredArea() {
        if (com.obvavik.client.AppState.params != null) {
            String AreaID = (String) com.obvavik.client.AppState.params
                    .get("AreaID");
            String AreaLevel = (String) com.obvavik.client.AppState.params
                    .get("AreaLevel");
            String AreaName = (String) com.obvavik.client.AppState.params
                    .get("Area_Name");
            String AreaNameBackup = "安徽省";
            if ("".equals(AreaName)) {
                AreaName = AreaNameBackup;
            }
            ((HospitalSearchView) pageView).setArea(AreaID, AreaLevel,
                    AreaName);

            String isRefresh = (String) com.obvavik.client.AppState.params
                    .get("IsRefresh");
            if (isRefresh != null && isRefresh.equals("6")) {
                com.obvavik.client.AppState.params.remove("IsRefresh");
                ((HospitalSearchView) pageView).requestHospitals();
            }
        }
    }

    @Override
    protected void onResponse(int requestCode, JkxResponseBase response) {
        Message m = Message.obtain(handler);
        m.what = requestCode;
        m.obj = response;
        m.sendToTarget();
    }

    @Override
    protected void onError(int requestType, String err) {
        Message m = Message.obtain(handler);
        m.what = 2;
        m.obj = err;
        m.sendToTarget();
    }

    @Override
    protected void onRequestState(int state) {
    }

    @Override
    protected void onResult(int requestCode, Object result) {
        Message m = Message.obtain(handler);
        m.what = requestCode;
        m.obj = result;
        m.sendToTarget();
    }

    // Event handler
    Handler handler =

            new HospitalListHandler(this);

    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventNewMessage: { // 普通消息
                EMMessage message = (EMMessage) event.getData();
                ChatClient.getInstance().getNotifier().onNewMessage(message);
                updateUnreadCount();
                break;
            }
            default:
                break;
        }
    }

    public void updateUnreadCount() {
        int unread = countNonChatUnread();
        ((HospitalSearchView) pageView).showUnreadCount(unread);
    }

    private int countNonChatUnread() {
        int unread = 0;
        int all = EMChatManager.getInstance().getUnreadMsgsCount();
        int chat = 0;
        EMConversation conversation;
        for (EMConversation c : EMChatManager.getInstance()
                .getAllConversations().values()) {
            conversation = c;
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                chat += conversation.getUnreadMsgCount();
            }
        }
        unread = all - chat;
        return unread;
    }

    class FragmentActionHandler implements PageCallback {

        // Dispatch Actions
        @Override
        public void onPageResult(int action, Object result) {
            switch (action) {
                case ACTION_CLOSE:
                    ((JkxContentActivity) getActivity()).backOrFinish();
                    break;
                case ACTION_SCAN_DOCTOR:
                    if (isLoginRunning() == true) {
                        Intent openCameraIntent = new Intent(getActivity(),
                                CaptureActivity.class);
                        startActivityForResult(openCameraIntent, 5);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("Page", 128);
                        ((JkxMainActivity) JkxSignHospitalListFragment.this
                                .getActivity()).handleFragmentAction(
                                998, 2, bundle);
                    }
                    break;
                case ACTION_SIGN_DOCTOR:
                    HospitalListRequest hospitalRequest = (HospitalListRequest) result;
                    BaseRequest req2 = NetManager2.getInstance(getActivity())
                            .getHospitalList(
                                    getNetCallback(), hospitalRequest);
                    setTargetClass(hospitalResponseList.class);
                    sendRequest(req2, true);
                    break;
                case ACTION_BASE_AGENCY:
                    Bundle bundle = (Bundle) result;
                    if (isLoginRunning() == true) {
                        ((JkxMainActivity) getActivity()).handleFragmentAction(
                                998, 120, bundle);
                    } else {
                        Bundle sign_bundle = new Bundle();
                        sign_bundle.putInt("Page", 120);
                        sign_bundle.putString("BASEAGENCY_ID",
                                bundle.getString("BASEAGENCY_ID"));
                        sign_bundle.putString("BASEAGENCY_NAME",
                                bundle.getString("BASEAGENCY_NAME"));
                        ((JkxMainActivity) JkxSignHospitalListFragment.this
                                .getActivity()).handleFragmentAction(
                                998, 2, sign_bundle);
                    }
                    break;
                case ACTION_PAGE_5:
                    if (isLoginRunning() == true) {
                        ((JkxMainActivity) getActivity()).handleFragmentAction(
                                998, 125, null);
                    } else {
                        Bundle sign_bundle = new Bundle();
                        sign_bundle.putInt("Page", 125);
                        ((JkxMainActivity) JkxSignHospitalListFragment.this
                                .getActivity()).handleFragmentAction(
                                998, 2, sign_bundle);
                    }
                    break;
                case ACTION_PAGE_6:
                    if (isLoginRunning() == true) {
                        ((JkxMainActivity) getActivity()).handleFragmentAction(
                                998, 127, null);
                    } else {
                        Bundle sign_bundle = new Bundle();
                        sign_bundle.putInt("Page", 127);
                        ((JkxMainActivity) JkxSignHospitalListFragment.this
                                .getActivity()).handleFragmentAction(
                                998, 2, sign_bundle);
                    }
                    break;
                case ACTION_PAGE_7:
                    if (isLoginRunning() == true) {
                        ((JkxMainActivity) getActivity()).handleFragmentAction(
                                998, 182,
                                null);
                    } else {
                        Bundle sign_bundle = new Bundle();
                        sign_bundle.putInt("Page", 182);
                        ((JkxMainActivity) JkxSignHospitalListFragment.this
                                .getActivity()).handleFragmentAction(
                                998, 2, sign_bundle);
                    }
                    break;
                case ACTION_PAGE_8:
                    if (isLoginRunning() == true) {
                        ((JkxMainActivity) getActivity()).handleFragmentAction(
                                998, 143, null);
                    } else {
                        Bundle sign_bundle = new Bundle();
                        sign_bundle.putInt("Page", 143);
                        ((JkxMainActivity) JkxSignHospitalListFragment.this
                                .getActivity()).handleFragmentAction(
                                998, 2, sign_bundle);
                    }
                    break;
                case ACTION_PAGE_9:
                    if (isLoginRunning() == true) {
                        ((JkxMainActivity) getActivity()).handleFragmentAction(
                                998, 149, null);
                    } else {
                        Bundle sign_bundle = new Bundle();
                        sign_bundle.putInt("Page", 149);
                        ((JkxMainActivity) JkxSignHospitalListFragment.this
                                .getActivity()).handleFragmentAction(
                                998, 2, sign_bundle);
                    }
                    break;
                case ACTION_FRIENDS:
                    DoctorRecordRequest doctorRecord = (DoctorRecordRequest) result;
                    BaseRequest req = NetManager2.getInstance(getActivity()).getSignFriendsList(
                            getNetCallback(), doctorRecord);
                    setTargetClass(JkxSignFriendsList.class);
                    sendRequest(req, false);
                    break;
                case ACTION_PAGE_11:
                    ((JkxMainActivity) getActivity()).handleFragmentAction(
                            998, 112, null);
                    break;
                case ACTION_PAGE_12:
                    ((JkxMainActivity) getActivity()).handleFragmentAction(
                            998, 129, null);
                    break;
                case ACTION_CANCEL_SIGN:
                    ApplyCancelSignRequest rd_cx = (ApplyCancelSignRequest) result;
                    BaseRequest req_cx = NetManager2.getInstance(getActivity())
                            .applyCancelSign(getNetCallback(), rd_cx);
                    sendRequest(req_cx, false);
                    break;
                case ACTION_REFRESH: {
                    AreaInfo tempAreaInfo = (AreaInfo) result;
                    applyArea(tempAreaInfo);
                    ((HospitalSearchView) pageView).requestHospitals();
                }
                break;
            }
        }
    }
}
