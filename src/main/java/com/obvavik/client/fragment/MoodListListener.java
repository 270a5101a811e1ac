/*
 * Updates JkxMoodListFragment's mood diary list through WeakHandlers callbacks: code 388 adds the
 * returned page of moods and ends loading, 9000 reloads from the first page, and 1 shows an error
 * text.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxMoodResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.MoodListPage;

/**
 * 心情日记主界面
 */
class MoodListListener implements WeakHandlers.Callback {
    final JkxMoodListFragment fragment;

    MoodListListener(JkxMoodListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 388:
                // Code 388 must carry a non-null list, because getPAGE is called on it directly.
                JkxMoodResponseList responseList = (JkxMoodResponseList) msg.obj;
                ((MoodListPage) fragment.pageView).updateMoods(responseList.getPAGE());
                ((MoodListPage) fragment.pageView).finishLoading();
                break;
            case 9000:
                ((MoodListPage) fragment.pageView).loadFirstPage();
                break;
            default:
                break;
        }
    }
}
