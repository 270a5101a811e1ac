/*
 * Turns a tap on a department child row into a page result: the tapped child's ID and name go into
 * a Bundle, which is handed to the owning page's callback with request code 3.
 */
package com.obvavik.client.uiframe;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obvavik.client.rsp.obj.JkxGetMoreDepartChildResponse;
import com.obvavik.client.rsp.obj.JkxGetMoreDepartResponse;

class DepartItemClickListener implements AdapterView.OnItemClickListener {
    final DepartmentListPage.DepartAdapter holder;
    final JkxGetMoreDepartResponse response;

    DepartItemClickListener(DepartmentListPage.DepartAdapter holder, JkxGetMoreDepartResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The row position indexes getCHILDREN() directly, so it must fall within that list's
        // size.
        bundle.putString("pcateID", ((JkxGetMoreDepartChildResponse) this.response.getCHILDREN().get(position)).getID());
        bundle.putString("pacteNAME", ((JkxGetMoreDepartChildResponse) this.response.getCHILDREN().get(position)).getNAME());
        this.holder.page.callback.onPageResult(3, bundle);
    }
}
