/*
 * Shows feedback records in FeedbackFragment: 200 delivers the list and ends the refresh, 9000
 * requests the feedback again, and 2 shows an error string through a short Toast. The loading
 * indicator is dismissed before any of these.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxFeedBackResponseList;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.FeedbackFragment;

class FeedHandler extends Handler {
    final JkxFeedFragment fragment;

    FeedHandler(JkxFeedFragment fragment) { this.fragment = fragment; }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what){
            case 2: {
                String ms = (String)msg.obj;
                // A null or whitespace-only message falls back to a fixed default text, so the
                // toast is never blank; for example "  " trims to length 0 and is replaced.
                if (ms == null || ms.trim().length() < 1) {
                    ms = "网络通讯异常，请稍后再试!";
                }
                Toast.makeText(fragment.getActivity()  , ms, Toast.LENGTH_SHORT).show();
                break;
            }
            case 200 :
                JkxFeedBackResponseList respList = (JkxFeedBackResponseList)msg.obj;
                // The list and the refresh state are updated only for a non-null response.
                if (respList != null) {
                    ((FeedbackFragment)fragment.pageView).setFeedbacks(respList.getmList());
                    ((FeedbackFragment)fragment.pageView).completeRefresh();
                }
                break;
            case 9000 :
                ((FeedbackFragment)fragment.pageView).requestFeeds();
                break;

        }

    }
}
