/*
 * Handles replies for JkxImmunizationMyBabyListFragment's baby list: 369 shows the list, 371
 * confirms a deletion, 9000 reloads the list, and 1 shows an error text.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.AppState;
import com.obvavik.client.rsp.obj.JkxImmunizationMyBabyResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.MyBabyListView;

import java.util.HashMap;

/**
 * 我的宝宝列表Handler，处理删除宝宝信息和获取宝宝列表
 */
class MyBabyListHandler extends Handler {
    final JkxImmunizationMyBabyListFragment fragment;

    MyBabyListHandler(JkxImmunizationMyBabyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                // A duration of 0 equals Toast.LENGTH_SHORT.
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, 0);
                break;
            case 371:
                ((MyBabyListView) fragment.pageView).removeSelectedBaby();
                ToastUtil.show(fragment.getActivity(), "删除宝宝信息成功", Toast.LENGTH_SHORT);
                // After a deletion, AppState.tempData is replaced with a new empty map, so
                // temporary data stored before the delete can no longer be reached through it.
                AppState.tempData = new HashMap<>();
                break;
            case 369:
                JkxImmunizationMyBabyResponseList babyList = (JkxImmunizationMyBabyResponseList) msg.obj;
                // finishLoading runs even for a null list, so this case ends the loading state
                // either way.
                if (babyList != null) {
                    ((MyBabyListView) fragment.pageView).showBabyList(babyList.getPAGE());
                }
                ((MyBabyListView) fragment.pageView).finishLoading();
                break;
            case 9000:
                ((MyBabyListView) fragment.pageView).loadBabyList();
                break;
        }
    }
}
