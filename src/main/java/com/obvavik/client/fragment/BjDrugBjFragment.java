/*
 * Drives the frame built under id 53 and maps its action codes to work: going back, running a
 * price-content request, opening screens 54, 47, 56 and 55, and showing toasts. Objects meant for
 * another screen are handed over through the static AppCache.sharedData map. Request results come
 * back through postBean and postText, which wrap them in Message objects for the handler built in
 * the constructor. That handler reaches the frame in onActivityCreated, after onCreateView has
 * created the frame.
 */
package com.obvavik.client.fragment;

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
import com.obvavik.client.req.param.BjSaveParam;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.DrugDetail;
import com.obvavik.client.uiframe.BjFrame;

import java.util.HashMap;

public class BjDrugBjFragment extends FragmentParent {
    private final int primaryType = 1;
    private final int secondaryType = 2;

    Handler handler;

    public static final int MSG_BACK = 1;// 返回
    public static final int MSG_PRICE = 2;
    public static final int MSG_DETAIL = 3;// 跳转药品详情
    public static final int MSG_MANUAL = 4;
    public static final int MSG_PHOTO = 5;
    public static final int MSG_SAVE = 6;
    public static final int MSG_TOAST = 7;// 提示信息

    /**
     * Created at construction so postBean and postText have a target, and so onActivityCreated can
     * pass it to the frame.
     */
    public BjDrugBjFragment() {
        handler = new BjHandler(this);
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
                .createFrame(53, getActivity(), new BjCallback());
        return pageView.getView();
    }

    @Override
    public void onDestroy() {
        // Passes teardown on to the frame after the fragment's own onDestroy; pageView is the
        // frame created in onCreateView.
        super.onDestroy();
        ((BjFrame) pageView).destroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BjFrame) pageView).setHandler(handler);
    }

    //界面的回调对象
    class BjCallback implements com.obvavik.client.uiframe.ActionListener {
        @Override
        public void onAction(int el, Object ovb) {
            switch (el) {
                case MSG_BACK:
                    ((JkxContentActivity) getActivity()).goBack();
                    break;
                case MSG_PRICE:
                    // The param's type string picks the second runTask argument: "2" gives false,
                    // any other value gives true, and a null type throws NullPointerException
                    // before the task runs.
                    BjContentParam params = (BjContentParam) ovb;
                    DrugTask task = DrugRequestBuilder.getInstance(getActivity())
                            .createBjContentTask(getResponseListener(), params);
                    runTask(task, !params.getType().equals("2"));
                    break;
                case MSG_DETAIL:
                    // 跳转药品详情
                    DrugDetail drugDetail = (DrugDetail) ovb;
                    // Same lazy map creation as in the save case, here under "drug_detail"; screen
                    // 54 is the id BjDrugBjDeatilFragment passes to createFrame.
                    if (AppCache.sharedData == null) {
                        AppCache.sharedData = new HashMap<>();
                    }
                    AppCache.sharedData.put("drug_detail", drugDetail);
                    ((JkxContentActivity) getActivity()).showScreen(54, null);
                    break;
                // Screen 47 is the id BjDrugParityHomeFragment builds its frame with.
                case MSG_MANUAL:
                    ((JkxContentActivity) getActivity()).showScreen(47, null);
                    ((JkxContentActivity) getActivity()).afterShowParityHome();
                    break;
                // Screen 56 is also what BjDrugParityHomeFragment opens for its detail action.
                case MSG_PHOTO:
                    ((JkxContentActivity) getActivity()).showScreen(56, null);
                    ((JkxContentActivity) getActivity()).afterShowPhotoParity();
                    break;
                case MSG_SAVE:
                    BjSaveParam params1 = (BjSaveParam) ovb;
                    if (AppCache.sharedData == null) {
                        AppCache.sharedData = new HashMap<>();
                    }
                    AppCache.sharedData.put("bj_save", params1);
                    // 弹出Fragment
                    ((JkxContentActivity) getActivity()).showScreen(55, null);
                    break;
                case MSG_TOAST:
                    // The payload must be a String here; any other type throws ClassCastException.
                    java.lang.String toastContent = (java.lang.String) ovb;
                    ToastUtil.show(getActivity(), toastContent, 0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Results reach the handler as what 1 with the JkxResponseBase in obj and el in arg1. The handler
     * must read them that way.
     */
    @Override
    protected void postBean(int el, JkxResponseBase obj) {
        android.os.Message msg = android.os.Message.obtain(handler);
        msg.what = MSG_BACK;
        msg.obj = obj;
        msg.arg1 = el;
        msg.sendToTarget();
    }

    /**
     * Only the text reaches the handler, under what 2; el is not copied into the message.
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
