/*
 * Groups three sub-responses under one object with independent getters and setters. Each reference
 * may be null, and nothing requires them to be set together.
 */
package com.obvavik.client.rsp.obj;

/**
 * 血压检测 打勾参数
 */
public class JkxSelfHelpBPResponse {

    /**
     * Only references are stored here. No copying or checks take place when a setter is called.
     */
    private BPMEASUREResponse BPMEASURE;
    private BPASSESSMENTResponse BPASSESSMENT;
    private BPCURVEResponse BPCURVE;

    public BPASSESSMENTResponse getBPASSESSMENT() {
        return BPASSESSMENT;
    }

    public void setBPASSESSMENT(BPASSESSMENTResponse BPASSESSMENT) {
        this.BPASSESSMENT = BPASSESSMENT;
    }

    public BPCURVEResponse getBPCURVE() {
        return BPCURVE;
    }

    public void setBPCURVE(BPCURVEResponse BPCURVE) {
        this.BPCURVE = BPCURVE;
    }

    public BPMEASUREResponse getBPMEASURE() {
        return BPMEASURE;
    }

    public void setBPMEASURE(BPMEASUREResponse BPMEASURE) {
        this.BPMEASURE = BPMEASURE;
    }
}
