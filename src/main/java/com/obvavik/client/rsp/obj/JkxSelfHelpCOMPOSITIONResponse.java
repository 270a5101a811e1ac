/*
 * Holds five sub-responses side by side. Each is reached through its own getter and setter, and
 * none depends on another. A caller that reads any of them must allow for null, because no
 * constructor or default fills them in. The order of setter calls does not matter.
 */
package com.obvavik.client.rsp.obj;

/**
 * 身体成分 打勾参数
 */
public class JkxSelfHelpCOMPOSITIONResponse {

    /**
     * Field types come from classes declared elsewhere; this holder keeps only references to them.
     */
    private SHAPEResponse SHAPE;
    private BODYCOMPOSITIONResponse BODYCOMPOSITION;
    private OBESITYResponse OBESITY;
    private FATCURVEResponse FATCURVE;
    private PHYSICALEXAMINATIONResponse PHYSICALEXAMINATION;

    public FATCURVEResponse getFATCURVE() {
        return FATCURVE;
    }

    public void setFATCURVE(FATCURVEResponse FATCURVE) {
        this.FATCURVE = FATCURVE;
    }

    public OBESITYResponse getOBESITY() {
        return OBESITY;
    }

    public void setOBESITY(OBESITYResponse OBESITY) {
        this.OBESITY = OBESITY;
    }

    public SHAPEResponse getSHAPE() {
        return SHAPE;
    }

    public void setSHAPE(SHAPEResponse SHAPE) {
        this.SHAPE = SHAPE;
    }

    public BODYCOMPOSITIONResponse getBODYCOMPOSITION() {
        return BODYCOMPOSITION;
    }

    public void setBODYCOMPOSITION(BODYCOMPOSITIONResponse BODYCOMPOSITION) {
        this.BODYCOMPOSITION = BODYCOMPOSITION;
    }

    public PHYSICALEXAMINATIONResponse getPHYSICALEXAMINATION() {
        return PHYSICALEXAMINATION;
    }

    public void setPHYSICALEXAMINATION(PHYSICALEXAMINATIONResponse PHYSICALEXAMINATION) {
        this.PHYSICALEXAMINATION = PHYSICALEXAMINATION;
    }
}
