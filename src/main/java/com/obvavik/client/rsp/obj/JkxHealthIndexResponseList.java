package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxHealthIndexResponseList extends JkxResponseBase {
    /**
     * Null until setmListJg receives a non-null item, so an empty result reads as null, not as an
     * empty list.
     */
    private ArrayList<JkxHealthIndexResponse> mList;

    public ArrayList<JkxHealthIndexResponse> getmList() {
        return mList;
    }

    // Appends one item to the list (created on first use); null is ignored.
    public void setmListJg(JkxHealthIndexResponse mList) {
        if (mList != null) {
            if (this.mList == null) {
                this.mList = new ArrayList<>();
            }
            this.mList.add(mList);
        }
    }
}
