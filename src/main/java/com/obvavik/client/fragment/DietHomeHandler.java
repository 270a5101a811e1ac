/*
 * Routes messages posted back to the diet home screen to its JkxDietHomeView, which is reached
 * through the fragment's pageView field and cast on each use. Every message first dismisses the
 * loading indicator. msg.what then picks the step: a string in msg.obj becomes a toast, and a 385
 * food-list response fills the list and then asks the view to request the health diary. A 414
 * diary response marks dates, 405 and 406 status responses refresh or remove the selection when
 * RESULT is "1", and 9000 starts over by requesting the diet home data.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import com.obvavik.client.rsp.obj.JkxDietHomeResponseList;
import com.obvavik.client.rsp.obj.JkxHealthDiaryResponseList;
import com.obvavik.client.rsp.obj.JkxPublicStatusReponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.JkxDietHomeView;

class DietHomeHandler implements WeakHandlers.Callback {
    final JkxDietHomeFragment fragment;

    DietHomeHandler(JkxDietHomeFragment fragment) { this.fragment = fragment; }

    @Override
    public void onMessage(Message msg) {
        // Dismissed before the switch, so any message, including an unmatched code, ends the
        // loading state.
        ViewUtils.dismissLoading();
        switch (msg.what){
            case 1: {
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, 0);
                break;
            }
            case 385:
                JkxDietHomeResponseList response = (JkxDietHomeResponseList) msg.obj;
                // The diary request below runs even when the response is null, so a failed
                // food-list load still moves on to the diary.
                if (response != null) {
                    ((JkxDietHomeView) fragment.pageView).setFoodList(response.getPAGE());
                }
                ((JkxDietHomeView) fragment.pageView).requestHealthDiary();
                break;
            case 414:
                JkxHealthDiaryResponseList healthDiaryResponseList = (JkxHealthDiaryResponseList) msg.obj;
                if (healthDiaryResponseList != null) {
                    ((JkxDietHomeView) fragment.pageView).markDiaryDates(healthDiaryResponseList);
                }
                break;
            case 405:
                JkxPublicStatusReponse jkxPublicStatusReponse1 = (JkxPublicStatusReponse) msg.obj;
                // Putting the constant first keeps a null RESULT from throwing; any value other
                // than "1" leaves the view unchanged.
                if ("1".equals(jkxPublicStatusReponse1.getRESULT())) {
                    ((JkxDietHomeView) fragment.pageView).refresh();
                }
                break;
            case 406:
                JkxPublicStatusReponse jkxPublicStatusReponse2 = (JkxPublicStatusReponse) msg.obj;
                if ("1".equals(jkxPublicStatusReponse2.getRESULT())) {
                    ((JkxDietHomeView) fragment.pageView).removeSelected();
                }
                break;
            case 9000 :
                ((JkxDietHomeView) fragment.pageView).requestDietHome();
                break;

        }

    }
}
