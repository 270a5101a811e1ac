/*
 * Hosts the drug details frame built under id 49 and answers its actions by running detail or
 * price requests or by opening other screens. Those screens get Bundle arguments: 51 a HashMap
 * under "Drug", 50 a DrugInfo under "Drug_Info", 58 a String array under "Drug_Photo", and 52
 * nothing. In onActivityCreated the frame gets the handler and loads its data, and it reloads
 * whenever the fragment is hidden or shown. Responses come back through postBean and postText as
 * Message objects for the handler.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.task.DrugTask;
import com.obvavik.client.task.DrugRequestBuilder;
import com.obvavik.client.req.param.DrugDetailParam;
import com.obvavik.client.req.param.DrugPriceParam;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.DrugInfo;
import com.obvavik.client.uiframe.ActionListener;
import com.obvavik.client.uiframe.DrugDetailsFrame;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class BjDrugDetailsFragment extends FragmentParent {

    private final int primaryType = 1;
    private final int secondaryType = 2;

    /**
     * handler 处理
     */
    Handler handler;

    public static final int MSG_BACK = 1;
    public static final int MSG_PRICE = 2;
    public static final int MSG_INFO = 3;
    public static final int MSG_MANUAL = 4;
    public static final int MSG_SAVE = 5;
    public static final int MSG_PHOTO = 6;
    public static final int MSG_TOAST = 7;

    String drugId;
    Bitmap drugImage;

    public BjDrugDetailsFragment() {
        handler = new DetailsHandler(this);
    }

    /**
     * A null Bundle leaves both fields as they were; a Bundle lacking a key sets that field to
     * null.
     */
    public void readArguments(Bundle args) {
        if (args != null) {
            drugId = args.getString("Drug_ID");
            drugImage = args.getParcelable("Drug_Image");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp) getActivity().getApplication()).getFrameFactory()
                .createFrame(49, getActivity(), new DetailsCallback());
        return pageView.getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // setHandler comes before loadData, so the frame already holds the handler when loading
        // starts.
        super.onActivityCreated(savedInstanceState);
        ((DrugDetailsFrame) pageView).setHandler(handler);
        ((DrugDetailsFrame) pageView).loadData();
    }

    /**
     * hidden is not checked, so both hiding and showing the fragment make the frame reload its
     * data and redraw its views.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ((DrugDetailsFrame) pageView).loadData();
        ((DrugDetailsFrame) pageView).refreshViews();
    }

    class DetailsCallback implements ActionListener {
        @Override
        public void onAction(int el, Object ovb) {
            switch (el) {
                // Action code 1 here runs a drug detail request with a DrugDetailParam payload;
                // action 7 is the one that calls goBack.
                case MSG_BACK:
                    DrugDetailParam params1 = (DrugDetailParam) ovb;
                    DrugTask task = DrugRequestBuilder.getInstance(getActivity())
                            .createDrugDetailTask(getResponseListener(), params1);
                    runTask(task, false);
                    break;
                case MSG_PRICE:
                    DrugPriceParam params2 = (DrugPriceParam) ovb;
                    DrugTask task2 = DrugRequestBuilder.getInstance(getActivity())
                            .createDrugPriceTask(getResponseListener(), params2);
                    runTask(task2, false);
                    break;
                case MSG_INFO:
                    // 跳转药品信息
                    HashMap drug = (HashMap) ovb;
                    Bundle infoBundle = new Bundle();
                    infoBundle.putSerializable("Drug", drug);
                    ((JkxContentActivity) getActivity()).showScreen(51, infoBundle);
                    break;
                case MSG_MANUAL:
                    // 跳转药品说明书
                    DrugInfo drugInfo = (DrugInfo) ovb;
                    Bundle manualBundle = new Bundle();
                    // The key matches the one BjDrugManualFragment.readArguments reads, and 50 is
                    // the id that fragment builds its frame with.
                    manualBundle.putSerializable("Drug_Info", drugInfo);
                    ((JkxContentActivity) getActivity()).showScreen(50, manualBundle);
                    break;
                case MSG_SAVE:
                    ((JkxContentActivity) getActivity()).showScreen(52, null);
                    break;
                case MSG_PHOTO:
                    // 显示药品图片
                    String[] photo = (String[]) ovb;
                    Bundle photoBundle = new Bundle();
                    // Same pairing for photos: BjDrugPhotoFragment reads "Drug_Photo" and builds
                    // its frame with id 58.
                    photoBundle.putStringArray("Drug_Photo", photo);
                    ((JkxContentActivity) getActivity()).showScreen(58, photoBundle);
                    break;
                case MSG_TOAST:
                	((JkxContentActivity) getActivity()).goBack();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void postBean(int el, JkxResponseBase obj) {
        android.os.Message msg = android.os.Message.obtain(handler);
        msg.what = MSG_BACK;
        msg.obj = obj;
        msg.arg1 = el;
        msg.sendToTarget();
    }

    /**
     * Text results reach the handler under what 2, without el.
     */
    @Override
    protected void postText(int el, java.lang.String obj) {
        android.os.Message msg = android.os.Message.obtain(handler);
        msg.what = MSG_PRICE;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onEvent(int el) {
    }
}
