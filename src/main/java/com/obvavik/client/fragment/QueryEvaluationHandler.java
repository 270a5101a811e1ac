/*
 * Dispatches evaluation query results to the fragment's EvaluationPage. Code 1 branches on
 * msg.arg1: 152 carries a JkxUserEvaluationNumberResponse that is shown as statistics, and 153
 * carries a JkxUserEvaluationDataResponse whose MVALUATION list updates the evaluations after the
 * refresh completes. Code 2 completes the refresh, clears the evaluations and toasts msg.obj.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxUserEvaluationDataResponse;
import com.obvavik.client.rsp.obj.JkxUserEvaluationNumberResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.EvaluationPage;

class QueryEvaluationHandler extends Handler {

    final JkxQueryEvaluationFragment fragment;

    QueryEvaluationHandler(JkxQueryEvaluationFragment fragmentValue) {
        this.fragment = fragmentValue;
    }

    @Override
    public void handleMessage(Message msg) {

        ViewUtils.dismissLoading();





        switch (msg.what) {
            case 1: {

                // arg1 decides which response type obj is cast to; any value other than 152 or 153
                // does nothing.
                int aid = msg.arg1;

                if (aid == 152) {

                    JkxUserEvaluationNumberResponse mRsp = (JkxUserEvaluationNumberResponse) msg.obj;

                    ((EvaluationPage) fragment.pageView).showStatistics(mRsp);

                } else if (aid == 153) {

                    JkxUserEvaluationDataResponse mRsp = (JkxUserEvaluationDataResponse) msg.obj;

                    ((EvaluationPage) fragment.pageView).completeRefresh();

                    ((EvaluationPage) fragment.pageView).updateEvaluations(mRsp.getMVALUATION());
                }

                break;
            }

            // Clearing on error leaves the page empty rather than still showing the previous
            // results.
            case 2: {

                ((EvaluationPage) fragment.pageView).completeRefresh();

                ((EvaluationPage) fragment.pageView).clearEvaluations();

                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);

                break;
            }
        }
    }
}
