package com.obvavik.client.rsp.obj;

/**
 * Blood oxygen curve of the oxygen report.
 */
public class BOCURVEResponse {
    private String BO_OXYGENLIST;

    public String getBO_OXYGENLIST() {
        return BO_OXYGENLIST;
    }
}
