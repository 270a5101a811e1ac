/*
 * Collects chat list entries in call order. setmList appends each non-null JkxConversationResponse
 * and creates the list on first use, and getmList returns that live list or null.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 * <p>
 * 获取医生与所有居民（1-1）聊天列表
 */
public class JkxConversationResponseList extends JkxResponseBase {


    private ArrayList<JkxConversationResponse> mList;

    public ArrayList<JkxConversationResponse> getmList() {
        return mList;
    }

    public void setmList(JkxConversationResponse mList) {
        if (null != mList) {
            if (null == this.mList) {
                this.mList = new ArrayList<JkxConversationResponse>();
            }
            this.mList.add(mList);
        }
    }
}
