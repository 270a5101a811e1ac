/*
 * Feeds service bag results into the fragment's ServiceBagPage. After loading is dismissed, code
 * 9000 makes the page request the service bag again, and code 310 passes the response's PAGE
 * together with its SIGN_STATUS to updateList. Code 2 toasts msg.obj.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxSignFriendsList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.ServiceBagPage;

/**
 * Implements WeakHandlers.Callback, like the other page callbacks in this package.
 */
class MyServiceBagListHandler implements WeakHandlers.Callback {

    final JkxMyServiceBagListFragment fragment;

    MyServiceBagListHandler(JkxMyServiceBagListFragment fragmentValue) {
        this.fragment = fragmentValue;
    }

    @Override
    public void onMessage(Message msg) {

        ViewUtils.dismissLoading();





        switch (msg.what) {
            case 9000: {

                ((ServiceBagPage) fragment.pageView).requestServiceBag();

                break;
            }
            case 310: {

                JkxSignFriendsList rsp = (JkxSignFriendsList) msg.obj;

                // A null response is ignored: no finishLoading call and no toast follow, unlike
                // the appointment list callback.
                if (rsp != null) {

                    ((ServiceBagPage) fragment.pageView).updateList(rsp.getPAGE(), rsp.getSIGN_STATUS());
                }

                break;
            }

            case 2: {

                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);

                break;
            }
        }
    }
}
