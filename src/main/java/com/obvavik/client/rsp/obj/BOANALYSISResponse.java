/*
 * Read-only holder of one oxygen value, its start and end time, a seconds count and two reading
 * lists, each returned as the raw stored string.
 */
package com.obvavik.client.rsp.obj;

/**
 * Blood oxygen analysis. The two lists are comma separated integer readings.
 */
public class BOANALYSISResponse {
    private String BO_OXYGEN;
    private String BO_BPMLIST;
    private String BO_OXYGENLIST;
    private String BO_STARTTIME;
    private String BO_ENDTIME;
    private String BO_SECONDCOUNT;

    public String getBO_OXYGEN() {
        return BO_OXYGEN;
    }

    /**
     * A caller must split this string on commas to get the readings; for example, "97,98,96"
     * yields three values.
     */
    public String getBO_BPMLIST() {
        return BO_BPMLIST;
    }

    public String getBO_OXYGENLIST() {
        return BO_OXYGENLIST;
    }

    public String getBO_STARTTIME() {
        return BO_STARTTIME;
    }

    public String getBO_ENDTIME() {
        return BO_ENDTIME;
    }

    public String getBO_SECONDCOUNT() {
        return BO_SECONDCOUNT;
    }
}
