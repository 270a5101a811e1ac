package com.obvavik.client.request.obj;

/**
 * Binds a vaccination card to a child.
 */
public class CardBindRequest extends RequestBase {
    private String childId;
    private String cardCode;

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }
}
