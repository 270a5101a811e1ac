package com.obvavik.client.rsp.obj;

/**
 * Blood oxygen change curve of the oxygen report.
 */
public class BOCHANGECURVEResponse {
    private String BO_CHANGEOXYGENLIST;

    public String getBO_CHANGEOXYGENLIST() {
        return BO_CHANGEOXYGENLIST;
    }
}
