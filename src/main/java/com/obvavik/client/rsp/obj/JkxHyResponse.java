/*
 * Plain holder of twelve string fields, each exposed through a matching getter and setter with no
 * conversion or validation. It does not extend JkxResponseBase, is not Serializable, and every
 * field starts as null.
 */
package com.obvavik.client.rsp.obj;

public class JkxHyResponse {
    private String PRODUCT_ID;
    private String PRODUCT_NAME;
    /**
     * IN_CTY and IN_SURPLUS are separate strings, and nothing here keeps them consistent with each
     * other. Any relation between them is the caller's to check.
     */
    private String IN_CTY;
    private String IN_SURPLUS;
    private String PCATE_NAME;
    private String PRODUCT_DESC;
    /**
     * PRODUCT_PRICE is a String. For exact arithmetic, parse it with new BigDecimal, which turns
     * "19.90" into 19.90 with scale 2; Double.parseDouble cannot represent 19.90 exactly.
     */
    private String PRODUCT_PRICE;
    private String PRODUCT_EXT;
    private String PRODUCT_TIME;
    /**
     * PRODUCT_PERIOD and PRODUCT_PERIOD2 are set independently, so one can be non-null while the
     * other is still null.
     */
    private String PRODUCT_PERIOD;
    private String PRODUCT_PERIOD2;
    /**
     * IN_STATUS is free text here. Compare it with constant.equals(getIN_STATUS()) so that an
     * unset field gives false instead of a NullPointerException.
     */
    private String IN_STATUS;

    public String getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    public void setPRODUCT_ID(String PRODUCT_ID) {
        this.PRODUCT_ID = PRODUCT_ID;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public String getIN_CTY() {
        return IN_CTY;
    }

    public void setIN_CTY(String IN_CTY) {
        this.IN_CTY = IN_CTY;
    }

    public String getIN_SURPLUS() {
        return IN_SURPLUS;
    }

    public void setIN_SURPLUS(String IN_SURPLUS) {
        this.IN_SURPLUS = IN_SURPLUS;
    }

    public String getPCATE_NAME() {
        return PCATE_NAME;
    }

    public void setPCATE_NAME(String PCATE_NAME) {
        this.PCATE_NAME = PCATE_NAME;
    }

    public String getPRODUCT_DESC() {
        return PRODUCT_DESC;
    }

    public void setPRODUCT_DESC(String PRODUCT_DESC) {
        this.PRODUCT_DESC = PRODUCT_DESC;
    }

    public String getPRODUCT_PRICE() {
        return PRODUCT_PRICE;
    }

    public void setPRODUCT_PRICE(String PRODUCT_PRICE) {
        this.PRODUCT_PRICE = PRODUCT_PRICE;
    }

    public String getPRODUCT_EXT() {
        return PRODUCT_EXT;
    }

    public void setPRODUCT_EXT(String PRODUCT_EXT) {
        this.PRODUCT_EXT = PRODUCT_EXT;
    }

    public String getPRODUCT_TIME() {
        return PRODUCT_TIME;
    }

    public void setPRODUCT_TIME(String PRODUCT_TIME) {
        this.PRODUCT_TIME = PRODUCT_TIME;
    }

    public String getPRODUCT_PERIOD() {
        return PRODUCT_PERIOD;
    }

    public void setPRODUCT_PERIOD(String PRODUCT_PERIOD) {
        this.PRODUCT_PERIOD = PRODUCT_PERIOD;
    }

    public String getPRODUCT_PERIOD2() {
        return PRODUCT_PERIOD2;
    }

    public void setPRODUCT_PERIOD2(String PRODUCT_PERIOD2) {
        this.PRODUCT_PERIOD2 = PRODUCT_PERIOD2;
    }

    public String getIN_STATUS() {
        return IN_STATUS;
    }

    public void setIN_STATUS(String IN_STATUS) {
        this.IN_STATUS = IN_STATUS;
    }
}
