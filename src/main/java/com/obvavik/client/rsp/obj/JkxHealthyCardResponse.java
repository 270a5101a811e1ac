/*
 * Holds ten string values alongside whatever JkxResponseBase carries, among them SFCODE, MOBILE,
 * QR_CODE_STR, three image fields and two IS_ flags. Each getter and setter simply reads or
 * replaces its field.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

/**
 * The class is Serializable but extends JkxResponseBase, so the base class fields are written out
 * only if that base is itself Serializable. Otherwise they are rebuilt through the base's
 * no-argument constructor when the object is read.
 */
public class JkxHealthyCardResponse extends JkxResponseBase implements Serializable {
    private String ID;
    private String NAME;
    private String SFCODE;
    private String MOBILE;
    private String QR_CODE_STR;
    private String SFCODE_FRONT_IMG;
    private String SFCODE_CONTRARY_IMG;
    private String BANK_CARD_FRONT_IMG;
    /**
     * IS_EXIST and IS_DREDGE_WALLET are strings, not booleans. A test written as
     * constant.equals(getIS_EXIST()) copes with a null field, while getIS_EXIST().equals(constant)
     * throws NullPointerException when the field was never set.
     */
    private String IS_EXIST;
    private String IS_DREDGE_WALLET;

    public String getIS_DREDGE_WALLET() {
        return IS_DREDGE_WALLET;
    }

    public void setIS_DREDGE_WALLET(String IS_DREDGE_WALLET) {
        this.IS_DREDGE_WALLET = IS_DREDGE_WALLET;
    }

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

    public String getSFCODE() {
        return SFCODE;
    }

    public void setSFCODE(String SFCODE) {
        this.SFCODE = SFCODE;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getQR_CODE_STR() {
        return QR_CODE_STR;
    }

    public void setQR_CODE_STR(String QR_CODE_STR) {
        this.QR_CODE_STR = QR_CODE_STR;
    }

    public String getSFCODE_FRONT_IMG() {
        return SFCODE_FRONT_IMG;
    }

    public void setSFCODE_FRONT_IMG(String SFCODE_FRONT_IMG) {
        this.SFCODE_FRONT_IMG = SFCODE_FRONT_IMG;
    }

    public String getSFCODE_CONTRARY_IMG() {
        return SFCODE_CONTRARY_IMG;
    }

    public void setSFCODE_CONTRARY_IMG(String SFCODE_CONTRARY_IMG) {
        this.SFCODE_CONTRARY_IMG = SFCODE_CONTRARY_IMG;
    }

    public String getBANK_CARD_FRONT_IMG() {
        return BANK_CARD_FRONT_IMG;
    }

    public void setBANK_CARD_FRONT_IMG(String BANK_CARD_FRONT_IMG) {
        this.BANK_CARD_FRONT_IMG = BANK_CARD_FRONT_IMG;
    }

    public String getIS_EXIST() {
        return IS_EXIST;
    }

    public void setIS_EXIST(String IS_EXIST) {
        this.IS_EXIST = IS_EXIST;
    }

}
