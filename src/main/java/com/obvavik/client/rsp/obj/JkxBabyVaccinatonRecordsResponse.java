/*
 * Holds one child's record as returned to the client: names, parents' contacts and employers,
 * birth details, card data and creation details. Every field is a String with a plain getter and
 * setter, and there is no parsing, default or check, so each getter returns null until its setter
 * has been called. The fields are declared in three places in the class body, and several getters
 * read fields declared below them, which Java allows for instance fields used inside methods. It
 * extends JkxResponseBase, so it can be passed wherever that base type is expected.
 */
package com.obvavik.client.rsp.obj;

/**
 * 功能 类别  档案信息
 *
 */
public class JkxBabyVaccinatonRecordsResponse extends JkxResponseBase {


    /**
     * SFCODE is declared apart from the other fields, and nothing here links it to MOTHERSFCODE;
     * each one is set on its own.
     */
    private String SFCODE;

    public String getSFCODE() {
        return SFCODE;
    }

    public void setSFCODE(String SFCODE) {
        this.SFCODE = SFCODE;
    }

    /**
     * First block of fields. Setters store the given reference without trimming or validating it,
     * so an empty string stays empty rather than becoming null.
     */
    private String HABIADDRESS;
    private String FATHERMOBILE;
    private String MOTHERHB;
    private String MOTHERSFCODE;
    private String HABI_ID;
    private String CURDEPARTMENT;
    private String CREATEMAN;
    private String MOTHERMOBILE;
    private String MOTHERCORP;
    private String CREATESITE;
    private String FETUS;


    public String getHABIADDRESS() {
        return HABIADDRESS;
    }

    public void setHABIADDRESS(String HABIADDRESS) {
        this.HABIADDRESS = HABIADDRESS;
    }

    public String getFATHERMOBILE() {
        return FATHERMOBILE;
    }

    public void setFATHERMOBILE(String FATHERMOBILE) {
        this.FATHERMOBILE = FATHERMOBILE;
    }

    public String getMOTHERHB() {
        return MOTHERHB;
    }

    public void setMOTHERHB(String MOTHERHB) {
        this.MOTHERHB = MOTHERHB;
    }

    public String getMOTHERSFCODE() {
        return MOTHERSFCODE;
    }

    public void setMOTHERSFCODE(String MOTHERSFCODE) {
        this.MOTHERSFCODE = MOTHERSFCODE;
    }

    public String getHABI_ID() {
        return HABI_ID;
    }

    public void setHABI_ID(String HABI_ID) {
        this.HABI_ID = HABI_ID;
    }

    public String getCURDEPARTMENT() {
        return CURDEPARTMENT;
    }

    public void setCURDEPARTMENT(String CURDEPARTMENT) {
        this.CURDEPARTMENT = CURDEPARTMENT;
    }

    public String getCREATEMAN() {
        return CREATEMAN;
    }

    public void setCREATEMAN(String CREATEMAN) {
        this.CREATEMAN = CREATEMAN;
    }

    public String getMOTHERMOBILE() {
        return MOTHERMOBILE;
    }

    public void setMOTHERMOBILE(String MOTHERMOBILE) {
        this.MOTHERMOBILE = MOTHERMOBILE;
    }

    /**
     * getRESIDENCE reads a field declared in the later block; moving field declarations between
     * blocks changes nothing at runtime.
     */
    public String getRESIDENCE() {
        return RESIDENCE;
    }

    public void setRESIDENCE(String RESIDENCE) {
        this.RESIDENCE = RESIDENCE;
    }

    public String getFATHER() {
        return FATHER;
    }

    public void setFATHER(String FATHER) {
        this.FATHER = FATHER;
    }

    public String getBIRTHHOSPITALNAME() {
        return BIRTHHOSPITALNAME;
    }

    public void setBIRTHHOSPITALNAME(String BIRTHHOSPITALNAME) {
        this.BIRTHHOSPITALNAME = BIRTHHOSPITALNAME;
    }

    public String getCARDNO() {
        return CARDNO;
    }

    public void setCARDNO(String CARDNO) {
        this.CARDNO = CARDNO;
    }

    public String getMOTHER() {
        return MOTHER;
    }

    public void setMOTHER(String MOTHER) {
        this.MOTHER = MOTHER;
    }

    public String getFATHERCORP() {
        return FATHERCORP;
    }

    public void setFATHERCORP(String FATHERCORP) {
        this.FATHERCORP = FATHERCORP;
    }

    public String getNATI() {
        return NATI;
    }

    public void setNATI(String NATI) {
        this.NATI = NATI;
    }

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    /**
     * BIRTHDAY is a plain String and no date format is enforced here, so callers that parse it
     * must handle null and unexpected text themselves.
     */
    public String getBIRTHDAY() {
        return BIRTHDAY;
    }

    public void setBIRTHDAY(String BIRTHDAY) {
        this.BIRTHDAY = BIRTHDAY;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getSENSITIVITY() {
        return SENSITIVITY;
    }

    public void setSENSITIVITY(String SENSITIVITY) {
        this.SENSITIVITY = SENSITIVITY;
    }

    /**
     * The weight is kept as text with no unit or numeric form; converting it with
     * Double.parseDouble throws NumberFormatException on an empty string and NullPointerException
     * on null.
     */
    public String getBIRTHWEIGHT() {
        return BIRTHWEIGHT;
    }

    public void setBIRTHWEIGHT(String BIRTHWEIGHT) {
        this.BIRTHWEIGHT = BIRTHWEIGHT;
    }

    public String getCARDDATE() {
        return CARDDATE;
    }

    public void setCARDDATE(String CARDDATE) {
        this.CARDDATE = CARDDATE;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

 

    public String getCREATEDATE() {
        return CREATEDATE;
    }

    public void setCREATEDATE(String CREATEDATE) {
        this.CREATEDATE = CREATEDATE;
    }

 



    /**
     * Later block of fields. GENDER and TABU are declared here, and their accessors sit near the
     * end of the class rather than beside the others.
     */
    private String BIRTHDAY;
    private String NATI;
    private String CODE;
    private String GENDER;
    private String ADDRESS;
    private String TABU;
    private String RESIDENCE;
    private String MOTHER;
    private String FATHER;
    private String FATHERCORP;
    private String NAME;
    private String CARDNO;
    private String BIRTHHOSPITALNAME;
    private String BIRTHWEIGHT;
    private String CARDDATE;
    private String SENSITIVITY;
    private String CREATEDATE;

    /**
     * From here to the end, each accessor pair reads or writes exactly one field, drawing on both
     * blocks, with no side effects.
     */
    public String getFETUS() {
        return FETUS;
    }

    public void setFETUS(String FETUS) {
        this.FETUS = FETUS;
    }

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String GENDER) {
        this.GENDER = GENDER;
    }

    public String getTABU() {
        return TABU;
    }

    public void setTABU(String TABU) {
        this.TABU = TABU;
    }

    public String getMOTHERCORP() {
        return MOTHERCORP;
    }

    public void setMOTHERCORP(String MOTHERCORP) {
        this.MOTHERCORP = MOTHERCORP;
    }

    public String getCREATESITE() {
        return CREATESITE;
    }

    public void setCREATESITE(String CREATESITE) {
        this.CREATESITE = CREATESITE;
    }
}
