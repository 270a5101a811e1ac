/*
 * Serializable holder of twelve string fields describing one index entry, each with a plain getter
 * and setter and nothing derived. No check ties mIndexValue to mIndexMax or mIndexMin, so any
 * comparison is left to the caller and needs parsing first. For example, "7.5" against "6.1"
 * through Double.parseDouble gives 7.5 > 6.1, whereas comparing the raw strings would put "10"
 * before "9".
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes it and stops instances serialized before the change from
 * being read back.
 */
public class JkxHealthIndexResponse implements Serializable {
    private String IND_CTIME;
    private String IND_SOURCE;
    private String mIndexId;
    private String mIndexName;
    private String mIndexValue;
    private String mIndexMax;
    private String mIndexMin;
    private String mIndexUint;
    private String mIndexCode;
    private String mIndexTip;
    private String mIndexExp;
    private String mIndexUrl;

    public String getIND_SOURCE() {
        return IND_SOURCE;
    }

    public void setIND_SOURCE(String IND_SOURCE) {
        this.IND_SOURCE = IND_SOURCE;
    }

    public String getIND_CTIME() {
        return IND_CTIME;
    }

    public void setIND_CTIME(String IND_CTIME) {
        this.IND_CTIME = IND_CTIME;
    }

    /**
     * These accessors keep the m prefix right after get, so java.beans.Introspector reports the
     * property as mIndexId rather than indexId. The same holds for every mIndex pair below.
     */
    public String getmIndexId() {
        return mIndexId;
    }

    public void setmIndexId(String mIndexId) {
        this.mIndexId = mIndexId;
    }

    public String getmIndexName() {
        return mIndexName;
    }

    public void setmIndexName(String mIndexName) {
        this.mIndexName = mIndexName;
    }

    public String getmIndexValue() {
        return mIndexValue;
    }

    public void setmIndexValue(String mIndexValue) {
        this.mIndexValue = mIndexValue;
    }

    public String getmIndexMax() {
        return mIndexMax;
    }

    public void setmIndexMax(String mIndexMax) {
        this.mIndexMax = mIndexMax;
    }

    public String getmIndexMin() {
        return mIndexMin;
    }

    public void setmIndexMin(String mIndexMin) {
        this.mIndexMin = mIndexMin;
    }

    public String getmIndexUint() {
        return mIndexUint;
    }

    public void setmIndexUint(String mIndexUint) {
        this.mIndexUint = mIndexUint;
    }

    public String getmIndexCode() {
        return mIndexCode;
    }

    public void setmIndexCode(String mIndexCode) {
        this.mIndexCode = mIndexCode;
    }

    public String getmIndexTip() {
        return mIndexTip;
    }

    public void setmIndexTip(String mIndexTip) {
        this.mIndexTip = mIndexTip;
    }

    public String getmIndexExp() {
        return mIndexExp;
    }

    public void setmIndexExp(String mIndexExp) {
        this.mIndexExp = mIndexExp;
    }

    public String getmIndexUrl() {
        return mIndexUrl;
    }

    public void setmIndexUrl(String mIndexUrl) {
        this.mIndexUrl = mIndexUrl;
    }
}
