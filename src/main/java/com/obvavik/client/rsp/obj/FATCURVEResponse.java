package com.obvavik.client.rsp.obj;

/**
 * Fat rate curve of the composition report.
 */
public class FATCURVEResponse {
    private String FAT_FATRATE;

    public String getFAT_FATRATE() {
        return FAT_FATRATE;
    }
}
