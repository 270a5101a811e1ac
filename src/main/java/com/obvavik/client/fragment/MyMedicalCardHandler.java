/*
 * Delivers vaccination card results to the fragment's VaccinationCardPage through
 * WeakHandlers.Callback. Loading is dismissed for every message. Code 362 shows the card, or
 * toasts a fixed failure text when obj is null. Code 2 toasts the string carried in msg.obj.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxVaccinationCardResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.VaccinationCardPage;

class MyMedicalCardHandler implements WeakHandlers.Callback {

    final JkxMyMedicalCardFragment fragment;

    MyMedicalCardHandler(JkxMyMedicalCardFragment fragmentValue) {
        this.fragment = fragmentValue;
    }

    @Override
    public void onMessage(Message msg) {

        ViewUtils.dismissLoading();





        switch (msg.what) {
            case 362: {

                JkxVaccinationCardResponse rsp = (JkxVaccinationCardResponse) msg.obj;

                // A null obj is the only failure checked here; a non-null response is passed whole
                // to showCard.
                if (rsp != null) {

                    ((VaccinationCardPage) fragment.pageView).showCard(rsp);

                } else {

                    ToastUtil.show(fragment.getActivity(), "接种卡信息获取失败", Toast.LENGTH_SHORT);
                }

                break;
            }

            case 2: {

                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);

                break;
            }
        }
    }
}
