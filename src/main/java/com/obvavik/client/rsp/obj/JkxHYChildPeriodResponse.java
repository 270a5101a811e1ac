/*
 * Holds one sub-entry of a JkxHYPeriodResponse TIMES list as three String properties with
 * unchecked accessors. Each property is null until it is set.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

public class JkxHYChildPeriodResponse implements Serializable {

    private String NS_SN;
    /**
     * JkxHYPeriodResponse also declares an NS_PERIOD2. The parent's copy and this one are separate
     * fields, and setting either leaves the other unchanged.
     */
    private String NS_PERIOD2;
    private String NS_DOCTORSEQ;

    public String getNS_SN() {
        return NS_SN;
    }

    public void setNS_SN(String value) {
        this.NS_SN = value;
    }

    public String getNS_PERIOD2() {
        return NS_PERIOD2;
    }

    public void setNS_PERIOD2(String value) {
        this.NS_PERIOD2 = value;
    }

    public String getNS_DOCTORSEQ() {
        return NS_DOCTORSEQ;
    }

    public void setNS_DOCTORSEQ(String value) {
        this.NS_DOCTORSEQ = value;
    }
}
