/*
 * Runs the settings page (view 101): it shows the app's version name and turns page actions into
 * navigation or logout. The fragment sends no requests itself, so its network and result hooks are
 * empty. The version is read from the package manager in onActivityCreated, after onCreateView has
 * set pageView. Logout clears a login-running flag, ends the session and closes the screen, then
 * sets an exit flag in a second shared preferences file.
 */
package com.obvavik.client.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.SettingsView;

/**
 * Description: 配置界面.
 */

public class JkxMySetFragment extends FragmentParent{

    public static final int ACTION_LOGOUT = 1;
    public static final int ACTION_DISMISS = 2;
    public static final int ACTION_OPEN_A = 3;
    public static final int ACTION_OPEN_B = 4;
    public static final int ACTION_OPEN_C = 5;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The later cast to SettingsView relies on the controller returning that type for id 101.
        pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(
                101, getActivity(),
                new SettingsActionListener());
        return pageView.getView();
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the cast has a pageView; a failed lookup shows an empty
        // version string.
        super.onActivityCreated(savedInstanceState);
        ((SettingsView)pageView).setVersion(getVersionName());
    }

    /**
     * Gets the version name of this application.
     * @return The version name of this application.
     */
    public String getVersionName() {
        // Starts empty so that a failed lookup returns "" instead of throwing.
        String versionName = "";
        try {
            PackageManager packageManager = getActivity().getPackageManager();
            // Looks up the fixed package name com.obvavik.client rather than the context's own
            // package name; flag 0 asks for no extra package details.
            PackageInfo packageInfo =
                    packageManager.getPackageInfo("com.obvavik.client", 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * The fragment sends no requests, so all four hooks are left empty.
     */
    @Override
    protected void onResponse(int obtain, JkxResponseBase obj) {
    }

    @Override
    protected void onError(int status, String response) {
    }

    @Override
    protected void onRequestState(int status) {
    }

    @Override
    protected void onResult(int action, Object obj) {
    }


    /**
     * Handles the settings page's actions; only ACTION_OPEN_C reads obj, casting it to a Bundle.
     */
    class SettingsActionListener implements PageCallback {

        @Override
        public void onPageResult(int action, Object obj) {
            switch (action) {
                case ACTION_DISMISS: // Close the relevant page.
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                // OPEN_A and OPEN_B open fragments 33 and 43 with no arguments; OPEN_C forwards
                // the page's Bundle to fragment 23.
                case ACTION_OPEN_A:
                    ((JkxContentActivity)getActivity()).showFragment(
                            33, null);
                    break;
                case ACTION_OPEN_B:
                    ((JkxContentActivity)getActivity()).showFragment(
                            43, null);
                    break;

                case ACTION_OPEN_C:
                    Bundle bundle = (Bundle) obj;
                    ((JkxContentActivity)getActivity()).showFragment(
                            23, bundle);
                    break;
                // The order is: reset the login flag, clear the session, close the screen, then
                // set the exit flag.
                case ACTION_LOGOUT:
                    // The flag lives in the xmpp_login_config file and defaults to false when
                    // missing.
                    SharedPreferences preferences1 = getActivity().getSharedPreferences(
                            "xmpp_login_config", Context.MODE_PRIVATE);
                    boolean isLoingRunning = preferences1.getBoolean("isLoingRunning", false);

                    // The flag is written only when it is true, so a false or missing flag costs
                    // no write; commit saves synchronously before the session is cleared.
                    if (isLoingRunning) {
                        preferences1.edit().putBoolean("isLoingRunning", false).commit();
                    }

                    ((JkxContentActivity)getActivity()).clearSession();
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    // isExitRunning is set to true in a separate file, is_login_exit, after the
                    // session is cleared and the screen closed.
                    SharedPreferences preferences = getActivity().getSharedPreferences("is_login_exit",
                            Context.MODE_PRIVATE);
                    preferences.edit().putBoolean("isExitRunning", true).commit();
                    break;
            }
        }
    }
}
