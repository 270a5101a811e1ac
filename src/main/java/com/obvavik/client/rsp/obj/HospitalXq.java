/*
 * Holds one hospital item as four strings, TITLE, TYPE, URL and IMG, each with a plain getter and
 * setter that store or return the value unchanged, so any field not set stays null.
 */
package com.obvavik.client.rsp.obj;

public class HospitalXq {
    private String TITLE;
    private String TYPE;
    private String URL;
    private String IMG;

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }
}
