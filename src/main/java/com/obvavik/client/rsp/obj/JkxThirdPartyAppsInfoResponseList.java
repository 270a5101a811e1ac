/*
 * Gathers JkxThirdPartyAppsInfoResponse entries into one list, built up one item per setter call.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxThirdPartyAppsInfoResponseList extends JkxResponseBase {

    private ArrayList<JkxThirdPartyAppsInfoResponse> mList;

    /**
     * Returns null, not an empty list, until a first non-null item has been passed to setmList.
     */
    public ArrayList<JkxThirdPartyAppsInfoResponse> getmList() {
        return mList;
    }

    /**
     * Appends rather than replaces: a null item is ignored, and the list is created on the first
     * non-null item, so two calls with items A and B leave [A, B].
     */
    public void setmList(JkxThirdPartyAppsInfoResponse item) {
        if(null == item) {
            return ;
        }

        if(null == mList){
            mList = new ArrayList<JkxThirdPartyAppsInfoResponse>();
        }

        mList.add(item);
    }
}
