/*
 * Holds one medicine entry as five String fields: id, manufacturer name, pack, trade name and
 * dosage form. The fields have plain accessors and no defaults.
 */
package com.obvavik.client.rsp.obj;

public class JkxSelectMedicineResponse {
    /**
     * The upper-case field names match those used by the paged list classes, such as PAGE.
     * Renaming them changes the accessor names that callers use.
     */
    private String ID;
    private String MANUFACTURER_NAME;
    private String PACK;
    private String TRADE_NAME;
    private String DOSAGE_FORM;

    public String getPACK() {
        return PACK;
    }

    public void setPACK(String PACK) {
        this.PACK = PACK;
    }

    public String getTRADE_NAME() {
        return TRADE_NAME;
    }

    public void setTRADE_NAME(String TRADE_NAME) {
        this.TRADE_NAME = TRADE_NAME;
    }

    public String getDOSAGE_FORM() {
        return DOSAGE_FORM;
    }

    public void setDOSAGE_FORM(String DOSAGE_FORM) {
        this.DOSAGE_FORM = DOSAGE_FORM;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMANUFACTURER_NAME() {
        return MANUFACTURER_NAME;
    }

    public void setMANUFACTURER_NAME(String MANUFACTURER_NAME) {
        this.MANUFACTURER_NAME = MANUFACTURER_NAME;
    }
}
