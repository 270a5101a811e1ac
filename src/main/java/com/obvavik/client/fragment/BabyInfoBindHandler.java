/*
 * Handles the result of binding a child's information. On code 305 the child's name and age from
 * the response are saved under "name" and "age" in the private "BabyInfoBind" preferences, a
 * success toast is shown, and the activity goes back or finishes. Code 2 shows its String payload
 * as a toast, and the loading indicator is dismissed first for every message.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxBabyBindResponse;
import com.obvavik.client.tool.ViewUtils;

/**
 * WeakHandlers callback for JkxBabyInfoBindFragment.
 */
class BabyInfoBindHandler implements WeakHandlers.Callback {

    final JkxBabyInfoBindFragment fragment;

    BabyInfoBindHandler(JkxBabyInfoBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 305:
                // 绑定宝宝
                JkxBabyBindResponse response = (JkxBabyBindResponse) msg.obj;
                if (response != null) {
                    // 将宝宝信息同步本地
                    SharedPreferences sharedPreferences = fragment.getActivity()
                            .getApplicationContext()
                            .getSharedPreferences("BabyInfoBind", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("name", response.getCHILD_NAME());
                    editor.putString("age", response.getCHILD_AGE());
                    // commit() writes synchronously and returns only after the values are stored,
                    // so they are saved before the screen is left.
                    editor.commit();
                    Toast.makeText(fragment.getActivity(), "绑定成功", Toast.LENGTH_SHORT).show();
                    ((JkxContentActivity) fragment.getActivity()).backOrFinish();
                }
                break;
            case 2:
                Toast.makeText(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }

}
