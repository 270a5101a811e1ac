/*
 * Handles results for a registration order detail page. After loading is dismissed, 9000 resubmits
 * the page's request, and 113 toasts a cancel notice, sets the shared AppState.params entry
 * "delect" to true and leaves through backOrFinish. Code 164 shows third-party apps, and 2 toasts
 * msg.obj.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.AppState;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxThirdPartyAppsInfoResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.RegistrationOrderDetailView;

import java.util.HashMap;

class OrderDetailsHandler extends Handler {

    final JkxOrderDetailsFragment fragment;

    OrderDetailsHandler(JkxOrderDetailsFragment fragmentValue) {
        this.fragment = fragmentValue;
    }

    @Override
    public void handleMessage(Message msg) {

        ViewUtils.dismissLoading();





        switch (msg.what) {
            case 9000: {

                ((RegistrationOrderDetailView) fragment.pageView).submitRequest();

                break;
            }
            case 113: {

                ToastUtil.show(fragment.getActivity(), "订单已取消", Toast.LENGTH_SHORT);

                // AppState.params is static and shared; it is created here when null, so the put
                // below cannot throw NullPointerException.
                if (null == AppState.params) {

                    AppState.params = new HashMap<>();
                }

                AppState.params.put("delect", true);

                ((JkxContentActivity) fragment.getActivity()).backOrFinish();

                break;
            }

            case 164: {

                JkxThirdPartyAppsInfoResponseList mList = (JkxThirdPartyAppsInfoResponseList) msg.obj;

                // The activity's WindowManager is given to the view before showThirdPartyApps is
                // called; a null list response skips both calls.
                if (mList != null) {

                    ((RegistrationOrderDetailView) fragment.pageView).setWindowManager(fragment.getActivity().getWindowManager());

                    ((RegistrationOrderDetailView) fragment.pageView).showThirdPartyApps(mList.getmList());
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
