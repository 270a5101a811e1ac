/*
 * Completes adding or editing a sleep record for JkxSleepFragment. Loading is dismissed for each
 * message. 383 is the add result and 384 the edit result, each a JkxAddSleepDataResponse, and 1
 * toasts msg.obj as text. On success both cases return to fragment 208 and show it again with the
 * fragment's memberId and recordDate.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxAddSleepDataResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

class SleepHandler implements WeakHandlers.Callback {
    final JkxSleepFragment fragment;

    SleepHandler(JkxSleepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 383:
                JkxAddSleepDataResponse response = (JkxAddSleepDataResponse) msg.obj;
                // A null response is ignored silently; a non-null one with RESULT other than "1"
                // toasts an add failure.
                if(response!=null)
                {
                    if(("1").equals(response.getRESULT())){
                        ToastUtil.show(fragment.getActivity(),"新增睡眠数据成功",Toast.LENGTH_SHORT);
                        Bundle bundle = new Bundle();
                        bundle.putString("member_id", fragment.memberId);
                        bundle.putString("record_date", fragment.recordDate);
                        ((JkxContentActivity)fragment.getActivity()).popToFragment(208);
                        ((JkxContentActivity)fragment.getActivity()).showFragment(208, bundle);

                    }else{
                        ToastUtil.show(fragment.getActivity(),"新增睡眠数据失败", Toast.LENGTH_SHORT);
                    }
                }
                break;

            case 384:
                JkxAddSleepDataResponse response1 = (JkxAddSleepDataResponse) msg.obj;
                if(response1!=null)
                {
                    if(("1").equals(response1.getRESULT())){
                        ToastUtil.show(fragment.getActivity(),"修改睡眠数据成功",Toast.LENGTH_SHORT);
                        ((JkxContentActivity) fragment.getActivity()).popToFragment(208);
                        Bundle bundle = new Bundle();
                        bundle.putString("member_id", fragment.memberId);
                        bundle.putString("record_date", fragment.recordDate);
                        ((JkxContentActivity)fragment.getActivity()).showFragment(208, bundle);

                    }else{
                        ToastUtil.show(fragment.getActivity(),"修改睡眠数据失败", Toast.LENGTH_SHORT);
                    }
                }
                break;

            case 1:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
        }
    }
}
