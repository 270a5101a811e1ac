/*
 * Routes replies for JkxMakeOrderDetailFragment: code 178 shows the fetched order detail, code 179
 * sends a cancel reason, and code 1 shows an error text. The loading dialog closes first each
 * time.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxGetOrderDetailResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.OrderDetailView;

/**
 * 预约详情Handler
 */
class MakeOrderDetailListener implements WeakHandlers.Callback {
    final JkxMakeOrderDetailFragment fragment;

    MakeOrderDetailListener(JkxMakeOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 178:
                JkxGetOrderDetailResponse orderDetailResponse = (JkxGetOrderDetailResponse) msg.obj;
                // A null detail leaves the page as it was.
                if (orderDetailResponse != null) {
                    ((OrderDetailView) fragment.pageView).showOrderDetail(orderDetailResponse);
                }
                break;
            // The cancel reason goes out for fragment.orderId, so that field must already hold
            // this page's order when 179 arrives.
            case 179:
                ((OrderDetailView) fragment.pageView).sendCancelReason(fragment.orderId);
                break;
            default:
                break;
        }
    }
}
