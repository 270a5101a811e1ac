/*
 * Read-only blood pressure record. It serializes together with its advice list, because
 * DoctorAdviceResponse and ArrayList are also Serializable. BloodPressureItem collects these
 * records under a day.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A blood pressure record (SBP/DBP, TIME "yyyy-MM-dd HH:mm:ss") with the doctors' advice on it.
 * SEND_STATUS "1" means it was sent to the doctor.
 */
public class JkxSignBloodPressureRecordsResponse extends JkxResponseBase implements Serializable {
    private String ID;
    private String MEMBER_ID;
    private String NAME;
    private String SEX;
    private String AGE;
    /**
     * SBP, DBP and HEARTRATE are text, so callers parse them and must handle null or non-numeric
     * values.
     */
    private String SBP;
    private String DBP;
    private String HEARTRATE;
    private String DESC;
    private String STATUS;
    /**
     * The first ten characters of TIME have the same yyyy-MM-dd form as BloodPressureItem's date,
     * so TIME.substring(0, 10) gives the day a record belongs to.
     */
    private String TIME;
    private String SEND_STATUS;
    private String D_NAME;
    private String ADVICE;
    /**
     * Null until filled. It holds advice entries apart from the single D_NAME and ADVICE fields
     * above.
     */
    private ArrayList<DoctorAdviceResponse> mList;

    public String getID() {
        return ID;
    }

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public String getNAME() {
        return NAME;
    }

    public String getSEX() {
        return SEX;
    }

    public String getAGE() {
        return AGE;
    }

    public String getSBP() {
        return SBP;
    }

    public String getDBP() {
        return DBP;
    }

    public String getHEARTRATE() {
        return HEARTRATE;
    }

    public String getDESC() {
        return DESC;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getTIME() {
        return TIME;
    }

    public String getSEND_STATUS() {
        return SEND_STATUS;
    }

    public String getD_NAME() {
        return D_NAME;
    }

    public String getADVICE() {
        return ADVICE;
    }

    public ArrayList<DoctorAdviceResponse> getmList() {
        return mList;
    }
}
