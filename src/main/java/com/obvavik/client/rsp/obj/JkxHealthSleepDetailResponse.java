/*
 * Wraps two lists of JkxHealthSleepRes entries, DAYTIME and NIGHT, plus an IS_EXIST string, on top
 * of whatever JkxResponseBase holds.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class JkxHealthSleepDetailResponse extends JkxResponseBase implements Serializable {
    private String IS_EXIST;
    private ArrayList<JkxHealthSleepRes> DAYTIME;
    private ArrayList<JkxHealthSleepRes> NIGHT;

    public String getIS_EXIST() {
        return IS_EXIST;
    }

    public void setIS_EXIST(String IS_EXIST) {
        this.IS_EXIST = IS_EXIST;
    }

    public ArrayList<JkxHealthSleepRes> getDAYTIME() {
        return DAYTIME;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getDAYTIME. NIGHT behaves the same way, and either list may stay null.
     */
    public void setDAYTIME(ArrayList<JkxHealthSleepRes> DAYTIME) {
        this.DAYTIME = DAYTIME;
    }

    public ArrayList<JkxHealthSleepRes> getNIGHT() {
        return NIGHT;
    }

    public void setNIGHT(ArrayList<JkxHealthSleepRes> NIGHT) {
        this.NIGHT = NIGHT;
    }

}
