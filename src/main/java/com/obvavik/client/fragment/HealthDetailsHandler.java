/*
 * Shows errors for the health-details fragment. Every message closes the loading dialog, and code
 * 2 shows msg.obj as a String in a toast.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.tool.ViewUtils;

class HealthDetailsHandler extends Handler {

    final JkxHealthDetailsFragment instance;

    HealthDetailsHandler(JkxHealthDetailsFragment instance){
        this.instance = instance;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch(msg.what){
            case 2: {
                String error400Msg = (String)msg.obj;
                // A null, empty or whitespace-only message is replaced by a fixed network-error
                // text, so the toast is never blank.
                if(error400Msg == null || error400Msg.trim().length()<1)
                    error400Msg = "网络通讯异常，请稍后再试!";
                Toast.makeText(instance.getActivity(), error400Msg, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
