/*
 * Holds one cancel-sign reason, an ID and its CONTENT text, and can be shown in a picker view
 * through IPickerViewData.
 */
package com.obvavik.client.rsp.obj;

import com.obvavik.client.view.pickerview.IPickerViewData;

/**
 *
 *         根据服务包获取退签约原因
 */
public class JkxCancelSignReasonResponse extends JkxResponseBase implements IPickerViewData {

    private String ID;

    private String CONTENT;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    /**
     * The picker shows CONTENT only, so the ID has to be read back from the chosen item.
     */
    @Override
    public String getPickerViewText() {
        return CONTENT;
    }
}
