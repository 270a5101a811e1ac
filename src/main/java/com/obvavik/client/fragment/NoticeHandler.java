/*
 * Reacts to the result of submitting feedback through the fragment's FeedbackView. Code 1 toasts a
 * fixed success text and calls clearFeedback, while code 2 toasts the error from msg.obj.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.FeedbackView;

class NoticeHandler extends Handler {

    final JkxNoticeFragment fragment;

    NoticeHandler(JkxNoticeFragment fragmentValue) {
        this.fragment = fragmentValue;
    }

    @Override
    public void handleMessage(Message msg) {

        ViewUtils.dismissLoading();





        switch (msg.what) {
            case 1: {

                Toast.makeText(fragment.getActivity(), "反馈内容提交成功", Toast.LENGTH_SHORT).show();

                ((FeedbackView) fragment.pageView).clearFeedback();

                break;
            }
            case 2: {

                String errorMsg = (String) msg.obj;

                // Missing or blank error text falls back to a fixed message; trim makes
                // whitespace-only strings count as blank.
                if (null == errorMsg || errorMsg.trim().length() < 1) {

                    errorMsg = "网络通讯异常，请稍后再试!";
                }

                Toast.makeText(fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();

                break;
            }
        }
    }
}
