/*
 * Holds the confirmation details of one order as seven strings with pass-through accessors, and
 * extends JkxResponseBase so whatever that base carries comes along.
 */
package com.obvavik.client.rsp.obj;

public class JkxOrderConfirmResponse extends JkxResponseBase {

    private String ORDER_ID;
    /**
     * PI_NUM is text, so any arithmetic on it needs parsing by the caller, and it stays null when
     * never set.
     */
    private String PI_NUM;
    /**
     * IN_STIME and IN_ETIME are stored independently; nothing here checks that one comes before
     * the other or parses either.
     */
    private String IN_STIME;
    private String IN_ETIME;
    private String SHOP_NAME;
    private String PCATE_NAME;
    private String PRODUCT_NAME;

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String oRDER_ID) {
        ORDER_ID = oRDER_ID;
    }

    public String getPI_NUM() {
        return PI_NUM;
    }

    public void setPI_NUM(String pI_NUM) {
        PI_NUM = pI_NUM;
    }

    public String getIN_STIME() {
        return IN_STIME;
    }

    public void setIN_STIME(String iN_STIME) {
        IN_STIME = iN_STIME;
    }

    public String getIN_ETIME() {
        return IN_ETIME;
    }

    public void setIN_ETIME(String iN_ETIME) {
        IN_ETIME = iN_ETIME;
    }

    public String getSHOP_NAME() {
        return SHOP_NAME;
    }

    public void setSHOP_NAME(String sHOP_NAME) {
        SHOP_NAME = sHOP_NAME;
    }

    public String getPCATE_NAME() {
        return PCATE_NAME;
    }

    public void setPCATE_NAME(String pCATE_NAME) {
        PCATE_NAME = pCATE_NAME;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String pRODUCT_NAME) {
        PRODUCT_NAME = pRODUCT_NAME;
    }
	
	
}
