/*
 * Plain holder of seventeen string fields, each with its own getter and setter that store and
 * return the value unchanged. It neither extends JkxResponseBase nor implements Serializable, so
 * it carries no base class state and writing it with ObjectOutputStream throws
 * NotSerializableException. No field is derived from another, and none is checked.
 */
package com.obvavik.client.rsp.obj;

public class JkxHospitalDetailResponse {
    /**
     * ID is a String, so comparing two records needs equals rather than ==.
     */
    private String ID;
    private String NAME;
    private String IMAGE;
    private String SUMMARY;
    private String INTRODUCE;
    /**
     * TEL, ADDRESS and WEBSITE are kept exactly as set; the setters do no format check, trimming
     * or normalisation.
     */
    private String TEL;
    private String ADDRESS;
    private String WEBSITE;
    private String LEVEL;
    private String TYPE;
    private String MT_PROCESS;
    /**
     * MT_PROCESS, A_PROCESS and W_PROCESS are independent fields. Setting one leaves the others
     * untouched, and each stays null until its own setter runs.
     */
    private String A_PROCESS;
    private String W_PROCESS;
    private String HN;
    /**
     * AR_TOTAL and SHOP_DISTANCE are strings, so any numeric use needs parsing first. Compared as
     * text, "12" sorts before "9"; parsed, it sorts after.
     */
    private String AR_TOTAL;
    private String SHOP_DISTANCE;
    private String SHOP_PROFESSIONAL_FILED;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getIMAGE() {
        return IMAGE;
    }

    public void setIMAGE(String IMAGE) {
        this.IMAGE = IMAGE;
    }

    public String getSUMMARY() {
        return SUMMARY;
    }

    public void setSUMMARY(String SUMMARY) {
        this.SUMMARY = SUMMARY;
    }

    public String getINTRODUCE() {
        return INTRODUCE;
    }

    public void setINTRODUCE(String INTRODUCE) {
        this.INTRODUCE = INTRODUCE;
    }

    public String getTEL() {
        return TEL;
    }

    public void setTEL(String TEL) {
        this.TEL = TEL;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getWEBSITE() {
        return WEBSITE;
    }

    public void setWEBSITE(String WEBSITE) {
        this.WEBSITE = WEBSITE;
    }

    public String getLEVEL() {
        return LEVEL;
    }

    public void setLEVEL(String LEVEL) {
        this.LEVEL = LEVEL;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getMT_PROCESS() {
        return MT_PROCESS;
    }

    public void setMT_PROCESS(String MT_PROCESS) {
        this.MT_PROCESS = MT_PROCESS;
    }

    public String getA_PROCESS() {
        return A_PROCESS;
    }

    public void setA_PROCESS(String A_PROCESS) {
        this.A_PROCESS = A_PROCESS;
    }

    public String getW_PROCESS() {
        return W_PROCESS;
    }

    public void setW_PROCESS(String W_PROCESS) {
        this.W_PROCESS = W_PROCESS;
    }

    public String getHN() {
        return HN;
    }

    public void setHN(String HN) {
        this.HN = HN;
    }

    public String getAR_TOTAL() {
        return AR_TOTAL;
    }

    public void setAR_TOTAL(String AR_TOTAL) {
        this.AR_TOTAL = AR_TOTAL;
    }

    public String getSHOP_DISTANCE() {
        return SHOP_DISTANCE;
    }

    public void setSHOP_DISTANCE(String SHOP_DISTANCE) {
        this.SHOP_DISTANCE = SHOP_DISTANCE;
    }

    public String getSHOP_PROFESSIONAL_FILED() {
        return SHOP_PROFESSIONAL_FILED;
    }

    public void setSHOP_PROFESSIONAL_FILED(String SHOP_PROFESSIONAL_FILED) {
        this.SHOP_PROFESSIONAL_FILED = SHOP_PROFESSIONAL_FILED;
    }
}
