/*
 * Holds one period record with eighteen String properties plus TIMES, a list of
 * JkxHYChildPeriodResponse sub-entries. Every accessor stores and returns values unchanged, with
 * no parsing or checks. Because TIMES is kept by reference, the list passed to setTIMES and the
 * one returned by getTIMES are the same object, and changes made through either reference are seen
 * by both. Each String property is null until set.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable with no declared serialVersionUID. The serialized form also includes each
 * JkxHYChildPeriodResponse in TIMES, which is Serializable as well, so changing either class
 * alters what can be read back.
 */
public class JkxHYPeriodResponse implements Serializable {

    /**
     * NS_OT and NS_RT are plain text with no format or range check, and neither is related to the
     * other by any code here.
     */
    private String NS_OT;
    /**
     * The price is kept as text. Convert it before doing arithmetic, for example new
     * java.math.BigDecimal("20.00") gives 20.00, and a non-numeric string throws
     * NumberFormatException.
     */
    private String NS_PRICE;
    private String NS_RT;
    private String NS_WEEK;
    /**
     * NS_PERIOD1 and NS_PERIOD2 are set independently. This NS_PERIOD2 is also not copied to, or
     * from, the NS_PERIOD2 of the child entries in TIMES.
     */
    private String NS_PERIOD1;
    private String NS_PERIOD2;
    private String LOCK_NO;
    /**
     * Stays null until setTIMES runs. An empty list and null are different states, so callers must
     * check for null before iterating.
     */
    private ArrayList<JkxHYChildPeriodResponse> TIMES;
    private String PICK_CARD;
    private String HOS_ID;
    private String HOS_NAME;
    private String DEPT_ID;
    private String DEPT_NAME;
    private String NS_ID;
    private String NS_NAME;
    private String NS_IMAGE;
    private String NS_SPECIALTY;
    private String NS_SUMMARY;
    private String NS_TITLE;

    public String getPICK_CARD() {
        return PICK_CARD;
    }

    public void setPICK_CARD(String value) {
        this.PICK_CARD = value;
    }


    public String getHOS_ID() {
        return HOS_ID;
    }

    public void setHOS_ID(String value) {
        this.HOS_ID = value;
    }

    public String getHOS_NAME() {
        return HOS_NAME;
    }

    public void setHOS_NAME(String value) {
        this.HOS_NAME = value;
    }

    public String getDEPT_ID() {
        return DEPT_ID;
    }

    public void setDEPT_ID(String value) {
        this.DEPT_ID = value;
    }

    public String getDEPT_NAME() {
        return DEPT_NAME;
    }

    public void setDEPT_NAME(String value) {
        this.DEPT_NAME = value;
    }

    public String getNS_ID() {
        return NS_ID;
    }

    public void setNS_ID(String value) {
        this.NS_ID = value;
    }

    public String getNS_NAME() {
        return NS_NAME;
    }

    public void setNS_NAME(String value) {
        this.NS_NAME = value;
    }

    public String getNS_IMAGE() {
        return NS_IMAGE;
    }

    public void setNS_IMAGE(String value) {
        this.NS_IMAGE = value;
    }

    public String getNS_TITLE() {
        return NS_TITLE;
    }

    public void setNS_TITLE(String value) {
        this.NS_TITLE = value;
    }

    public String getNS_SPECIALTY() {
        return NS_SPECIALTY;
    }

    public void setNS_SPECIALTY(String value) {
        this.NS_SPECIALTY = value;
    }

    public String getNS_SUMMARY() {
        return NS_SUMMARY;
    }

    public void setNS_SUMMARY(String value) {
        this.NS_SUMMARY = value;
    }

    public String getNS_PRICE() {
        return NS_PRICE;
    }

    public void setNS_PRICE(String value) {
        this.NS_PRICE = value;
    }

    public String getNS_RT() {
        return NS_RT;
    }

    public void setNS_RT(String value) {
        this.NS_RT = value;
    }

    public String getNS_WEEK() {
        return NS_WEEK;
    }

    public void setNS_WEEK(String value) {
        this.NS_WEEK = value;
    }

    public String getNS_PERIOD1() {
        return NS_PERIOD1;
    }

    public void setNS_PERIOD1(String value) {
        this.NS_PERIOD1 = value;
    }

    public String getNS_OT() {
        return NS_OT;
    }

    public void setNS_OT(String value) {
        this.NS_OT = value;
    }

    public String getNS_PERIOD2() {
        return NS_PERIOD2;
    }

    public void setNS_PERIOD2(String value) {
        this.NS_PERIOD2 = value;
    }

    public String getLOCK_NO() {
        return LOCK_NO;
    }

    public void setLOCK_NO(String value) {
        this.LOCK_NO = value;
    }

    /**
     * Returns the live list, not a copy. Adding or removing items changes this record. ArrayList
     * has no internal synchronisation, so concurrent writers need outside coordination.
     */
    public ArrayList<JkxHYChildPeriodResponse> getTIMES() {
        return TIMES;
    }

    /**
     * Keeps the caller's list reference rather than copying it. Passing null clears TIMES.
     */
    public void setTIMES(ArrayList<JkxHYChildPeriodResponse> value) {
        this.TIMES = value;
    }
}
