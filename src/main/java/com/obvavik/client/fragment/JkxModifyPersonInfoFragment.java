/*
 * Hosts the personal-info edit page: the UI controller builds the view, and user actions come back
 * through PersonInfoActionListener, keyed by the ACTION_* codes. Saving writes the address to
 * shared preferences and checks the ID number with IdCardValidator. The update request is sent
 * only when that check passes. Verifying sends an identity request built from a LoginRequest.
 * Network responses, network errors and the invalid-ID case all end up as messages on the one
 * handler field, told apart by what.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager;
import com.obvavik.client.request.obj.PersonInfoRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.tool.IdCardValidator;
import com.obvavik.client.uiframe.PageCallback;

@SuppressLint("HandlerLeak")
public class JkxModifyPersonInfoFragment extends FragmentParent {

  /*
   * 返回
   */
  private final int ACTION_CLOSE = 1;
  /*
   * 保存
   */
  private final int ACTION_SAVE = 2;
  /*
   * 认证
   */
  private final int ACTION_VERIFY = 3;

  /**
   * 消息what
   */
  /*
   * 其他请求的返回
   */
  public static final int MSG_FAILED = 1;
  /*
   * 显示错误信息
   */
  public static final int MSG_ERROR_TEXT = 2;

  /**
   * Set from the extra of each save action and overwritten by the next one.
   */
  PersonInfoRequest personInfo;
  /*
   *  Id 不符合规范提示
   */
  public static final int MSG_ID_INVALID = 3;

  public JkxModifyPersonInfoFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The listener passed here is the only route by which page actions reach this fragment, and
    // the built page is kept in the inherited pageView field.
    pageView =
        ((JkxApp) (getActivity().getApplication())).getUiController().createView(
            34, getActivity(),
            new PersonInfoActionListener());
    return pageView.getView();
  }

  /**
   * UI返回处理
   */
  class PersonInfoActionListener implements PageCallback {
    @Override
    public void onPageResult(int actionType, Object extra) {
      // Action codes other than the three ACTION_* values fall through the switch and are ignored.
      switch (actionType) {
      case ACTION_CLOSE:
        ((JkxContentActivity) getActivity()).backOrFinish();
        break;
      case ACTION_SAVE:
        // For a save, extra must be a PersonInfoRequest, or the cast throws.
        personInfo = (PersonInfoRequest) extra;

        /*
         * 把个人信息中的地址记录在sharedPreferences中
         */
        getActivity().getSharedPreferences("USER_ASSRESS",
            Context.MODE_PRIVATE).edit().putString("address",
            personInfo.getAddress()).commit();
        /**
         * 校验身份证号码
         */
        String id = personInfo.getIdNumber(); // 获取身份证号码
        // By this point the address is already committed to preferences, so it is kept even when
        // the ID check below fails.
        IdCardValidator idCardValidator = new IdCardValidator(); // 实例化身份证验证类
        // An invalid ID stops here: no network request is made, and the handler gets
        // MSG_ID_INVALID with the error text in obj.
        if (!idCardValidator.isValid(id)) {
          Message msg = new Message();
          msg.what = MSG_ID_INVALID;
          msg.obj = "身份证号码格式有误";
          handler.sendMessage(msg);
        } else {
          BaseRequest request =
              NetManager.getInstance(getActivity()).updatePersonInfo(getNetCallback(),
                  personInfo);
          sendRequest(request, false);
        }
        break;
      case ACTION_VERIFY:
        // For verification, extra must be a LoginRequest rather than a PersonInfoRequest.
        LoginRequest verifyRequest = (LoginRequest) extra;
        BaseRequest request =
            NetManager.getInstance(getActivity()).verifyIdentity(getNetCallback(),
                verifyRequest);
        sendRequest(request, false);
      }

    }
  }

  /**
   * 结果数据
   */
  @Override
  protected void onResult(int resId, Object result) {

  }

  /**
   * 数据返回
   */
  @Override
  protected void onResponse(int request, final JkxResponseBase rsp) {
    Message message = new Message(); // 发送消息通知
    // Request id 104 is forwarded under its own what, and every other id is folded into
    // MSG_FAILED. For example, a response to request 7 arrives as what 1, with the response in
    // obj.
    switch (request) {
    case 104:
      message.what = 104;
      message.obj = rsp;
      handler.sendMessage(message);
      break;
    default:
      message.what = MSG_FAILED;
      message.obj = rsp;
      handler.sendMessage(message);
    }

  }

  // 消息处理器
  Handler handler = new ModifyPersonInfoHandler(this);

  /**
   * 错误返回
   */
  @Override
  protected void onError(int request, final String errorMsg) {
    // The request id is dropped, so every error looks alike to the handler: what MSG_ERROR_TEXT,
    // with the error string in obj.
    Message msg = new Message();
    msg.what = MSG_ERROR_TEXT;
    msg.obj = errorMsg;
    handler.sendMessage(msg);
  }

  /**
   * 请求中状态
   */
  @Override
  protected void onRequestState(int request) {

  }

}
