/*
 * Runs the login page. The view sends a LoginRequest, the fragment posts it through NetManager2,
 * and network replies are reposted to LoginHandler as messages keyed by request type, with errors
 * under MSG_ERROR. Helpers request user, points and growth info, copy a user-info reply into the
 * app-wide UserInfo store, sign in to the Easemob chat service, and post success or failure
 * messages with notifyLoginSuccess and notifyLoginFailure. Credentials can also arrive through the
 * shared static AppState.params map, which is consumed when the fragment's hidden state changes.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.chat.EMChatManager;
import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxUserInfoResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.LoginView;
import com.obvavik.client.uiframe.PageCallback;

/**
 * description:登录或注册页
 */
@SuppressLint("HandlerLeak")
public class JkxLoginFragment extends FragmentParent {

    Bundle arguments = null;

    /**
     * Handler codes private to this class: onError always posts MSG_ERROR, and the notify methods
     * post MSG_SUCCESS and MSG_FAILURE.
     */
    private final int MSG_ERROR = 500;

    private final int MSG_FAILURE = 100;

    private final int MSG_SUCCESS = 200;

    public static final int ACTION_LOGIN = 1;

    public static final int ACTION_OPEN_REGISTER = 2;

    public static final int ACTION_OPEN_HOME = 3;

    public static final int ACTION_FINISH = 4;

    Handler handler = new LoginHandler(this);

