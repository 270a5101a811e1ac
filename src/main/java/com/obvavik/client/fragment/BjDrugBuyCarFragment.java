/*
 * Serves the frame built under id 52, the screen that BjDrugDetailsFragment and
 * BjDrugParityHomeFragment open through showScreen. Three actions each build a cart request
 * through DrugRequestBuilder with this fragment's response listener and run it with false as the
 * second runTask argument. Another action stores a BjContentParam in AppCache.sharedData under
 * "bj_content" and opens screen 64, and the rest go back or show a toast. Results return through
 * postBean and postText, which forward them as Message objects to the handler made in the
 * constructor and attached to the frame in onActivityCreated.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.AppCache;
import com.obvavik.client.task.DrugTask;
import com.obvavik.client.task.DrugRequestBuilder;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.req.param.BjContentParam;
import com.obvavik.client.req.param.CartItemParam;
import com.obvavik.client.req.param.CartParam;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.BuyCarFrame;

import java.util.HashMap;

/**
 * Turns off Android lint's HandlerLeak warning for this class.
 */
@SuppressLint("HandlerLeak")
public class BjDrugBuyCarFragment extends FragmentParent {
    private final int primaryType = 1;
    private final int secondaryType = 2;

    Handler handler;

    public static final int MSG_BACK = 1;// 返回
    public static final int MSG_PRICE = 2;
    public static final int MSG_DETAIL = 3;
    public static final int MSG_MANUAL = 4;
    public static final int MSG_SAVE = 5;
    public static final int MSG_TOAST = 6;// 提示信息

    public BjDrugBuyCarFragment() {
        handler = new BuyCarHandler(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*
     * 创建视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp) getActivity().getApplication()).getFrameFactory()
                .createFrame(52, getActivity(), new BuyCarCallback());
        return pageView.getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BuyCarFrame) pageView).setHandler(handler);
    }

    //界面的回调对象
    class BuyCarCallback implements com.obvavik.client.uiframe.ActionListener {
        @Override
        public void onAction(int el, Object ovb) {
            // Declared once outside the switch so the three request cases can share one variable.
            DrugTask task;
            switch (el) {
                case MSG_BACK:
                    ((JkxContentActivity) getActivity()).goBack();
                    break;
                case MSG_PRICE:
                    // The list request takes no parameters, so this action's payload is not read.
                    task = DrugRequestBuilder.getInstance(getActivity()).createCartListTask(getResponseListener());
                    runTask(task, false);
                    break;
                // The payload must be a CartParam here, and a CartItemParam in the next case; a
                // wrong type throws ClassCastException before any request is built.
                case MSG_DETAIL:
                    CartParam params = (CartParam) ovb;
                    task = DrugRequestBuilder.getInstance(getActivity()).createCartTask(getResponseListener(), params);
                    runTask(task, false);
                    break;
                case MSG_MANUAL:
                    CartItemParam params1 = (CartItemParam) ovb;
                    task = DrugRequestBuilder.getInstance(getActivity()).createCartItemTask(getResponseListener(), params1);
                    runTask(task, false);
                    break;
                case MSG_SAVE:
                    BjContentParam params2 = (BjContentParam) ovb;
                    // The map is made on first use; a later save under "bj_content" replaces the
                    // earlier entry.
                    if (AppCache.sharedData == null) {
                        AppCache.sharedData = new HashMap<>();
                    }
                    AppCache.sharedData.put("bj_content", params2);
                    // 弹出Fragment
                    ((JkxContentActivity) getActivity()).showScreen(64, null);
                    break;
                case MSG_TOAST:
                    java.lang.String toast = (java.lang.String) ovb;
                    ToastUtil.show(getActivity(), toast, 0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Keeps el in arg1 alongside the response object, whereas postText below drops el.
     */
    @Override
    protected void postBean(int el, JkxResponseBase obj) {
        android.os.Message msg = android.os.Message.obtain(handler);
        msg.what = MSG_BACK;
        msg.obj = obj;
        msg.arg1 = el;
        msg.sendToTarget();

    }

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
