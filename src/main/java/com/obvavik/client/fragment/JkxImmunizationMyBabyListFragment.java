/*
 * Lists the user's babies and routes the list page's actions: opening the add or detail screens,
 * loading the first, refreshed or next page, deleting, and leaving the screen. Select mode is
 * turned on from the arguments. In that mode, leaving with ACTION_FINISH_WITH_RESULT puts the
 * chosen baby in the static AppState.params map under "data" for a later reader. Network replies,
 * results and errors are reposted as messages to the one handler, which is also bound to the
 * view's title, so MyBabyListHandler processes all of them.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.ImmunizationBabyRequest;
import com.obvavik.client.rsp.obj.JkxImmunizationMyBabyResponse;
import com.obvavik.client.rsp.obj.JkxImmunizationMyBabyResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.MyBabyListView;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class JkxImmunizationMyBabyListFragment extends FragmentParent {

    public static final int ACTION_OPEN_ADD = 1;

    public static final int ACTION_OPEN_DETAIL = 2;

    public static final int ACTION_LOAD_LIST = 3;

    public static final int ACTION_RELOAD_LIST = 4;

    public static final int ACTION_LOAD_NEXT_PAGE = 6;

    public static final int ACTION_DELETE = 8;

    public static final int ACTION_FINISH = 9;

    public static final int ACTION_FINISH_WITH_RESULT = 10;

    private final int initialAction = ACTION_OPEN_ADD;

    /**
     * One handler serves both the network callbacks below and the title bar, through
     * bindTitleHandler.
     */
    Handler handler = new MyBabyListHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        pageView = ((JkxApp) getActivity().getApplication())
            .getUiController()
            .createView(
                202,
                getActivity(),
                new PageCallbackImpl()
            );
        return pageView.getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle params = getArguments();
        if (params != null) {
            String data = params.getString("select_flag");
            // Comparing on the literal is null-safe, so a missing "select_flag" leaves the list in
            // normal mode; the title handler is bound in both cases.
            if ("from_child_select_view".equals(data)) {
                ((MyBabyListView)pageView).markSelectMode();
            }
        }
        ((MyBabyListView)pageView).bindTitleHandler(handler);
    }

    @Override
    protected void onResponse(int requestType, JkxResponseBase response) {
        Message exeMessage = Message.obtain(handler);
        exeMessage.what = requestType;
        exeMessage.obj = response;
        exeMessage.sendToTarget();
    }

    @Override
    protected void onRequestState(final int requestType) {

    }

    @Override
    protected void onResult(final int actionId, final Object result) {
        Message exeMessage = Message.obtain(handler);
        exeMessage.what = actionId;
        exeMessage.obj = result;
        exeMessage.sendToTarget();
    }

    @Override
    protected void onError(final int errorType, final String errorMsg) {
        Message exeMessage = Message.obtain(handler);
        // errorType is dropped; errors reach the handler as code 1, the value of ACTION_OPEN_ADD,
        // carrying the error text.
        exeMessage.what = ACTION_OPEN_ADD;
        exeMessage.obj = errorMsg;
        exeMessage.sendToTarget();
    }

    public void refreshOnFlag(Object data, String flag) {
        // Only the exact flag "1" triggers a refresh; null or any other flag does nothing.
        if ("1".equals(flag)) {
            ((MyBabyListView)pageView).onRefresh();
        }
    }

    class PageCallbackImpl implements PageCallback {

        @Override
        public void onPageResult(int actionId, Object actionResult) {
            switch (actionId) {
                case ACTION_OPEN_ADD:
                    ((JkxContentActivity)getActivity()).showFragment(200, null);
                    break;
                case ACTION_OPEN_DETAIL:
                    JkxImmunizationMyBabyResponse baby = (JkxImmunizationMyBabyResponse)actionResult;
                    Bundle bundle = new Bundle();
                    // The key "baby_info" must match the one the detail fragment reads in
                    // onActivityCreated.
                    bundle.putSerializable("baby_info", baby);
                    ((JkxContentActivity)getActivity()).showFragment(201, bundle);
                    break;
                case ACTION_LOAD_LIST:
                    ImmunizationBabyRequest record = (ImmunizationBabyRequest) actionResult;
                    BaseRequest baseRequest = NetManager2.getInstance(getActivity()).loadBabyList(getNetCallback(), record);
                    // setTargetClass is called here and for LOAD_NEXT_PAGE but not for
                    // RELOAD_LIST. The list loads pass true to sendRequest, and the next-page load
                    // passes false.
                    setTargetClass(JkxImmunizationMyBabyResponseList.class);
                    sendRequest(baseRequest, true);
                    break;
                case ACTION_RELOAD_LIST:
                    ImmunizationBabyRequest record2 = (ImmunizationBabyRequest) actionResult;
                    BaseRequest baseRequest2 = NetManager2.getInstance(getActivity()).loadBabyList(getNetCallback(), record2);
                    sendRequest(baseRequest2, true);
                    break;
                case ACTION_LOAD_NEXT_PAGE:
                    ImmunizationBabyRequest record3 = (ImmunizationBabyRequest) actionResult;
                    BaseRequest baseRequest3 = NetManager2.getInstance(getActivity()).loadBabyList(getNetCallback(), record3);
                    setTargetClass(JkxImmunizationMyBabyResponseList.class);
                    sendRequest(baseRequest3, false);
                    break;
                case ACTION_DELETE:
                    BaseRequest baseRequest1 = NetManager2.getInstance(getActivity()).deleteBaby(getNetCallback(), (ImmunizationBabyRequest) actionResult);
                    sendRequest(baseRequest1, false);
                    break;
                case ACTION_FINISH:
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                case ACTION_FINISH_WITH_RESULT:
                    JkxImmunizationMyBabyResponse babyResponse = ((MyBabyListView)pageView).getSelectedBaby();
                    // With nothing selected, the screen just closes and AppState.params is left as
                    // it was.
                    if (babyResponse == null) {
                        ((JkxContentActivity)getActivity()).backOrFinish();
                        break;
                    }
                    // The map is created only when needed, because other code sets AppState.params
                    // back to null after reading it, as the login fragment's onHiddenChanged does.
                    if (AppState.params == null) {
                        AppState.params = new HashMap<>();
                    }
                    // An existing "data" entry is overwritten, and the entry stays until a reader
                    // removes it or the map is set to null.
                    AppState.params.put("data", babyResponse);
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
            }
        }
    }
}
