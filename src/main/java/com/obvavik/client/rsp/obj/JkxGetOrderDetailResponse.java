/*
 * Holds one order-detail record as a flat set of String properties, each read and written through
 * a plain getter and setter pair with no validation, conversion or cross-field checks. Every field
 * starts as null and stays null until its setter runs, so readers must handle null on any property
 * of a partly filled record. Numeric, time and coordinate values are kept as text exactly as
 * given. JkxGetOrderDetailResponseList collects these records in its PAGE list.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM derives one from the
 * class structure. Adding, removing or retyping a field changes that value, and previously
 * serialized instances then fail to deserialize with InvalidClassException.
 */
public class JkxGetOrderDetailResponse implements Serializable {
    /**
     * Each field name matches its accessor suffix letter for letter, including case and
     * underscores, so rename the field and both accessors together.
     */
    private String INOCULATE_TIME;
    private String BIRTHDAY;
    private String SFCODE;
    /**
     * ORDER_STATUS, ORDER_FLOW and STATUS are three independent fields. Setting one never updates
     * the others, and no method here reconciles them.
     */
    private String ORDER_STATUS;
    private String ORDER_FLOW;
    private String NAME;
    private String GENDER;
    private String PHOTO;
    private String MOTHER;
    /**
     * ID, ORDER_ID and ORDER_NUM are separate values, and none is derived from another.
     */
    private String ID;
    private String MOTHERSFCODE;
    private String MOTHERMOBILE;
    private String RECEIVE_PHOTO;
    private String ORDER_ID;
    private String HOS_ID;
    private String PI_NUM;
    private String DOCTOR_TITLE;
    private String HOS_NAME;
    private String DEPT_NAME;
    private String PRODUCT_ID;
    private String PRODUCT_NAME;
    private String PRODUCT_TYPE;
    /**
     * The price is stored as text and never parsed here. A caller needing a number must convert
     * it, for example Double.parseDouble("12.50") gives 12.5, while a non-numeric string throws
     * NumberFormatException and null throws NullPointerException.
     */
    private String PRODUCT_PRICE;
    private String AGENT_NAME;
    private String RECEIVE_NAME;
    private String RECEIVE_SFCODE;
    private String RECEIVE_MOBILE;
    private String RECEIVE_GENDER;
    private String RECEIVE_CARD_NUM;
    /**
     * RECEIVE_AGE is set on its own and is not recomputed from BIRTHDAY or any other field, so the
     * two can disagree.
     */
    private String RECEIVE_AGE;
    private String RECEIVE_ADDR;
    private String GUARDIAN_NAME;
    private String GUARDIAN_MOBILE;
    private String GUARDIAN_SFCODE;
    /**
     * IN_STIME and IN_ETIME are independent strings with no check that the start comes before the
     * end. Comparing them as text is only ordered when every value has the same fixed width, since
     * "9:30".compareTo("10:00") is positive.
     */
    private String IN_STIME;
    private String PRODUCT_ISEXPERT;
    private String IN_ETIME;
    private String ORDER_CTIME;
    private String ORDER_NUM;
    /**
     * Longitude and latitude are set separately, so one can be filled while the other is still
     * null. Both stay unparsed text.
     */
    private String HOS_LONGITUDE;
    private String HOS_LATITUDE;
    private String DOCTOR_NAME;
    private String DOCTOR_IMG;
    private String VISIT_TIME;
    /**
     * STATUS is last in the declarations but first among the accessors. Neither order affects how
     * the class behaves.
     */
    private String STATUS;

    /**
     * Returns the stored reference directly. Since String is immutable, callers cannot change the
     * record through it.
     */
    public String getSTATUS() { return STATUS; }

    /**
     * Accepts any value, including null or an empty string, and overwrites the previous one
     * without checks. Passing null clears the property.
     */
    public void setSTATUS(String value) { this.STATUS = value; }

    public String getSFCODE() {
        return SFCODE;
    }

    public void setSFCODE(String value) {
        this.SFCODE = value;
    }

    public String getBIRTHDAY() {
        return BIRTHDAY;
    }

    public void setBIRTHDAY(String value) {
        this.BIRTHDAY = value;
    }

    public String getNAME() { return NAME; }

    public void setNAME(String value) {
        this.NAME = value;
    }

    public String getGENDER() { return GENDER; }

    public void setGENDER(String value) {
        this.GENDER = value;
    }

    public String getMOTHER() { return MOTHER; }

    public void setMOTHER(String value) {
        this.MOTHER = value;
    }

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public String getMOTHERSFCODE() {
        return MOTHERSFCODE;
    }

    public void setMOTHERSFCODE(String value) {
        this.MOTHERSFCODE = value;
    }

    public String getMOTHERMOBILE() {
        return MOTHERMOBILE;
    }

    public void setMOTHERMOBILE(String value) { this.MOTHERMOBILE = value; }

    public String getPHOTO() {return PHOTO;}

    public void setPHOTO(String value) { this.PHOTO = value; }

    public String getRECEIVE_PHOTO() {return RECEIVE_PHOTO;}

    public void setRECEIVE_PHOTO(String value) { this.RECEIVE_PHOTO = value; }

    public String getINOCULATE_TIME() {
        return INOCULATE_TIME;
    }

    public void setINOCULATE_TIME(String value) {
        this.INOCULATE_TIME = value;
    }

    public String getORDER_ID() { return ORDER_ID; }

    public void setORDER_ID(String value) { this.ORDER_ID = value; }

    public String getORDER_STATUS() {
        return ORDER_STATUS;
    }

