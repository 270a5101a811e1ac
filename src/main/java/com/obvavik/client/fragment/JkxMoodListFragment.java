/*
 * Runs the mood list page for one member. The view comes from the UI controller, and
 * onActivityCreated sets the member id from the arguments and binds requestHandle, a weak handler
 * around MoodListListener. Page actions close the page, load the list with JkxMoodResponseList as
 * target class, or open a mood in the edit page with a given Bundle. Network responses, errors and
 * results are posted to requestHandle for MoodListListener.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager;
import com.obvavik.client.request.obj.MoodRequest;
import com.obvavik.client.rsp.obj.JkxMoodResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.MoodListPage;
import com.obvavik.client.uiframe.PageCallback;

public class JkxMoodListFragment extends FragmentParent {

  private final int ACTION_BASE = 1;
  /*
   * ui消息what
   */
  public final static int MSG_CLOSE = 1;
  /**
   * Codes run 1, 2, 3, and the page must send these same values to onPageResult.
   */
  public final static int MSG_LOAD = MSG_CLOSE + 1;
  public final static int MSG_OPEN = MSG_LOAD + 1;

  /**
   * 构造函数
   */
  public JkxMoodListFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * 创建视图
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    pageView =
        ((JkxApp) (getActivity().getApplication())).getUiController().createView(
            223, getActivity(),
            new MoodListActionListener());
    return pageView.getView();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // pageView must be a MoodListPage, and without arguments no member id is set, though the
    // handler is still bound.
    Bundle arguments = getArguments();
    if (arguments != null) {
      ((MoodListPage) pageView)
          .setMemberId(arguments.getString("member_id"));
    }
    ((MoodListPage) pageView).bindHandler(requestHandle);
  }

  // 事务处理
  WeakHandlers.Callback actionListener = new MoodListListener(this);
  /**
   * Must follow actionListener, since fields initialize in textual order and create would
   * otherwise receive null.
   */
  WeakHandlers.WeakHandler requestHandle = WeakHandlers
      .create(this, actionListener);

  /**
   * UI返回处理
   */
  class MoodListActionListener implements PageCallback {
    @Override
    public void onPageResult(int actionType, Object extra) {
      switch (actionType) {
      case MSG_CLOSE:
        ((JkxContentActivity) getActivity()).backOrFinish();
        break;
      case MSG_LOAD:
        BaseRequest request =
            NetManager.getInstance(getActivity()).loadMoodList(getNetCallback(),
                (MoodRequest) extra);
        // The target class is set just before sending, so this load expects a JkxMoodResponseList,
        // unlike the single-mood requests of the edit page.
        setTargetClass(JkxMoodResponseList.class);
        sendRequest(request, false);
        break;
      case MSG_OPEN:
        ((JkxContentActivity) getActivity()).resumeFragment();
        Bundle bundle = (Bundle) extra;
        ((JkxContentActivity) getActivity()).showFragment(
            212, bundle);
        break;
      }
    }
  }

  /**
   * 成功返回
   */
  @Override
  protected void onResponse(int requestId, JkxResponseBase response) {
    Message msg = Message.obtain(requestHandle);
    // The request id becomes what, so MoodListListener tells responses apart by request.
    msg.what = requestId;
    msg.obj = response;
    msg.sendToTarget();
  }

  @Override
  protected void onError(int requestId, String msg) {
    Message message = Message.obtain(requestHandle);
    // Every error arrives as what MSG_CLOSE (1), with the error text in obj.
    message.what = MSG_CLOSE;
    message.obj = msg;
    message.sendToTarget();
  }

  @Override
  protected void onResult(int resId, Object result) {
    Message message = Message.obtain(requestHandle);
    message.what = resId;
    message.obj = result;
    message.sendToTarget();
  }

  @Override
  protected void onRequestState(int requestId) {

  }

}
