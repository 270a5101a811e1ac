/*
 * Refreshes the album page whenever a broadcast arrives. onReceive ignores the intent's contents
 * and calls refresh on the fragment's pageView, cast to AlbumView.
 */
package com.obvavik.client.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obvavik.client.uiframe.AlbumView;

class HealthFileInputAlbumReceiver extends BroadcastReceiver {

    final JkxHealthFileInputAlbumFragment instance;

    HealthFileInputAlbumReceiver(JkxHealthFileInputAlbumFragment instance){
        this.instance = instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((AlbumView)instance.pageView).refresh();
    }
}
