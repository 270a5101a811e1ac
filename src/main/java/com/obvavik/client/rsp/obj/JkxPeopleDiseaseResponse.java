/*
 * Holds one entry as six strings with pass-through accessors and extends JkxResponseBase;
 * DRUG_NAME sits alongside the other fields in the same object.
 */
package com.obvavik.client.rsp.obj;

public class JkxPeopleDiseaseResponse extends JkxResponseBase {

    private String ID;//	AI		
    private String DISEASE_NAME;//	varchar	50
    private String DISEASE_IMG;
    private String SYMPTOM;
    /**
     * MORBIDITY_TIME is kept as text and never parsed here, so its format is whatever the setter
     * received.
     */
    private String MORBIDITY_TIME;
    /*药品字段*/
    private String DRUG_NAME;

    public String getMORBIDITY_TIME() {
        return MORBIDITY_TIME;
    }

    /**
     * Setters assign to this.X because each parameter shadows the field of the same name; without
     * this. the field would stay null.
     */
    public void setMORBIDITY_TIME(String MORBIDITY_TIME) {
        this.MORBIDITY_TIME = MORBIDITY_TIME;
    }

    public String getSYMPTOM() {
        return SYMPTOM;
    }

    public void setSYMPTOM(String SYMPTOM) {
        this.SYMPTOM = SYMPTOM;
    }

    public String getDISEASE_NAME() {
        return DISEASE_NAME;
    }

    public void setDISEASE_NAME(String DISEASE_NAME) {
        this.DISEASE_NAME = DISEASE_NAME;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDISEASE_IMG() {
        return DISEASE_IMG;
    }

    public void setDISEASE_IMG(String DISEASE_IMG) {
        this.DISEASE_IMG = DISEASE_IMG;
    }

    public String getDRUG_NAME() {
        return DRUG_NAME;
    }

    public void setDRUG_NAME(String DRUG_NAME) {
        this.DRUG_NAME = DRUG_NAME;
    }
}
