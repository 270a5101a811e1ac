/*
 * Handles upload results for the health-file input fragment, closing the loading dialog for each
 * message. Code 1 only shows msg.obj as a toast. Code 2 shows it, sets a flag in the shared
 * AppState.params, and then leaves the screen through backOrFinish.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.AppState;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

import java.util.HashMap;

class HealthFileInputHandler extends Handler {

    final JkxHealthFileInputFragment instance;

    HealthFileInputHandler(JkxHealthFileInputFragment instance){
        this.instance = instance;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch(msg.what)
        {
            case 2:{
                ToastUtil.show(instance.getActivity(),(String)msg.obj,Toast.LENGTH_SHORT);
                // AppState.params is a static map that may not exist yet, so it is created on
                // first use before the flag is written.
                if (AppState.params == null) {
                    AppState.params = new HashMap<>();
                }
                // Sets "Browser" to "1" in the shared AppState.params before this screen is
                // left.
                AppState.params.put("Browser", "1");
                ((JkxContentActivity)instance.getActivity()).backOrFinish();
                break;
            }
            case 1:
                // Code 1 stays on the screen; only code 2 leaves it.
                ToastUtil.show(instance.getActivity(),(String)msg.obj,Toast.LENGTH_SHORT);
                break;
            default:
                break;
        }
    }
}
