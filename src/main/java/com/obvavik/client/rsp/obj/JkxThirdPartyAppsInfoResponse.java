/*
 * Holds the four string values of one third-party app entry. Each setter stores its argument as
 * given, with no check for null or blank text, and the getter returns it unchanged;
 * JkxThirdPartyAppsInfoResponseList gathers these entries.
 */
package com.obvavik.client.rsp.obj;

public class JkxThirdPartyAppsInfoResponse extends JkxResponseBase{

    private String mTpaId;
    private String mTpaName;
    private String mTpaLogo;
    private String mTpaUrl;

    /**
     * Accessor names keep the field's m prefix after get or set, so callers must spell them
     * getmTpaId and setmTpaId, not getMTpaId.
     */
    public String getmTpaId() {
        return mTpaId;
    }

    public void setmTpaId(String mTpaId) {
        this.mTpaId = mTpaId;
    }

    public String getmTpaName() {
        return mTpaName;
    }

    public void setmTpaName(String mTpaName) {
        this.mTpaName = mTpaName;
    }

    public String getmTpaLogo() {
        return mTpaLogo;
    }

    public void setmTpaLogo(String mTpaLogo) {
        this.mTpaLogo = mTpaLogo;
    }

    public String getmTpaUrl() {
        return mTpaUrl;
    }

    public void setmTpaUrl(String mTpaUrl) {
        this.mTpaUrl = mTpaUrl;
    }
}
