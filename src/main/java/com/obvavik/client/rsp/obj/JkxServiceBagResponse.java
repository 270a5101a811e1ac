/*
 * Holds one service bag as a Serializable answer. Every field is read-only except IS_DEFAULT,
 * which has a setter so the selection state can change in memory.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

/**
 * A service bag. IS_DEFAULT: "1" included by default, "2" chosen, "3" chosen and locked,
 * "4" unchosen and locked, "0" not chosen.
 */
public class JkxServiceBagResponse extends JkxResponseBase implements Serializable {
    private String ID;
    private String NAME;
    private String DESC;
    private String FAVORABLE_PRICE;
    private String SUITABLE_OBJECT;
    private String IS_DEFAULT;

    public String getID() {
        return ID;
    }

    public String getNAME() {
        return NAME;
    }

    public String getDESC() {
        return DESC;
    }

    public String getFAVORABLE_PRICE() {
        return FAVORABLE_PRICE;
    }

    public String getSUITABLE_OBJECT() {
        return SUITABLE_OBJECT;
    }

    public String getIS_DEFAULT() {
        return IS_DEFAULT;
    }

    /**
     * Stores the code without checking it. For example, setting "2" on a bag that was "0" marks it
     * chosen, and because the field is not transient, a serialized copy also carries "2".
     */
    public void setIS_DEFAULT(String IS_DEFAULT) {
        this.IS_DEFAULT = IS_DEFAULT;
    }
}
