/*
 * Hosts the pharmacy search page (view 110) and carries out its actions: closing, phone calls, the
 * map screen, showing a result list and toasts. Its network and result hooks are empty, and
 * results reach it already loaded through ACTION_SHOW_LIST. onDestroy calls stopLocation on the
 * page cast to NearbyPharmacyPage, which needs pageView from onCreateView.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxNearbyPharmacyResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.NearbyPharmacyPage;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

/**
 * Silences the lint HandlerLeak check for the Handler field in this class.
 */
@SuppressLint("HandlerLeak")
public class JkxNearbyPharmacySearchFragment extends FragmentParent {


    private final int defaultMode = 1;
    private final int altMode = 2;

    /**
     * The numbering differs from JkxNearbyPharmacyFragment: here dismiss is 2, the list is 3 and a
     * call is 6. ACTION_UNUSED_1 has no case in the listener.
     */
    public static final int ACTION_UNUSED_1 = 1;
    public static final int ACTION_DISMISS = 2;
    public static final int ACTION_SHOW_LIST = 3;
    public static final int ACTION_TOAST = 4;
    public static final int ACTION_SHOW_MAP = 5;
    public static final int ACTION_CALL = 6;


    Handler messageHandler = new NearbyPharmacySearchHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The later casts to NearbyPharmacyPage rely on the controller returning that type for id
        // 110.
        pageView = ((JkxApp)getActivity().getApplication()).getUiController().
                createView(110, getActivity(), new PharmacySearchActionListener());
        return pageView.getView();
    }


    /**
     * All four hooks are empty; nothing in this class sends a request.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((NearbyPharmacyPage)pageView).stopLocation();
    }

    /**
     * The type of obj depends on the action, and each case casts it; a mismatch throws
     * ClassCastException.
     */
    class PharmacySearchActionListener implements PageCallback {

        @Override
        public void onPageResult(int action, Object obj) {

            switch (action) {
                case ACTION_DISMISS: // Close the current page.
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;

                // ACTION_CALL dials directly and needs the CALL_PHONE permission; the number is
                // appended to tel: as given.
                case ACTION_CALL: // Call the pharmacy.
                    String phone = (String) obj;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);

                    break;

                // The literal 4 is passed, not this class's ACTION_SHOW_MAP, which is 5; 4 is the
                // same map code the other nearby fragment sends, with the data under the key
                // Shop_LatLng.
                case ACTION_SHOW_MAP: // Open the map page to show the specific location of the pharmacy.
                    HashMap<String, String> info1 = (HashMap<String, String>) obj;

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Shop_LatLng", info1);
                    ((JkxContentActivity)getActivity()).launchAction(4, bundle);
                    break;

                // A null list shows a not-found toast instead of results; finishLoading runs in
                // both cases, so loading always ends.
                case ACTION_SHOW_LIST: // Display query information.
                    JkxNearbyPharmacyResponseList list = (JkxNearbyPharmacyResponseList) obj;
                    if (list == null) {
                        ToastUtil.show(getActivity(), "未找到符合条件的信息！", 0);
                    } else {
                        ((NearbyPharmacyPage)pageView).showResults(list.getmList());
                    }
                    ((NearbyPharmacyPage)pageView).finishLoading();
                    break;
                case ACTION_TOAST: // Show message content as a Toast popup.
                    String info = (String) obj;
                    ToastUtil.show(getActivity(), info, 0);
                    break;
            }
        }
    }

}
