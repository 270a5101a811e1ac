/*
 * Hosts the nearby pharmacy view (view 77) and carries out what it asks for: closing, toasts,
 * phone calls, a map screen, showing a result list, and opening view 110. The fragment sends no
 * requests itself, so its network and result hooks are empty; results reach it already loaded
 * through ACTION_SHOW_LIST. onDestroy calls stopLocation on the view, which needs pageView from
 * onCreateView.
 */
package com.obvavik.client.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxNearbyPharmacyResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.NearbyPharmacyView;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

/**
 * Description: 附近药店的Fragment
 */

public class JkxNearbyPharmacyFragment extends FragmentParent {

    /**
     * These are the action codes the view passes to onPageResult; ACTION_RESERVED_6 and
     * ACTION_RESERVED_7 match no case in the listener, so they do nothing.
     */
    public static final int ACTION_DISMISS = 1;
    public static final int ACTION_TOAST = 2;
    public static final int ACTION_CALL = 3;
    public static final int ACTION_SHOW_MAP = 4;
    public static final int ACTION_SHOW_LIST = 5;
    public static final int ACTION_RESERVED_6 = 6;
    public static final int ACTION_RESERVED_7 = 7;
    public static final int ACTION_OPEN_DETAIL = 8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The casts to NearbyPharmacyView below rely on the controller returning that type for id
        // 77.
        pageView = ((JkxApp)getActivity().getApplication()).getUiController().
                createView(77, getActivity(), new PharmacyActionListener());
        return pageView.getView();
    }


    /**
     * The fragment sends no requests, so all four hooks are empty.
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
     * stopLocation runs after super.onDestroy, on the view cast to NearbyPharmacyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((NearbyPharmacyView)pageView).stopLocation();
    }

    /**
     * The type of obj depends on the action, and each case casts it accordingly.
     */
    class PharmacyActionListener implements PageCallback {

        @Override
        public void onPageResult(int action, Object obj) {

            switch (action) {
                case ACTION_DISMISS: // Close the current page.
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                case ACTION_TOAST: // Show message content as a Toast popup.
                    String info = (String) obj;
                    ToastUtil.show(getActivity(), info, 0);
                    break;
                // Intent.ACTION_CALL places the call directly and needs the CALL_PHONE permission;
                // the number is appended to tel: unchanged, so a null phone gives tel:null.
                case ACTION_CALL: // Call the pharmacy
                    String phone = (String) obj;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);

                    break;
                // The location map goes in under the key Shop_LatLng, and the activity is asked to
                // launch action 4, this class's ACTION_SHOW_MAP.
                case ACTION_SHOW_MAP: // Open the map page to show the specific location of the pharmacy.
                    HashMap<String, String> info1 = (HashMap<String, String>) obj;

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Shop_LatLng", info1);
                    ((JkxContentActivity)getActivity()).launchAction(ACTION_SHOW_MAP, bundle);
                    break;
                // A null list shows a not-found toast instead of results; finishRefreshing runs in
                // both cases, so refreshing always ends.
                case ACTION_SHOW_LIST: // Display the results of the query.
                    JkxNearbyPharmacyResponseList list = (JkxNearbyPharmacyResponseList) obj;
                    if (list == null) {
                        ToastUtil.show(getActivity(), "未找到符合条件的信息！", 0);
                    } else {
                        ((NearbyPharmacyView)pageView).showPharmacies(list.getmList());
                    }
                    ((NearbyPharmacyView)pageView).finishRefreshing();
                    break;
                // View 110 is opened with no arguments.
                case ACTION_OPEN_DETAIL:
                    ((JkxContentActivity) getActivity()).showFragment(110, null);
                    break;
            }
        }
    }

}
