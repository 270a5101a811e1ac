/*
 * Carries one constitution-type health result for a member, with body-type scores, personal
 * details and attached doctor advice. Several getters rewrite their own field when read. The score
 * getters, AGE and MILE replace null with "0". getSEX and getSTATUS replace codes with display
 * text. Because of this, values read after the first call are the converted ones, and setters are
 * the only way to put raw codes back. Doctor advice is collected one item at a time through
 * setmList.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class JkxSignQueryHealthKindResultResponse extends JkxResponseBase implements Serializable {

    /**
     * Every field is a String. Eight fields hold per-type scores that the getters default to "0",
     * except SPECIAL, which is returned as stored and may be null.
     */
    private String D_NAME, MEMBER_ID, D_ID, NAME, ID, ADVICE, DESC, AGE, SEX, MILE, GAS_WEAKNESS,// 气虚质
            SUN_WEAKNESS,// 阳虚质
            SHADE_WEAKNESS,// 阴虚质
            PHLEGM_DAMP,// 痰湿质
            DAMP_HOT,// 湿热质
            BOOD_STATIS,// 血瘀质
            GAS_STASIS,// 气郁质
            SPECIAL,// 特禀质
            STATUS, DEVICE, TIME, UPTIME, E_STATUS, URL;

    /**
     * Passed straight through, with no default and no mapping.
     */
    private String SEND_STATUS;

    public String getSEND_STATUS() {
        return SEND_STATUS;
    }

    public void setSEND_STATUS(String SEND_STATUS) {
        this.SEND_STATUS = SEND_STATUS;
    }

    /**
     * Stays null until the first non-null advice is added, so callers of getmList must handle
     * null.
     */
    private ArrayList<DoctorAdviceResponse> mList;

    public ArrayList<DoctorAdviceResponse> getmList() {
        return mList;
    }

    /**
     * This setter appends one advice item rather than replacing the list, and a null argument is
     * ignored.
     */
    public void setmList(DoctorAdviceResponse model) {
        if (model != null) {
            if (mList == null) {
                mList = new ArrayList<DoctorAdviceResponse>();
            }
            this.mList.add(model);
        }
    }

    public String getD_NAME() {
        return D_NAME;
    }

    public void setD_NAME(String d_NAME) {
        D_NAME = d_NAME;
    }

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String mEMBER_ID) {
        MEMBER_ID = mEMBER_ID;
    }

    public String getD_ID() {
        return D_ID;
    }

    public void setD_ID(String d_ID) {
        D_ID = d_ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String nAME) {
        NAME = nAME;
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getADVICE() {
        return ADVICE;
    }

    public void setADVICE(String aDVICE) {
        ADVICE = aDVICE;
    }

    public String getDESC() {
        return DESC;
    }

    public void setDESC(String dESC) {
        DESC = dESC;
    }

    public String getAGE() {
        // Only null is defaulted. An empty string is returned unchanged.
        if (AGE == null) {
            AGE = "0";
        }
        return AGE;
    }

    public void setAGE(String aGE) {
        AGE = aGE;
    }

    public String getSEX() {
        // The code is swapped for its label in place: "1" becomes "男" and "2" becomes "女". A
        // second call sees the label, matches neither branch and returns it as is. Any other
        // value, null included, is returned untouched.
        if ("1".equals(SEX)) {
            SEX = "男";
        } else if ("2".equals(SEX)) {
            SEX = "女";
        }
        return SEX;
    }

    public void setSEX(String sEX) {
        SEX = sEX;
    }

    public String getMILE() {
        // Null becomes "0". The unit of this value is not set here.
        if (MILE == null) {
            MILE = "0";
        }
        return MILE;
    }

    public void setMILE(String mILE) {
        MILE = mILE;
    }

    public String getGAS_WEAKNESS() {
        // The same null-to-"0" rule is applied by each score getter up to GAS_STASIS.
        if (GAS_WEAKNESS == null) {
            GAS_WEAKNESS = "0";
        }
        return GAS_WEAKNESS;
    }

    public void setGAS_WEAKNESS(String gAS_WEAKNESS) {
        GAS_WEAKNESS = gAS_WEAKNESS;
    }

    public String getSUN_WEAKNESS() {
        if (SUN_WEAKNESS == null) {
            SUN_WEAKNESS = "0";
        }
        return SUN_WEAKNESS;
    }

    public void setSUN_WEAKNESS(String sUN_WEAKNESS) {
        SUN_WEAKNESS = sUN_WEAKNESS;
    }

    public String getSHADE_WEAKNESS() {
        if (SHADE_WEAKNESS == null) {
            SHADE_WEAKNESS = "0";
        }
        return SHADE_WEAKNESS;
    }

    public void setSHADE_WEAKNESS(String sHADE_WEAKNESS) {
        SHADE_WEAKNESS = sHADE_WEAKNESS;
    }

    public String getPHLEGM_DAMP() {
        if (PHLEGM_DAMP == null) {
            PHLEGM_DAMP = "0";
        }
        return PHLEGM_DAMP;
    }

    public void setPHLEGM_DAMP(String pHLEGM_DAMP) {
        PHLEGM_DAMP = pHLEGM_DAMP;
    }

    public String getDAMP_HOT() {
        if (DAMP_HOT == null) {
            DAMP_HOT = "0";
        }
        return DAMP_HOT;
    }

    public void setDAMP_HOT(String dAMP_HOT) {
        DAMP_HOT = dAMP_HOT;
    }

    public String getBOOD_STATIS() {
        if (BOOD_STATIS == null) {
            BOOD_STATIS = "0";
        }
        return BOOD_STATIS;
    }

    public void setBOOD_STATIS(String bOOD_STATIS) {
        BOOD_STATIS = bOOD_STATIS;
    }

    public String getGAS_STASIS() {
        if (GAS_STASIS == null) {
            GAS_STASIS = "0";
        }
        return GAS_STASIS;
    }

    public void setGAS_STASIS(String gAS_STASIS) {
        GAS_STASIS = gAS_STASIS;
    }

    public String getSPECIAL() {
        // Unlike the other scores, SPECIAL has no "0" default.
        return SPECIAL;
    }

    public void setSPECIAL(String sPECIAL) {
        SPECIAL = sPECIAL;
    }

    public String getSTATUS() {
        // Null and empty STATUS skip all mapping and are returned as stored.
        if (STATUS != null && STATUS.length() > 0) {
            // split drops trailing empty parts. So "3," yields one part and maps like "3", while
            // ",3" yields two parts.
            String[] nStr = STATUS.split(",");
            // Two or more codes, such as "2,5", mean a mixed type and are stored as "兼夹质".
            if (nStr.length > 1) {
                STATUS = "兼夹质";
            } else {
                int status;
                try {
                    // A value that is not an integer, such as a label already stored by an earlier
                    // call, ends up in the catch. That is how a second call returns the mapped
                    // text instead of failing.
                    status = Integer.parseInt(nStr[0]);
                } catch (NumberFormatException e) {
                    // already converted to its display text by an earlier call
                    return STATUS;
                }
                // Codes 1 to 9 map to labels, so "3" becomes "阳虚质". Any other integer, such as "0"
                // or "12", leaves STATUS unchanged.
                switch (status) {
                    case 1:
                        STATUS = "平和质";
                        break;
                    case 2:
                        STATUS = "气虚质";
                        break;
                    case 3:
                        STATUS = "阳虚质";
                        break;
                    case 4:
                        STATUS = "阴虚质";
                        break;
                    case 5:
                        STATUS = "痰湿质";
                        break;
                    case 6:
                        STATUS = "湿热质";
                        break;
                    case 7:
                        STATUS = "血瘀质";
                        break;
                    case 8:
                        STATUS = "气郁质";
                        break;
                    case 9:
                        STATUS = "特禀质";
                        break;
                }
            }
        }
        return STATUS;
    }

    public void setSTATUS(String sTATUS) {
        STATUS = sTATUS;
    }

    public String getDEVICE() {
        return DEVICE;
    }

    public void setDEVICE(String dEVICE) {
        DEVICE = dEVICE;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String tIME) {
        TIME = tIME;
    }

    public String getUPTIME() {
        return UPTIME;
    }

    public void setUPTIME(String uPTIME) {
        UPTIME = uPTIME;
    }

    public String getE_STATUS() {
        return E_STATUS;
    }

    public void setE_STATUS(String e_STATUS) {
        E_STATUS = e_STATUS;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String uRL) {
        URL = uRL;
    }
}