    /**
     * 登录到环信IM
     */
    void loginWithEasemob(String userName, String password) {
        // The outcome is not returned here; it goes to a LoginCallback that is given this
        // fragment.
        EMChatManager.getInstance().login(userName, password, new LoginCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        pageView = ((JkxApp)getActivity().getApplication()).getUiController()
            .createView(2, getActivity(), new PageCallbackImpl());
        return pageView.getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((LoginView)pageView).restoreCredentials();
        // arguments is captured here rather than in onCreate, so it stays null until the activity
        // has been created.
        arguments = getArguments();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reread on every resume with false as the default, so the title button stays
        // hidden unless "conflict" was stored as true in "xmpp_login_config".
        Boolean isConflict = getActivity().getSharedPreferences(
            "xmpp_login_config", Context.MODE_PRIVATE).getBoolean("conflict", false);
        ((LoginView)pageView).setTitleButtonVisible(isConflict);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing. The credentials are taken once, and then the whole
        // shared map is set to null, which also drops other entries such as the "data" entry the
        // baby list fragment stores.
        if (AppState.params != null) {
            String userName = (String)AppState.params.get("Account");
            String password = (String)AppState.params.get("Password");
            AppState.params = null;
            ((LoginView)pageView).fillCredentials(userName, password);
        }
    }

    public void saveUserInfo(JkxUserInfoResponse userData) {
        // A null reply only shows a toast and leaves the stored user data as it was.
        if (userData == null) {
            ToastUtil.show(getActivity(), "初始化用户数居失败", 0);
        } else {
            UserInfo dataStore = ((JkxApp)getActivity().getApplication()).getDataStore();
            dataStore.photo = userData.getmUserPhoto();
            dataStore.name = userData.getmUserName(); // 姓名
            dataStore.sex = userData.getmUserSex();
            dataStore.age = userData.getmUserAge();
            dataStore.phoneNumber = userData.getmUserPhoneNumber();
            dataStore.marriage = userData.getmUserMarriage();
            dataStore.sfCard = userData.getmUserSfcard();
            dataStore.education = userData.getmUserEducation();
            dataStore.profession = userData.getmUserProfession();
            dataStore.mail = userData.getmUserMail(); // 邮箱
            dataStore.medicalCard = userData.getmUserMedicalCard();
            dataStore.city = userData.getmUserCity();
            dataStore.province = userData.getmUserProvince();
            // The raw level code is stored as its display name, translated by getMemberLevelName.
            dataStore.memberLevel = getMemberLevelName(userData.getmResident_Level());
            dataStore.residentGrowth = userData.getmResident_Growth();
            dataStore.residentGrowthNext = userData.getmResident_Growth_Next();
            dataStore.residentPoint = userData.getmResident_Point();
            dataStore.residentOdDate = userData.getmRESIDENT_OD_DATE();
            dataStore.address = userData.getmUserAddress();
        }
    }

    public String getMemberLevelName(String levelCode) {
        String levelName = "普通会员";
        // A null, empty or blank code returns the default name. For example, "3" gives 银牌会员, "7"
        // matches no case and keeps 普通会员, and a non-numeric code such as "x" makes Integer.valueOf
        // throw NumberFormatException.
        if (levelCode == null || levelCode.trim().length() <= 0) {
            return levelName;
        }
        switch (Integer.valueOf(levelCode)) {
            case 1:
                levelName = "普通会员";
                break;
            case 2:
                levelName = "铜牌会员";
                break;
            case 3:
                levelName = "银牌会员";
                break;
            case 4:
                levelName = "金牌会员";
                break;
            case 5:
                levelName = "钻石会员";
                break;
            default:
                break;
        }
        return levelName;
    }

    public void requestUserInfo() {
        // The request object is null here and in the two methods below, and all three pass true to
        // sendRequest, unlike the login request.
        BaseRequest baseRequest =
            NetManager2.getInstance(getActivity()).getUserInfo(getNetCallback(), null);
        sendRequest(baseRequest, true);
    }

    public void requestPointsInfo() {
        BaseRequest baseRequest =
            NetManager2.getInstance(getActivity()).getPointsInfo(getNetCallback(), null);
        sendRequest(baseRequest, true);
    }

    public void requestGrowthInfo() {
        BaseRequest baseRequest =
            NetManager2.getInstance(getActivity()).getGrowthInfo(getNetCallback(), null);
        sendRequest(baseRequest, true);
    }

    @Override
    protected void onResponse(final int requestType, JkxResponseBase response) {
        // The reply is handed to the handler instead of being acted on here, so LoginHandler
        // processes it on the handler's looper, with requestType as the message code.
        Message exeMessage = Message.obtain(handler);
        exeMessage.what = requestType;
        exeMessage.obj = response;
        exeMessage.sendToTarget();
    }

    @Override
    protected void onError(final int errorType, final String errorMsg) {
        Message exeMessage = Message.obtain(handler);
        exeMessage.what = MSG_ERROR;
        exeMessage.obj = errorMsg;
        exeMessage.sendToTarget();
    }

    @Override
    protected void onRequestState(final int requestType) {
    }

    @Override
    protected void onResult(final int actionId, final Object result) {
    }

    /**
     * 用于发送登录成功通知
     */
    protected void notifyLoginSuccess(String username) {
        // Message.obtain reuses a pooled message, and the username travels in obj to LoginHandler
        // under MSG_SUCCESS.
        Message msg = Message.obtain(handler);
        msg.what = MSG_SUCCESS;
        msg.obj = username;
        msg.sendToTarget();
    }

    /**
     * 用于发送登录失败通知
     */
    protected void notifyLoginFailure(String errorstr) {
        Message msg = Message.obtain(handler);
        msg.what = MSG_FAILURE;
        msg.obj = errorstr;
        msg.sendToTarget();
    }

    class PageCallbackImpl implements PageCallback {

        @Override
        public void onPageResult(int actionId, Object actionResult) {
            switch (actionId) {
                case ACTION_LOGIN:
                    // actionResult must be a LoginRequest or the cast throws; no response class is
                    // set before sending.
                    LoginRequest loginRequest = (LoginRequest) actionResult;
                    BaseRequest baseRequest = NetManager2.getInstance(getActivity()).login(
                        getNetCallback(), loginRequest);
                    sendRequest(baseRequest, false);
                    break;
                case ACTION_OPEN_HOME:
                    ((JkxContentActivity)getActivity()).showFragment(3, null);
                    break;
                case ACTION_OPEN_REGISTER:
                    ((JkxContentActivity)getActivity()).showFragment(4, null);
                    break;
                case ACTION_FINISH:
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
            }
        }

    }
}
