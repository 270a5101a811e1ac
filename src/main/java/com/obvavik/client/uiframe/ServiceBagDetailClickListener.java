/*
 * Handles a click on a service bag row's description area. It reads the bag at the stored position
 * from the page's list and asks the page to show it in a detail window.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.rsp.obj.JkxServiceBagResponse;

class ServiceBagDetailClickListener implements View.OnClickListener {
    final ServiceBagListPage.ServiceBagListAdapter adapter;
    final int position;
    ServiceBagDetailClickListener(ServiceBagListPage.ServiceBagListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        JkxServiceBagResponse response = (JkxServiceBagResponse) adapter.page.serviceBags.get(position);
        adapter.page.showDetail(response);
    }
}
