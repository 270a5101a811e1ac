/*
 * Fills the fragment's PersonalGrowthView with growth records. After loading is dismissed, 9000
 * requests the growth list, 301 shows the response list and ends load-more, and 2 toasts an error
 * message.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxPersonBackResponseList;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.PersonalGrowthView;

class PersonalGrowHandler extends Handler {

    final JkxPesonalGrowFragment fragment;

    PersonalGrowHandler(JkxPesonalGrowFragment fragmentValue) {
        this.fragment = fragmentValue;
    }

    @Override
    public void handleMessage(Message msg) {

        ViewUtils.dismissLoading();





        switch (msg.what) {
            case 9000: {

                ((PersonalGrowthView) fragment.pageView).requestGrowthList();

                break;
            }
            case 301: {

                JkxPersonBackResponseList mResp = (JkxPersonBackResponseList) msg.obj;

                // A null response skips both view calls, so completeLoadMore is not called in that
                // case.
                if (mResp != null) {

                    ((PersonalGrowthView) fragment.pageView).showGrowthList(mResp.getmList());

                    ((PersonalGrowthView) fragment.pageView).completeLoadMore();
                }

                break;
            }

            case 2: {

                String errorMsg = (String) msg.obj;

                // An error string that is null or only whitespace is replaced with a fixed
                // fallback before the toast.
                if (null == errorMsg || errorMsg.trim().length() < 1) {

                    errorMsg = "网络通讯异常，请稍后再试!";
                }

                Toast.makeText(fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();

                break;
            }
        }
    }
}
