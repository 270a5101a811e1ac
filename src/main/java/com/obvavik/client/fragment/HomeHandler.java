/*
 * Drives the home screen. Code 9000 reads the stored VersionInfo to decide whether to show the
 * mask popup, then requests the news list. Code 117 shows the returned news, and 320 hands an area
 * list to the view for selection. Every message dismisses the loading indicator first.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;

import com.obvavik.client.rsp.obj.JkxQueryAreaResponseListNew;
import com.obvavik.client.rsp.obj.JkxQueryNewInfoResponseList;
import com.obvavik.client.storage.AppPreferences;
import com.obvavik.client.storage.VersionInfo;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.JkxHomeView;

class HomeHandler extends Handler {
    final JkxHomeFragment fragment;

    HomeHandler(JkxHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {

        ViewUtils.dismissLoading();
        switch (message.what) {
            case 117:
                JkxQueryNewInfoResponseList newsList = (JkxQueryNewInfoResponseList) message.obj;
                ((JkxHomeView) this.fragment.pageView).showNewsList(newsList.getmList());
                break;
            case 9000:

                // VersionInfo is loaded from AppPreferences under "key_version" and used directly.
                // The popup appears only when isMaskFirst1() is true, and the news request runs
                // either way.
                VersionInfo versionInfo = (VersionInfo) AppPreferences.getInstance(this.fragment.getActivity()).load("key_version");
                if (versionInfo.isMaskFirst1()) {
                    ((JkxHomeView) this.fragment.pageView).showMaskPopup();
                }
                ((JkxHomeView) this.fragment.pageView).requestNewsList();
                break;
            case 320:
                JkxQueryAreaResponseListNew areaList = (JkxQueryAreaResponseListNew) message.obj;
                ((JkxHomeView) this.fragment.pageView).dispatchAreaSelection(areaList.getmList());
                break;
        }
    }
}
