/*
 * Holds seven sub-responses for one combined check, each with its own getter and setter and no
 * link between them. Fields stay null unless set, and the class adds no defaults, copying or
 * validation. It is the type used for the COMPREHENSIVE part of JkxSelfHelpDetailResponse.
 */
package com.obvavik.client.rsp.obj;

/**
 * 健康检测
 */
public class JkxSelfHelpCOMPREHENSIVEResponse {

    /**
     * The one- and multi-letter field names are also the accessor suffixes, so renaming a field
     * changes the getter and setter that callers use.
     */
    private HWResponse HW;
    private WHRResponse WHR;
    private BLOODPRESSUREResponse BLOODPRESSURE;
    private BLOODSUGARResponse BLOODSUGAR;
    private OXYGENResponse OXYGEN;
    private FATResponse FAT;
    /**
     * COMMENTS is held like the other parts and not derived from them. Setting a reading does not
     * update it.
     */
    private COMMENTSResponse COMMENTS;

    public COMMENTSResponse getCOMMENTS() {
        return COMMENTS;
    }

    public void setCOMMENTS(COMMENTSResponse COMMENTS) {
        this.COMMENTS = COMMENTS;
    }

    public OXYGENResponse getOXYGEN() {
        return OXYGEN;
    }

    public void setOXYGEN(OXYGENResponse OXYGEN) {
        this.OXYGEN = OXYGEN;
    }

    public BLOODSUGARResponse getBLOODSUGAR() {
        return BLOODSUGAR;
    }

    public void setBLOODSUGAR(BLOODSUGARResponse BLOODSUGAR) {
        this.BLOODSUGAR = BLOODSUGAR;
    }

    public BLOODPRESSUREResponse getBLOODPRESSURE() {
        return BLOODPRESSURE;
    }

    public void setBLOODPRESSURE(BLOODPRESSUREResponse BLOODPRESSURE) {
        this.BLOODPRESSURE = BLOODPRESSURE;
    }

    public WHRResponse getWHR() {
        return WHR;
    }

    public void setWHR(WHRResponse WHR) {
        this.WHR = WHR;
    }

    public FATResponse getFAT() {
        return FAT;
    }

    public void setFAT(FATResponse FAT) {
        this.FAT = FAT;
    }

    public HWResponse getHW() {
        return HW;
    }

    public void setHW(HWResponse HW) {
        this.HW = HW;
    }
}
