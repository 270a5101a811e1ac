package com.obvavik.client.rsp.obj;

/**
 * Remarks of the comprehensive examination report.
 */
public class COMMENTSResponse {
    private String DESC_CONTENT;

    public String getDESC_CONTENT() {
        return DESC_CONTENT;
    }
}
