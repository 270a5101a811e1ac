/*
 * Runs the mood edit page. The view comes from the UI controller, and onActivityCreated gives the
 * page its member and record ids from the arguments, plus requestHandle, a weak handler around
 * MoodListener. Page actions arrive as MSG_* codes. They close the page, open the mood list, or
 * send a load, submit or delete request that expects a JkxMoodResponse. Responses, errors and
 * results are all posted to requestHandle, so MoodListener receives network outcomes as messages.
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
import com.obvavik.client.rsp.obj.JkxMoodResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.MoodEditPage;
import com.obvavik.client.uiframe.PageCallback;

public class JkxMoodFragment extends FragmentParent {

  private final int ACTION_BASE = 1;

  /*
   * ui消息what
   */
  public final static int MSG_CLOSE = 1;
  /**
   * Codes run from 1 to 5 in declaration order, and the page must send these same values to
   * onPageResult.
   */
  public final static int MSG_LOAD = MSG_CLOSE + 1;
  public final static int MSG_OPEN = MSG_LOAD + 1;
  public final static int MSG_SUBMIT = MSG_OPEN + 1;
  public final static int MSG_DELETE = MSG_SUBMIT + 1;

  /**
   * 构造函数
   */
  public JkxMoodFragment() {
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
            212, getActivity(),
            new MoodActionListener());
    return pageView.getView();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // onActivityCreated follows onCreateView in the fragment lifecycle, so pageView is already
    // built here. The casts assume createView returned a MoodEditPage.
    Bundle arguments = getArguments();
    // Without arguments the ids stay unset, but the handler is still bound below.
    if (arguments != null) {
      ((MoodEditPage) pageView).setIds(arguments.getString("member_id"),
          arguments.getString("id"));
    }
    ((MoodEditPage) pageView).bindHandler(requestHandle);
  }

  // 事务处理
  WeakHandlers.Callback actionListener = new MoodListener(this);
  /**
   * Declared after actionListener because Java initializes fields in textual order. Reversed,
   * create would receive a null callback.
   */
  WeakHandlers.WeakHandler requestHandle = WeakHandlers
      .create(this, actionListener);

  /**
   * UI返回处理
   */
  class MoodActionListener implements PageCallback {
    @Override
    public void onPageResult(int what, Object extra) {
      switch (what) {
      case MSG_CLOSE:
        ((JkxContentActivity) getActivity()).backOrFinish();
        break;
      case MSG_LOAD:
        // setTargetClass is called before each sendRequest in this switch, and load, submit and
        // delete all expect JkxMoodResponse.
        BaseRequest request =
            NetManager.getInstance(getActivity()).loadMood(getNetCallback(),
                (MoodRequest) extra);
        setTargetClass(JkxMoodResponse.class);
        sendRequest(request, false);
        break;
      // resumeFragment runs before the next page opens. 223 is the code JkxMoodListFragment passes
      // to createView, and the Bundle extra goes along with it.
      case MSG_OPEN:
        ((JkxContentActivity) getActivity()).resumeFragment();
        Bundle bundle = (Bundle) extra;
        ((JkxContentActivity) getActivity()).showFragment(
            223, bundle);
        break;
      case MSG_SUBMIT:
        BaseRequest request2 =
            NetManager.getInstance(getActivity()).submitMood(getNetCallback(),
                (MoodRequest) extra);
        setTargetClass(JkxMoodResponse.class);
        sendRequest(request2, false);
        break;
      case MSG_DELETE:
        BaseRequest request3 =
            NetManager.getInstance(getActivity()).deleteMood(getNetCallback(),
                (MoodRequest) extra);
        setTargetClass(JkxMoodResponse.class);
        sendRequest(request3, false);
        break;
      }
    }
  }

  /**
   * 成功返回
   */
  @Override
  protected void onResponse(int requestId, JkxResponseBase response) {
    // Message.obtain binds the message to requestHandle, so sendToTarget needs no further handler
    // reference, and the request id becomes what.
    Message msg = Message.obtain(requestHandle);
    msg.what = requestId;
    msg.obj = response;
    msg.sendToTarget();
  }

  @Override
  protected void onError(int requestId, String msg) {
    Message message = Message.obtain(requestHandle);
    // Every error arrives as what MSG_CLOSE (1), with the error text in obj, whichever request
    // failed.
    message.what = MSG_CLOSE;
    message.obj = msg;
    message.sendToTarget();
  }

  @Override
  protected void onResult(int resId, Object result) {
    // The result id is passed through unchanged as what.
    Message message = Message.obtain(requestHandle);
    message.what = resId;
    message.obj = result;
    message.sendToTarget();
  }

  @Override
  protected void onRequestState(int requestId) {

  }

}
