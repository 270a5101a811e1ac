/*
 * Turns the results for the order list fragment into updates on its OrderListPage, and recovers
 * from an expired session. An error text equal to the session-expired message opens a login
 * request built by the fragment. Code 104 then carries the login response, whose session id is
 * stored in the app's UserInfo before the orders are requested again. Other error texts become
 * toasts, and 9000 just requests the orders again. As a plain Handler, it runs messages on the
 * Looper of the thread that created it.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.rsp.obj.JkxAllOrderResponseList;
import com.obvavik.client.rsp.obj.JkxLoginAppResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.OrderListPage;

class AllOrderHandler extends Handler {

    final JkxAllOrderFragment fragment;

    AllOrderHandler(JkxAllOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                // 全部订单
                JkxAllOrderResponseList response = (JkxAllOrderResponseList) msg.obj;
                if (response != null) {
                    ((OrderListPage) fragment.pageView).showOrders(response.getmList());
                    ((OrderListPage) fragment.pageView).finishLoading();
                }
                break;
            // Loading is finished first, so the list stops loading whether the error leads to a
            // re-login or a toast.
            case 2:
                ((OrderListPage) fragment.pageView).finishLoading();
                // Only an exact match of this text starts the re-login, and msg.obj must be a
                // non-null String.
                if (((String) msg.obj).equals("session已过期!")) {
                    ((OrderListPage) fragment.pageView).openOrderPage(fragment.buildLoginRequest());
                } else {
                    ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                }
                break;
            case 104:
                // session过期，重新登录并请求Order
                JkxLoginAppResponse response1 = (JkxLoginAppResponse) msg.obj;
                // The UserInfo comes from the application, which must be a JkxApp, so the new
                // session id is stored app-wide rather than in this fragment.
                UserInfo data = ((JkxApp) fragment.getActivity().getApplication())
                        .getDataStore();
                // The cached session is cleared and the new session id is stored before orders
                // are requested again, so the retry runs with the new session.
                NetManager2.cachedSession = null;
                data.sessionId = response1.getmSessionId();

                // 重新发出请求
                ((OrderListPage) fragment.pageView).requestOrders(4);
                break;
            case 9000:
                ((OrderListPage) fragment.pageView).requestOrders(4);
                break;
        }
    }
}
