package com.obvavik.client.view.pickerview;

/**
 * Kinds of picker wheels.
 */
public class Constant {

    /** Wheels of a time picker: date and time, date only, or pregnancy weeks and days. */
    public enum Type {
        ALL, YEAR_MONTH_DAY, YUN_ZHOU
    }

    /** Wheels of an options picker: one wheel of measuring intervals or other choices. */
    public enum TypeW {
        TIME_INTERVAL
    }
}
