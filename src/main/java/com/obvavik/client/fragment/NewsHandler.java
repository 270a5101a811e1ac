/*
 * Updates the fragment's JkxNewsView from news query results. Loading is dismissed first. Then
 * 9000 calls resetCategory, 1 sets the news list from the response and ends loading, and 2 ends
 * loading before toasting msg.obj.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxQueryNewInfoResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.JkxNewsView;

class NewsHandler extends Handler {

    final JkxNewsFragment fragment;

    NewsHandler(JkxNewsFragment fragmentValue) {
        this.fragment = fragmentValue;
    }

    @Override
    public void handleMessage(Message msg) {

        ViewUtils.dismissLoading();





        switch (msg.what) {
            case 9000: {

                ((JkxNewsView) fragment.pageView).resetCategory();

                break;
            }
            case 1: {

                JkxQueryNewInfoResponseList mResp = (JkxQueryNewInfoResponseList) msg.obj;

                ((JkxNewsView) fragment.pageView).setNewsList(mResp.getmList());

                ((JkxNewsView) fragment.pageView).finishLoading();

                break;
            }
            // finishLoading runs on the error path too, so the view does not stay in its loading
            // state when the query fails.
            case 2: {

                ((JkxNewsView) fragment.pageView).finishLoading();

                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);

                break;
            }
        }
    }
}
