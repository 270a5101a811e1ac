package com.obvavik.client.storage;

/**
 * The version code, and whether the guide mask of the home page (maskFirst1) and of the
 * immunization page (maskFirst2) is still to be shown.
 */
public class VersionInfo {
    private int versionCode;
    private boolean maskFirst1;
    private boolean maskFirst2;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isMaskFirst1() {
        return maskFirst1;
    }

    public void setMaskFirst1(boolean maskFirst1) {
        this.maskFirst1 = maskFirst1;
    }

    public boolean isMaskFirst2() {
        return maskFirst2;
    }

    public void setMaskFirst2(boolean maskFirst2) {
        this.maskFirst2 = maskFirst2;
    }
}
