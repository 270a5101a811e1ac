/*
 * Toggles the selection state of the service bag at the stored position and redraws the list. "3"
 * becomes "4", "2" becomes "0", any other value except "1" becomes "2", and "1" is left as it is.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.rsp.obj.JkxServiceBagResponse;

class ServiceBagSelectClickListener implements View.OnClickListener {
    final ServiceBagListPage.ServiceBagListAdapter adapter;
    final int position;
    ServiceBagSelectClickListener(ServiceBagListPage.ServiceBagListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        JkxServiceBagResponse response = (JkxServiceBagResponse) adapter.page.serviceBags.get(position);
        // state "1" cannot be toggled
        if (!"1".equals(response.getIS_DEFAULT())) {
            if ("3".equals(response.getIS_DEFAULT())) {
                response.setIS_DEFAULT("4");
            } else if ("2".equals(response.getIS_DEFAULT())) {
                response.setIS_DEFAULT("0");// 0:没有被选中
            } else {
                response.setIS_DEFAULT("2");
            }
        }
        // Redraws all rows so getView shows the icon for the new state.
        adapter.notifyDataSetChanged();
    }
}
