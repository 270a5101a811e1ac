/*
 * Read-only holder of nine body composition values, each returned as the raw stored string with no
 * conversion.
 */
package com.obvavik.client.rsp.obj;

/**
 * Body composition part of the composition report. Values may be "无" when not measured.
 */
public class BODYCOMPOSITIONResponse {
    private String FAT_BASICMETABOLISM;
    private String FAT_BMC;
    private String FAT_EXCEPTFAT;
    private String FAT_FAT;
    private String FAT_FIC;
    private String FAT_FOC;
    private String FAT_MUSCLE;
    private String FAT_PROTEIN;
    private String FAT_WATER;

    /**
     * Any value here may be a non-numeric marker rather than a number, so a caller that parses
     * these strings, for example with Double.parseDouble, must handle the NumberFormatException
     * that marker causes.
     */
    public String getFAT_BASICMETABOLISM() {
        return FAT_BASICMETABOLISM;
    }

    public String getFAT_BMC() {
        return FAT_BMC;
    }

    public String getFAT_EXCEPTFAT() {
        return FAT_EXCEPTFAT;
    }

    public String getFAT_FAT() {
        return FAT_FAT;
    }

    public String getFAT_FIC() {
        return FAT_FIC;
    }

    public String getFAT_FOC() {
        return FAT_FOC;
    }

    public String getFAT_MUSCLE() {
        return FAT_MUSCLE;
    }

    public String getFAT_PROTEIN() {
        return FAT_PROTEIN;
    }

    public String getFAT_WATER() {
        return FAT_WATER;
    }
}
