/*
 * Handles health-card bind results through WeakHandlers.Callback, closing the loading dialog
 * first. Code 2 shows msg.obj as a toast. Code 338 with a non-null reply saves the card's status
 * name and expiry date to the "HealthCardBind" preferences, shows a success toast and leaves
 * through backOrFinish.
 */
package com.obvavik.client.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxHealthCardBindResponse;
import com.obvavik.client.tool.ViewUtils;

class HealthCardBindCallback implements WeakHandlers.Callback {

    final JkxHealthCardBindFragment instance;

    HealthCardBindCallback(JkxHealthCardBindFragment instance){
        this.instance = instance;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what){
            case 2:
                Toast.makeText(instance.getActivity(),(String)msg.obj,Toast.LENGTH_SHORT).show();
                break;
            case 338:
                JkxHealthCardBindResponse rsp = (JkxHealthCardBindResponse) msg.obj;
                if(rsp != null){
                    Context ctx = instance.getActivity().getApplicationContext();
                    // The preferences come from the application context in private mode. commit
                    // writes them synchronously before the screen is left, so the next reader of
                    // "status_name" and "exptime" sees the new values.
                    SharedPreferences sp = ctx.getSharedPreferences("HealthCardBind",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("status_name",rsp.getC_STATUS_NAME());
                    editor.putString("exptime",rsp.getC_EXPDATE());
                    editor.commit();

                    Toast.makeText(instance.getActivity(),"绑定成功",Toast.LENGTH_SHORT).show();
                    ((JkxContentActivity)instance.getActivity()).backOrFinish();
                }
                break;
        }
    }
}
