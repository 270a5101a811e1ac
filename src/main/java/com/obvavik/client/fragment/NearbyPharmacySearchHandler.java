/*
 * Reports errors for the nearby pharmacy search: every message dismisses loading, and only code 2
 * does more, showing a toast.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.tool.ViewUtils;

class NearbyPharmacySearchHandler extends Handler {

    final JkxNearbyPharmacySearchFragment fragment;

    NearbyPharmacySearchHandler(JkxNearbyPharmacySearchFragment fragmentValue) {
        this.fragment = fragmentValue;
    }

    @Override
    public void handleMessage(Message msg) {

        ViewUtils.dismissLoading();





        switch (msg.what) {
            case 2: {

                String errorMsg = (String) msg.obj;

                // Null, empty or whitespace-only text (for example "  ", whose trimmed length is
                // 0) is replaced by a fixed fallback message, so the toast is never blank.
                if (null == errorMsg || errorMsg.trim().length() < 1) {

                    errorMsg = "网络通讯异常，请稍后再试!";
                }

                Toast.makeText(fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();

                break;
            }
        }
    }
}
