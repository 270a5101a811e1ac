/*
 * Holds one entry as three String properties with plain accessors. JkxHealthDiaryResponseList
 * gathers these entries in PAGE.
 */
package com.obvavik.client.rsp.obj;

public class JkxHealthDiaryResponse {
    /**
     * KILOCALORIE is text, so parse it before summing or comparing values.
     */
    private String KILOCALORIE;
    /**
     * Any string is accepted, and this class assigns no meaning to particular values.
     */
    private String IS_RECORD;
    private String RECORD_DATE;

    public String getKILOCALORIE() {
        return KILOCALORIE;
    }

    public void setKILOCALORIE(String KILOCALORIE) {
        this.KILOCALORIE = KILOCALORIE;
    }

    public String getIS_RECORD() {
        return IS_RECORD;
    }

    public void setIS_RECORD(String IS_RECORD) {
        this.IS_RECORD = IS_RECORD;
    }

    public String getRECORD_DATE() {
        return RECORD_DATE;
    }

    public void setRECORD_DATE(String RECORD_DATE) {
        this.RECORD_DATE = RECORD_DATE;
    }
}
