/*
 * Handles replies for JkxMoodFragment's mood diary edit page. Codes 386 and 389 report an add or
 * an update, 387 fills the form with a stored mood, 9000 deletes the record, and 1 shows an error
 * text. The loading dialog closes before any of these.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxMoodResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.MoodEditPage;

/**
 * 心情日记编辑
 */
class MoodListener implements WeakHandlers.Callback {
    final JkxMoodFragment fragment;

    MoodListener(JkxMoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 386:
                JkxMoodResponse addResponse = (JkxMoodResponse) msg.obj;
                // Success means RESULT is exactly "1". Any other value, including null, shows the
                // failure toast and keeps the user on the edit page.
                if ("1".equals(addResponse.getRESULT())) {
                    ToastUtil.show(fragment.getActivity(), "新增情绪成功", Toast.LENGTH_SHORT);
                    ((MoodEditPage) fragment.pageView).openMemberPage();
                } else {
                    ToastUtil.show(fragment.getActivity(), "新增情绪失败", Toast.LENGTH_SHORT);
                }
                break;
            case 387:
                JkxMoodResponse response = (JkxMoodResponse) msg.obj;
                // A null mood leaves the form untouched.
                if (response != null) {
                    ((MoodEditPage) fragment.pageView).populate(response);
                }
                break;
            case 389:
                JkxMoodResponse updateResponse = (JkxMoodResponse) msg.obj;
                // Updates follow the same rule as adds: only "1" counts as success, and only then
                // does the member page open.
                if ("1".equals(updateResponse.getRESULT())) {
                    ToastUtil.show(fragment.getActivity(), "更新情绪成功", Toast.LENGTH_SHORT);
                    ((MoodEditPage) fragment.pageView).openMemberPage();
                } else {
                    ToastUtil.show(fragment.getActivity(), "更新情绪失败", Toast.LENGTH_SHORT);
                }
                break;
            case 9000:
                ((MoodEditPage) fragment.pageView).deleteRecord();
                break;
            default:
                break;
        }
    }
}
