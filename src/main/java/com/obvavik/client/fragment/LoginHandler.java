/*
 * Drives the login sequence for JkxLoginFragment, reacting to message codes that the fragment's
 * requests post. Code 104 stores the login response in the app-wide UserInfo and then asks for
 * either user info or points info. Code 116 finishes login: it signs in to chat with residentId,
 * saves the user info and credentials, and moves on to the next screen. Code 318 asks for user
 * info again, and code 500 shows an error text. Code 116 reads registerIm and residentId, which
 * code 104 wrote, so it relies on 104 having run first.
 */
package com.obvavik.client.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxLoginRegistActivity;
import com.obvavik.client.rsp.obj.JkxLoginAppResponse;
import com.obvavik.client.rsp.obj.JkxUserInfoResponse;
import com.obvavik.client.twodimcode.CaptureActivity;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.LoginView;

/**
 * 登录Handler
 */
class LoginHandler extends Handler {
    final JkxLoginFragment fragment;

    LoginHandler(JkxLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 500:
                ViewUtils.dismissLoading();
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, 0);
                break;
            case 116:
                UserInfo tempf = ((JkxApp) fragment.getActivity().getApplication()).getDataStore();
                if ("0".equals(tempf.registerIm)) {
                    fragment.requestGrowthInfo();
                }
                fragment.loginWithEasemob(tempf.residentId, "<IM_PASSWORD>");
                JkxUserInfoResponse userInfoResponse = (JkxUserInfoResponse) msg.obj;
                ViewUtils.dismissLoading();
                fragment.saveUserInfo(userInfoResponse);
                ((LoginView) fragment.pageView).saveCredentials();
                // The "conflict" flag in the xmpp_login_config preferences picks the exit path;
                // isLoingRunning is set true before that branch, so both paths get it.
                SharedPreferences preferences = fragment.getActivity().getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE);
                Boolean isConflict = preferences.getBoolean("conflict", false);
                preferences.edit().putBoolean("isLoingRunning", true).commit();
                // With a conflict the app goes straight to the main screen and returns, skipping
                // backOrFinish and any target page. The flag is cleared on both paths, so the next
                // login takes the normal route.
                if (isConflict) {
                    ((JkxLoginRegistActivity) fragment.getActivity()).gotoMain();
                    preferences.edit().putBoolean("conflict", false).commit();
                    return;
                }
                preferences.edit().putBoolean("conflict", false).commit();

                ((JkxContentActivity) fragment.getActivity()).backOrFinish();

                // The target page comes from the activity's intent bundle when it names one, else
                // from the fragment arguments. When neither exists, the login screen just closes.
                Bundle bundle = ((JkxContentActivity) fragment.getActivity()).getIntentBundle();
                if (bundle == null || !bundle.containsKey("Page")) {
                    bundle = fragment.arguments;
                    if (bundle == null) {
                        break;
                    }
                    // Pages 68, 67, 76 and 44 are shown without arguments, and every other page
                    // gets the whole bundle. A bundle with no "Page" key yields 0 from getInt, so
                    // it lands in the else branch.
                    if (68 == bundle.getInt("Page") || 67 == bundle.getInt("Page") || 76 == bundle.getInt("Page")
                            || 44 == bundle.getInt("Page")) {
                        ((JkxContentActivity) fragment.getActivity()).showFragment(bundle.getInt("Page"), null);
                    } else {
                        ((JkxContentActivity) fragment.getActivity()).showFragment(bundle.getInt("Page"), bundle);
                    }
                    break;
                }

                if (68 == bundle.getInt("Page") || 67 == bundle.getInt("Page") || 76 == bundle.getInt("Page")
                        || 44 == bundle.getInt("Page")) {
                    ((JkxContentActivity) fragment.getActivity()).startTargetActivity(998, bundle.getInt("Page"), null);
                } else if (128 == bundle.getInt("Page")) {
                    // Request code 5 is started through the fragment, so the scan result returns
                    // to the fragment's onActivityResult.
                    Intent intent = new Intent(fragment.getActivity(), CaptureActivity.class);
                    fragment.startActivityForResult(intent, 5);
                } else {
                    ((JkxContentActivity) fragment.getActivity()).startTargetActivity(998, bundle.getInt("Page"), bundle);
                }
                break;
            case 318:
                fragment.requestUserInfo();
                break;
            case 104:
                JkxLoginAppResponse loginAppResponse = (JkxLoginAppResponse) msg.obj;
                UserInfo userInfo = ((JkxApp) fragment.getActivity().getApplication()).getDataStore();
                userInfo.residentId = loginAppResponse.getResidentId();
                userInfo.sessionId = loginAppResponse.getmSessionId();
                userInfo.name = loginAppResponse.getmName();
                userInfo.familyId = loginAppResponse.getFAMILY_ID();
                userInfo.registerIm = loginAppResponse.getIS_REGISTERIM();
                // Both an empty and a null familyId go to requestPointsInfo: "" fails the first
                // test and null fails the second.
                if (!"".equals(userInfo.familyId) && userInfo.familyId != null) {
                    fragment.requestUserInfo();
                } else {
                    fragment.requestPointsInfo();
                }
                break;
        }
    }
}
