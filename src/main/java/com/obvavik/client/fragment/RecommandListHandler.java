/*
 * Updates the fragment's RecommendListPage from responses, and every message first dismisses
 * loading. Code 175 shows a period popup built from a JkxHYPeriodResponse. Code 180 updates the
 * list from the response PAGE and then completes the refresh.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxHYListResponseList;
import com.obvavik.client.rsp.obj.JkxHYPeriodResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.RecommendListPage;

/**
 * WeakHandlers callback for the recommend list. Here code 1, not 2, carries the error text.
 */
class RecommandListHandler implements WeakHandlers.Callback {

    final JkxRecommandListFragment fragment;

    RecommandListHandler(JkxRecommandListFragment fragmentValue) {
        this.fragment = fragmentValue;
    }

    @Override
    public void onMessage(Message msg) {

        ViewUtils.dismissLoading();





        switch (msg.what) {
            case 175: {

                JkxHYPeriodResponse rsp = (JkxHYPeriodResponse) msg.obj;

                // A null period response shows nothing and gives no message.
                if (rsp != null) {

                    ((RecommendListPage) fragment.pageView).showPeriodPopup(rsp);
                }

                break;
            }
            case 180: {

                JkxHYListResponseList rsp = (JkxHYListResponseList) msg.obj;

                // Unlike 175, a null list response toasts a fixed failure text, and
                // completeRefresh is then not called.
                if (rsp != null) {

                    ((RecommendListPage) fragment.pageView).updateList(rsp.getPAGE());

                    ((RecommendListPage) fragment.pageView).completeRefresh();

                } else {

                    ToastUtil.show(fragment.getActivity(), "获取科室列表失败", Toast.LENGTH_SHORT);
                }

                break;
            }

            case 1: {

                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);

                break;
            }
        }
    }
}
