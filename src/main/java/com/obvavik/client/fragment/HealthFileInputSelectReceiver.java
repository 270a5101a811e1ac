/*
 * Refreshes the photo-selection page whenever a broadcast arrives. onReceive ignores the intent
 * and its context and calls refresh on the fragment's pageView, cast to ShowAllPhotoView.
 */
package com.obvavik.client.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obvavik.client.uiframe.ShowAllPhotoView;

class HealthFileInputSelectReceiver extends BroadcastReceiver {

    final JkxHealthFileInputSelectFileImageFragment instance;

    HealthFileInputSelectReceiver(JkxHealthFileInputSelectFileImageFragment instance){
        this.instance = instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((ShowAllPhotoView)instance.pageView).refresh();
    }
}
