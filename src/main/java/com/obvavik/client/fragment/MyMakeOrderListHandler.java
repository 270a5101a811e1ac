/*
 * Routes result messages for the appointment order list to its HospitalAppointmentListPage, with
 * onMessage called through WeakHandlers.Callback instead of Handler.handleMessage. Each message
 * first dismisses loading. Then code 9000 calls requestFirstPage, code 183 hands the response's
 * PAGE to updateOrders, and code 2 toasts msg.obj as text.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxGetOrderDetailResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.HospitalAppointmentListPage;

/**
 * A WeakHandlers callback, not a Handler. It uses the same codes as the Handler pages: 9000
 * reload, 2 error.
 */
class MyMakeOrderListHandler implements WeakHandlers.Callback {

    final JkxMyMakeOrderListFragment fragment;

    MyMakeOrderListHandler(JkxMyMakeOrderListFragment fragmentValue) {
        this.fragment = fragmentValue;
    }

    @Override
    public void onMessage(Message msg) {

        ViewUtils.dismissLoading();





        switch (msg.what) {
            case 9000: {

                ((HospitalAppointmentListPage) fragment.pageView).requestFirstPage();

                break;
            }
            case 183: {

                JkxGetOrderDetailResponseList rsp = (JkxGetOrderDetailResponseList) msg.obj;

                // A null response skips the update but still reaches finishLoading below, so the
                // view leaves its loading state either way.
                if (rsp != null) {

                    ((HospitalAppointmentListPage) fragment.pageView).updateOrders(rsp.getPAGE());
                }

                ((HospitalAppointmentListPage) fragment.pageView).finishLoading();

                break;
            }

            case 2: {

                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);

                break;
            }
        }
    }
}
