/*
 * Accumulates JkxNearbyPharmacyResponse items in mList, one per setmList call, instead of
 * replacing the list.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxNearbyPharmacyResponseList extends JkxResponseBase{

    private ArrayList<JkxNearbyPharmacyResponse> mList;

    public ArrayList<JkxNearbyPharmacyResponse> getmList() {
        return mList;
    }

    public void setmList(JkxNearbyPharmacyResponse pharmacyResponse) {
        // Null is skipped and the list is created lazily, so getmList returns null until the first
        // non-null item arrives.
        if(pharmacyResponse!=null){
            if(this.mList==null){
                this.mList = new ArrayList<JkxNearbyPharmacyResponse>();
            }
            this.mList.add(pharmacyResponse);
        }
    }
}
