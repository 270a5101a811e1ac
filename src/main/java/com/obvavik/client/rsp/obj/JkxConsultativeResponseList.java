/*
 * Collects consultation summaries. The setter accepts only JkxConsultativeResponse, but the list
 * is typed JkxResponseBase, so items read from getmList must be cast back before their fields can
 * be used.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 * <p>
 * 可议案
 */
public class JkxConsultativeResponseList extends JkxResponseBase {


    private ArrayList<JkxResponseBase> mList;

    public ArrayList<JkxResponseBase> getmList() {
        return mList;
    }

    public void setmList(JkxConsultativeResponse mList) {
        if (null != mList) {
            if (null == this.mList) {
                this.mList = new ArrayList<JkxResponseBase>();
            }
            this.mList.add(mList);
        }
    }
}
