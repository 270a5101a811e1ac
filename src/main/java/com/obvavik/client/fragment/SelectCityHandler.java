/*
 * Turns Handler messages into updates of the city-selection fragment's page. Code 1 carries a
 * JkxQueryAreaResponseListNew, and its list goes to the page view, cast to CitySelectPage, as
 * provinces. Code 2 carries an error string, shown as a short toast. ViewUtils.dismissLoading runs
 * before the switch, so it happens for any message code.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxQueryAreaResponseListNew;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.CitySelectPage;

/**
 * 选择城市
 */
class SelectCityHandler extends Handler {

    final JkxSelectCityFragmentNew fragment;

    SelectCityHandler(JkxSelectCityFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                JkxQueryAreaResponseListNew response = (JkxQueryAreaResponseListNew) msg.obj;
                ((CitySelectPage) fragment.pageView).setProvinces(response.getmList());
                break;
            case 2:
                String error = (String) msg.obj;
                // Missing or blank text, e.g. null or "   " (trim gives length 0), is replaced by
                // the generic network-error message.
                if (error == null || error.trim().length() < 1) {
                    error = "网络通讯异常，请稍后再试!";
                }
                Toast.makeText(fragment.getActivity(), error, Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }
}
