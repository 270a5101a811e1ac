/*
 * Shows the frame built under id 54 and turns its user actions into navigation: action 1 returns
 * to the previous screen, and action 2 stores the given BjSaveParam in the static
 * AppCache.sharedData map under "bj_save" and opens screen 55. The handler is built in the
 * constructor and the frame in onCreateView. The two are joined in onActivityCreated, which the
 * fragment lifecycle runs after onCreateView. Request results and events are ignored, since
 * postBean, postText and onEvent are empty.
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
import com.obvavik.client.req.param.BjSaveParam;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.BjDetailFrame;

import java.util.HashMap;

public class BjDrugBjDeatilFragment extends FragmentParent {

    private final int primaryType = 1;
    private final int secondaryType = 2;

    Handler handler;

    public static final int MSG_BACK = 1;// 返回
    public static final int MSG_SAVE = 2;


    /**
     * Built here, before any lifecycle call, so it already exists when onActivityCreated hands it
     * to the frame.
     */
    public BjDrugBjDeatilFragment() {
        handler = new BjDetailHandler(this);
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
        // pageView must be set here; onActivityCreated casts it to BjDetailFrame and throws
        // ClassCastException if the factory returns another frame type.
        pageView = ((JkxApp) getActivity().getApplication()).getFrameFactory()
                .createFrame(54, getActivity(), new BjDetailCallback());
        return pageView.getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BjDetailFrame) pageView).setHandler(handler);
    }

    //界面的回调对象
    class BjDetailCallback implements com.obvavik.client.uiframe.ActionListener {
        @Override
        public void onAction(int el, Object ovb) {
            switch (el) {
                case MSG_BACK:
                    ((JkxContentActivity) getActivity()).goBack();
                    break;
                case MSG_SAVE:
                    BjSaveParam params = (BjSaveParam) ovb;
                    // The shared map is created lazily on first use, and put replaces any earlier
                    // value stored under "bj_save".
                    if (AppCache.sharedData == null) {
                        AppCache.sharedData = new HashMap<>();
                    }
                    AppCache.sharedData.put("bj_save", params);
                    // 弹出Fragment
                    ((JkxContentActivity) getActivity()).showScreen(55, null);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void postBean(int el, JkxResponseBase obj) {
    }

    @Override
    protected void postText(int el, java.lang.String obj) {
    }

    @Override
    protected void onEvent(int el) {
    }
}
