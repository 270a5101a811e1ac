/*
 * Read-only answer for a member's service bag: the bag's details are Strings and its projects are
 * a list. No field has a setter.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 * A member's service bag and how far its projects are carried out.
 */
public class JkxServiceBagExecuteResponse extends JkxResponseBase {
    private String MEMBER_NAME;
    private String OPEN_TIME;
    private String FAVORABLE_PRICE;
    private String SUITABLE_OBJECT;
    private String VALIDITY_DATE;
    private String DESC;
    /**
     * Null until filled, not an empty list. The price and dates above are kept as text, so callers
     * parse them.
     */
    private ArrayList<JkxPROJECTResponse> PROJECT;

    public String getMEMBER_NAME() {
        return MEMBER_NAME;
    }

    public String getOPEN_TIME() {
        return OPEN_TIME;
    }

    public String getFAVORABLE_PRICE() {
        return FAVORABLE_PRICE;
    }

    public String getSUITABLE_OBJECT() {
        return SUITABLE_OBJECT;
    }

    public String getVALIDITY_DATE() {
        return VALIDITY_DATE;
    }

    public String getDESC() {
        return DESC;
    }

    public ArrayList<JkxPROJECTResponse> getPROJECT() {
        return PROJECT;
    }
}
