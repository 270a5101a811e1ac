/*
 * Loads the user's own evaluations into MyEvaluationPage and handles an expired session. Every
 * message dismisses loading. Code 9000 reloads; code 1 with arg1 155 completes the refresh and
 * updates the MVALUATION list. Code 104 applies a login response, and 2 either opens a login
 * request or toasts the error.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.rsp.obj.JkxLoginAppResponse;
import com.obvavik.client.rsp.obj.JkxMyEvaluationDataResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.MyEvaluationPage;

class QueryMyEvaluationHandler extends Handler {

    final JkxQueryMyEvaluationFragment fragment;

    QueryMyEvaluationHandler(JkxQueryMyEvaluationFragment fragmentValue) {
        this.fragment = fragmentValue;
    }

    @Override
    public void handleMessage(Message msg) {

        ViewUtils.dismissLoading();





        switch (msg.what) {
            case 9000: {

                ((MyEvaluationPage) fragment.pageView).reloadEvaluations();

                break;
            }
            case 1: {

                int aid = msg.arg1;

                // Any other arg1 value under code 1 is ignored.
                if (aid == 155) {

                    ((MyEvaluationPage) fragment.pageView).completeRefresh();

                    JkxMyEvaluationDataResponse mRsp = (JkxMyEvaluationDataResponse) msg.obj;

                    ((MyEvaluationPage) fragment.pageView).updateEvaluations(mRsp.getMVALUATION());
                }

                break;
            }
            case 104: {

                JkxLoginAppResponse resp = (JkxLoginAppResponse) msg.obj;

                UserInfo store = ((JkxApp) fragment.getActivity().getApplication()).getDataStore();

                // NetManager2.cachedSession is cleared and the new session id stored in the app's
                // UserInfo before reloadEvaluations, so the reload starts only after the session
                // has changed.
                NetManager2.cachedSession = null;

                store.sessionId = resp.getmSessionId();

                ((MyEvaluationPage) fragment.pageView).reloadEvaluations();

                ((JkxContentActivity) fragment.getActivity()).backFragment();

                break;
            }

            case 2: {

                ((MyEvaluationPage) fragment.pageView).completeRefresh();

                String errorMsg = (String) msg.obj;

                // Only the exact text "session已过期!" takes the login path, which passes
                // fragment.buildLoginRequest() to showDetail; any other message, including null,
                // is toasted.
                if ("session已过期!".equals(errorMsg)) {

                    ((MyEvaluationPage) fragment.pageView).showDetail(fragment.buildLoginRequest());

                } else {

                    ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                }

                break;
            }
        }
    }
}
