/*
 * Groups three sub-responses, one per field, each set and read independently. Any of them can be
 * null when not supplied, so callers check each before use.
 */
package com.obvavik.client.rsp.obj;

/**
 * 骨质疏松检测 打勾参数
 */
public class JkxSelfHelpBOResponse {

    /**
     * The types of these three fields are declared elsewhere; this class only holds the
     * references.
     */
    private BOCURVEResponse BOCURVE;
    private BOANALYSISResponse BOANALYSIS;
    private BOCHANGECURVEResponse BOCHANGECURVE;

    public BOCURVEResponse getBOCURVE() {
        return BOCURVE;
    }

    public void setBOCURVE(BOCURVEResponse BOCURVE) {
        this.BOCURVE = BOCURVE;
    }

    public BOANALYSISResponse getBOANALYSIS() {
        return BOANALYSIS;
    }

    public void setBOANALYSIS(BOANALYSISResponse BOANALYSIS) {
        this.BOANALYSIS = BOANALYSIS;
    }

    public BOCHANGECURVEResponse getBOCHANGECURVE() {
        return BOCHANGECURVE;
    }

    public void setBOCHANGECURVE(BOCHANGECURVEResponse BOCHANGECURVE) {
        this.BOCHANGECURVE = BOCHANGECURVE;
    }
}
