/*
 * Runs the frame built under id 47, the screen BjDrugBjFragment opens for its manual action.
 * Action 1 starts the parity home request and action 4 goes back. The other actions open screen 48
 * with a category id or a search key, screen 52 or 56 with no arguments, or screen 10 with type 2.
 * Results return through postBean and postText as Message objects to the handler made in the
 * constructor and given to the frame in onActivityCreated, and the frame refreshes whenever the
 * fragment's hidden state changes.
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
import com.obvavik.client.task.DrugTask;
import com.obvavik.client.task.DrugRequestBuilder;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.ParityHomeFrame;

@SuppressLint("HandlerLeak")
public class BjDrugParityHomeFragment extends FragmentParent {

    private final int primaryType = 1;
    private final int secondaryType = 2;

    Handler handler;

    public static final int MSG_BACK = 1;
    public static final int MSG_CATEGORY = 2;
    public static final int MSG_SEARCH = 3;
    public static final int MSG_BACK_HOME = 4;
    public static final int MSG_LIST = 6;
    public static final int MSG_DETAIL = 7;
    public static final int MSG_TYPE = 8;

    public BjDrugParityHomeFragment() {
        handler = new ParityHomeHandler(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp) getActivity().getApplication()).getFrameFactory()
                .createFrame(47, getActivity(), new ParityHomeCallback());
        return pageView.getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ParityHomeFrame) pageView).setHandler(handler);
    }

    /**
     * Refreshes on both hide and show, since hidden is not checked.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ((ParityHomeFrame) pageView).refresh();
    }

    class ParityHomeCallback implements com.obvavik.client.uiframe.ActionListener {
        @Override
        public void onAction(int el, Object ovb) {
            switch (el) {
                // Action 1 here starts the home data request rather than a back step; going back
                // is action 4.
                case MSG_BACK:
                    DrugTask task = DrugRequestBuilder.getInstance(getActivity())
                            .createParityHomeTask(getResponseListener());
                    runTask(task, false);
                    break;
                // Category and search both open screen 48 and differ only in the Bundle key:
                // "CATE_ID" for a category id, "Drug_Key" for a search word. A payload that is not
                // a String throws ClassCastException.
                case MSG_CATEGORY:
                    Bundle data = new Bundle();
                    data.putString("CATE_ID", (String) ovb);
                    ((JkxContentActivity) getActivity()).showScreen(48, data);
                    break;
                case MSG_SEARCH:
                    String key = (String) ovb;
                    Bundle searchResultParams = new Bundle();
                    searchResultParams.putString("Drug_Key", key);
                    ((JkxContentActivity) getActivity()).showScreen(48, searchResultParams);
                    break;
                // The braces only scope this case; 52 is the id BjDrugBuyCarFragment builds its
                // frame with.
                case MSG_LIST: {
                    ((JkxContentActivity) getActivity()).showScreen(52, null);
                    break;
                }
                case MSG_DETAIL: {
                    ((JkxContentActivity) getActivity()).showScreen(56, null);
                    break;
                }
                case MSG_BACK_HOME:
                    ((JkxContentActivity) getActivity()).goBack();
                    break;
                case MSG_TYPE:
                    // The only argument for screen 10 is the int 2 under "type".
                    Bundle params = new Bundle();
                    params.putInt("type", 2);
                    ((JkxContentActivity) getActivity()).showScreen(10, params);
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
     * Text results go to the handler under what 2, the same value as MSG_CATEGORY, and el is
     * dropped.
     */
    @Override
    protected void postText(int el, java.lang.String obj) {
        android.os.Message msg = android.os.Message.obtain(handler);
        msg.what = MSG_CATEGORY;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onEvent(int el) {
    }
}
