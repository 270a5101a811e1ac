/*
 * Confirms cancelling an appointment from a message row. On confirm it builds a CancelOrderRequest
 * from the order and shop ids last stored on the owning SystemMessageView and passes it to the
 * page callback under code 7. It then marks the message cancelled and greys the row's status text.
 * Cancel does nothing.
 */
package com.obvavik.client.uiframe;

import android.graphics.Color;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.CancelOrderRequest;
import com.obvavik.client.rsp.obj.JkxSystemMessageResponse;
import com.obvavik.client.view.CustomAlertDialog;

class MessageCancelOrderCallback implements CustomAlertDialog.UzCustomAlertDialogCallBack {
    final TextView statusView;
    final JkxSystemMessageResponse message;
    final SystemMessageView owner;
    MessageCancelOrderCallback(SystemMessageView owner,JkxSystemMessageResponse message,TextView statusView){
        this.owner=owner;
        this.message=message;
        this.statusView=statusView;
    }
    @Override
    public void onClickConfirm(int id) {
        CancelOrderRequest proxy = new CancelOrderRequest();
        proxy.setOrderId(owner.orderId);
        proxy.setShopId(owner.shopId);
        owner.callback.onPageResult(7, proxy);
        // Status "0" is not "1", so when the adapter rebinds this row it draws the grey cancelled
        // state instead of the cancel action.
        message.setSTATUS("0");
        statusView.setText("您已取消");
        statusView.setBackgroundResource(R.drawable.textview_border_cancel);
        statusView.setTextColor(Color.rgb(144, 144, 144));
    }

    @Override
    public void onClickCancel(int id) {
    }

}
