/*
 * Read-only holder for body fat values: each getter returns its String field unchanged, so callers
 * parse any numbers themselves.
 */
package com.obvavik.client.rsp.obj;

/**
 * Body fat part of the comprehensive examination report.
 */
public class FATResponse {
    /**
     * No field has a setter, so each keeps the value the object was built with, or null if it was
     * never filled.
     */
    private String FAT_FIC;
    private String FAT_FOC;
    private String FAT_PROTEIN;
    private String FAT_BMC;
    private String MINFAT_FATRATE;
    private String FAT_FAT;
    private String FAT_MUSCLE;
    private String FAT_WATER;

    public String getFAT_FIC() {
        return FAT_FIC;
    }

    public String getFAT_FOC() {
        return FAT_FOC;
    }

    public String getFAT_PROTEIN() {
        return FAT_PROTEIN;
    }

    public String getFAT_BMC() {
        return FAT_BMC;
    }

    public String getMINFAT_FATRATE() {
        return MINFAT_FATRATE;
    }

    public String getFAT_FAT() {
        return FAT_FAT;
    }

    public String getFAT_MUSCLE() {
        return FAT_MUSCLE;
    }

    public String getFAT_WATER() {
        return FAT_WATER;
    }
}