    public void setORDER_STATUS(String value) {
        this.ORDER_STATUS = value;
    }

    public String getORDER_FLOW() {
        return ORDER_FLOW;
    }

    public void setORDER_FLOW(String value) {
        this.ORDER_FLOW = value;
    }

    public String getHOS_ID() {
        return HOS_ID;
    }

    public void setHOS_ID(String value) {
        this.HOS_ID = value;
    }

    public String getHOS_NAME() { return HOS_NAME; }

    public void setHOS_NAME(String value) {
        this.HOS_NAME = value;
    }

    public String getDEPT_NAME() {
        return DEPT_NAME;
    }

    public void setDEPT_NAME(String value) { this.DEPT_NAME = value; }

    /**
     * 产品ID
     */
    public String getPRODUCT_ID() {
        return PRODUCT_ID;
    }
    /**
     * Stores the value exactly as given, with no trimming or normalising, so " 12" and "12" remain
     * different under equals.
     */
    public void setPRODUCT_ID(String value) {
        this.PRODUCT_ID = value;
    }

    /**
     * 产品名称
     */
    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }
    public void setPRODUCT_NAME(String value) {
        this.PRODUCT_NAME = value;
    }

    public String getPRODUCT_TYPE() {
        return PRODUCT_TYPE;
    }

    public void setPRODUCT_TYPE(String value) { this.PRODUCT_TYPE = value; }

    public String getAGENT_NAME() {return AGENT_NAME;}

    public void setAGENT_NAME(String value) { this.AGENT_NAME = value; }

    public String getRECEIVE_NAME() {return RECEIVE_NAME;}

    public void setRECEIVE_NAME(String value) { this.RECEIVE_NAME = value; }

    public String getRECEIVE_SFCODE() {return RECEIVE_SFCODE;}

    public void setRECEIVE_SFCODE(String value) { this.RECEIVE_SFCODE = value; }

    public String getRECEIVE_MOBILE() {return RECEIVE_MOBILE;}

    public void setRECEIVE_MOBILE(String value) { this.RECEIVE_MOBILE = value; }

    public String getRECEIVE_GENDER() {return RECEIVE_GENDER;}

    public void setRECEIVE_GENDER(String value) { this.RECEIVE_GENDER = value; }

    public String getRECEIVE_CARD_NUM() {return RECEIVE_CARD_NUM;}

    public void setRECEIVE_CARD_NUM(String value) { this.RECEIVE_CARD_NUM = value; }

    public String getRECEIVE_AGE() {return RECEIVE_AGE;}

    public void setRECEIVE_AGE(String value) { this.RECEIVE_AGE = value; }

    public String getRECEIVE_ADDR() {return RECEIVE_ADDR;}

    public void setRECEIVE_ADDR(String value) { this.RECEIVE_ADDR = value; }

    public String getGUARDIAN_NAME() {return GUARDIAN_NAME;}

    public void setGUARDIAN_NAME(String value) { this.GUARDIAN_NAME = value; }

    public String getGUARDIAN_MOBILE() {return GUARDIAN_MOBILE;}

    public void setGUARDIAN_MOBILE(String value) { this.GUARDIAN_MOBILE = value; }

    public String getGUARDIAN_SFCODE() {return GUARDIAN_SFCODE;}

    public void setGUARDIAN_SFCODE(String value) { this.GUARDIAN_SFCODE = value; }

    public String getIN_STIME() {return IN_STIME;}

    public void setIN_STIME(String value) { this.IN_STIME = value; }

    public String getIN_ETIME() {return IN_ETIME;}

    public void setIN_ETIME(String value) { this.IN_ETIME = value; }

    public String getPI_NUM() {return PI_NUM;}

    public void setPI_NUM(String value) { this.PI_NUM = value; }

    public String getPRODUCT_PRICE() {return PRODUCT_PRICE;}

    public void setPRODUCT_PRICE(String value) { this.PRODUCT_PRICE = value; }

    public String getORDER_NUM() {return ORDER_NUM;}

    public void setORDER_NUM(String value) { this.ORDER_NUM = value; }

    public String getHOS_LONGITUDE() {return HOS_LONGITUDE;}

    public void setHOS_LONGITUDE(String value) { this.HOS_LONGITUDE = value; }

    public String getHOS_LATITUDE() {return HOS_LATITUDE;}

    public void setHOS_LATITUDE(String value) { this.HOS_LATITUDE = value; }

    public String getDOCTOR_NAME() {return DOCTOR_NAME;}

    public void setDOCTOR_NAME(String value) { this.DOCTOR_NAME = value; }

    public String getDOCTOR_IMG() {return DOCTOR_IMG;}

    public void setDOCTOR_IMG(String value) { this.DOCTOR_IMG = value; }

    public String getDOCTOR_TITLE() {return DOCTOR_TITLE;}

    public void setDOCTOR_TITLE(String value) { this.DOCTOR_TITLE = value;}

    /**
     * Held as text rather than boolean, so any string is accepted. Boolean.parseBoolean on it
     * yields true only for "true" in any letter case, and false for everything else, including
     * null.
     */
    public String getPRODUCT_ISEXPERT() { return PRODUCT_ISEXPERT;}

    public void setPRODUCT_ISEXPERT(String value) {this.PRODUCT_ISEXPERT = value;}

    public String getORDER_CTIME() { return ORDER_CTIME;}

    public void setORDER_CTIME(String value) {this.ORDER_CTIME = value;}

    public String getVISIT_TIME() { return VISIT_TIME;}

    public void setVISIT_TIME(String value) {this.VISIT_TIME = value;}
}
