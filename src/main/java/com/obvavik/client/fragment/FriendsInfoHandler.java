/*
 * Applies results for the friends-information screen on the thread that owns this handler, turning
 * each message code into a call on the fragment's pageView, cast to FriendsInfoView. Every message
 * first closes the loading dialog, whatever its code. Code 1 fills the list, 2 removes the
 * selected friend, and 3 handles errors. A session-expired error under code 3 sends a login
 * request, and a login reply under code 104 stores the new session id and asks for the list again.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.rsp.obj.JkxFriendsInfoResponseList;
import com.obvavik.client.rsp.obj.JkxLoginAppResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.FriendsInfoView;

class FriendsInfoHandler extends Handler {

    /**
     * Fragment whose pageView and activity every case reaches through this field; it is held
     * strongly for as long as the handler lives.
     */
    final JkxFriendsInfoFragment instance;

    FriendsInfoHandler(JkxFriendsInfoFragment instance){
        this.instance = instance;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch(msg.what){
            case 1: {
                // Code 1 expects a JkxFriendsInfoResponseList in msg.obj; the list is handed to
                // the view before the refresh is finished.
                JkxFriendsInfoResponseList rsp = (JkxFriendsInfoResponseList)msg.obj;
                ((FriendsInfoView)instance.pageView).updateFriendList(rsp.getmList());
                ((FriendsInfoView)instance.pageView).finishRefresh();
                break;
            }
            case 2:
                ((FriendsInfoView)instance.pageView).removeSelectedFriend();
                ToastUtil.show(instance.getActivity(), "删除亲友信息成功", Toast.LENGTH_SHORT);
                break;
            case 3: {
                ((FriendsInfoView)instance.pageView).finishRefresh();
                String errHit = (String)msg.obj;
                // Only an exact match of the session-expired text starts a re-login; any other
                // error text is shown as a toast. msg.obj must be a non-null String here.
                if(errHit.equals("session已过期!")){
                    ((FriendsInfoView)instance.pageView).sendFriendAction(instance.buildLoginRequest());
                }else{
                    ToastUtil.show(instance.getActivity(), errHit, Toast.LENGTH_SHORT);
                }
                break;
            }
            case 9000:
                ((FriendsInfoView)instance.pageView).requestFriendList();
                break;
            case 104: {
                JkxLoginAppResponse loginRsp = (JkxLoginAppResponse) msg.obj;
                JkxApp app = (JkxApp) instance.getActivity().getApplication();
                UserInfo user = app.getDataStore();
                // Clears NetManager2's static cachedSession and stores the login reply's session
                // id in the app's UserInfo before the list is requested again.
                NetManager2.cachedSession = null;
                user.sessionId = loginRsp.getmSessionId();
                ((FriendsInfoView)instance.pageView).requestFriendList();
                break;
            }
            default:
                break;
        }
    }
}
