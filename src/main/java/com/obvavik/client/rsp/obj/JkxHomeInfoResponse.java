/*
 * Groups a Banner, a Hotinforation and an APK_SHA1_VALUE string on top of JkxResponseBase.
 * Hotinforation carries string counters and a list of New items, and each nested type is a static
 * class with plain accessors. The outer class has getters for BANNER and HOTINFORATION but no
 * setters, so those two fields stay null unless something writes the private fields directly, as a
 * reflection-based mapper can. APK_SHA1_VALUE is the only outer field with a setter.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxHomeInfoResponse extends JkxResponseBase {
    private Banner BANNER;
    private Hotinforation HOTINFORATION;
    private String APK_SHA1_VALUE;

    public String getAPK_SHA1_VALUE() {
        return APK_SHA1_VALUE;
    }

    public void setAPK_SHA1_VALUE(String APK_SHA1_VALUE) {
        this.APK_SHA1_VALUE = APK_SHA1_VALUE;
    }

    public Banner getBANNER() {
        return BANNER;
    }

    public Hotinforation getHOTINFORATION() {
        return HOTINFORATION;
    }

    /**
     * Static, so it can be created without an outer JkxHomeInfoResponse instance. It holds seven
     * strings with all getters before all setters. AV_ISMAJOR is a string rather than a boolean,
     * so callers must compare its text.
     */
    public static class Banner {
        private String AV_TEXT;
        private String AV_ISMAJOR;
        private String AV_URL;
        private String APP_NAME;
        private String AV_RESOURCE;
        private String AV_VERSION;
        private String AV_CTIME;

        public String getAV_TEXT() {
            return AV_TEXT;
        }

        public String getAV_ISMAJOR() {
            return AV_ISMAJOR;
        }

        public String getAV_URL() {
            return AV_URL;
        }

        public String getAPP_NAME() {
            return APP_NAME;
        }

        public String getAV_RESOURCE() {
            return AV_RESOURCE;
        }

        public String getAV_VERSION() {
            return AV_VERSION;
        }

        public String getAV_CTIME() {
            return AV_CTIME;
        }

        public void setAV_TEXT(String AV_TEXT) {
            this.AV_TEXT = AV_TEXT;
        }

        public void setAV_ISMAJOR(String AV_ISMAJOR) {
            this.AV_ISMAJOR = AV_ISMAJOR;
        }

        public void setAV_URL(String AV_URL) {
            this.AV_URL = AV_URL;
        }

        public void setAPP_NAME(String APP_NAME) {
            this.APP_NAME = APP_NAME;
        }

        public void setAV_RESOURCE(String AV_RESOURCE) {
            this.AV_RESOURCE = AV_RESOURCE;
        }

        public void setAV_VERSION(String AV_VERSION) {
            this.AV_VERSION = AV_VERSION;
        }

        public void setAV_CTIME(String AV_CTIME) {
            this.AV_CTIME = AV_CTIME;
        }
    }

    /**
     * Static element type for the PAGE list in Hotinforation. Its totalItems is a String, unlike
     * the int totalItems in JkxImmunizationMyBabyResponse, so it needs Integer.parseInt before any
     * arithmetic.
     */
    public static class New {
        private String totalItems;
        private String IMAGE;
        private String TITLE;
        private String ID;
        private String ABSTRACT;

        public String getTotalItems() {
            return totalItems;
        }

        public String getIMAGE() {
            return IMAGE;
        }

        public String getTITLE() {
            return TITLE;
        }

        public String getID() {
            return ID;
        }

        public String getABSTRACT() {
            return ABSTRACT;
        }

        public void setTotalItems(String totalItems) {
            this.totalItems = totalItems;
        }

        public void setIMAGE(String IMAGE) {
            this.IMAGE = IMAGE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setABSTRACT(String ABSTRACT) {
            this.ABSTRACT = ABSTRACT;
        }
    }

    /**
     * TOTAL_PAGE, PAGE_NO, PAGE_SIZE and COUNT are strings and are checked neither against each
     * other nor against the size of PAGE. For example, "3" becomes 3 via Integer.parseInt, while
     * null or "" makes that call throw NumberFormatException.
     */
    public static class Hotinforation {
        private String TOTAL_PAGE;
        private String PAGE_NO;
        private String PAGE_SIZE;
        private String COUNT;
        private ArrayList<New> PAGE;

        public String getTOTAL_PAGE() {
            return TOTAL_PAGE;
        }

        public String getPAGE_NO() {
            return PAGE_NO;
        }

        public String getPAGE_SIZE() {
            return PAGE_SIZE;
        }

        public String getCOUNT() {
            return COUNT;
        }

        public void setTOTAL_PAGE(String TOTAL_PAGE) {
            this.TOTAL_PAGE = TOTAL_PAGE;
        }

        public void setPAGE_NO(String PAGE_NO) {
            this.PAGE_NO = PAGE_NO;
        }

        public void setPAGE_SIZE(String PAGE_SIZE) {
            this.PAGE_SIZE = PAGE_SIZE;
        }

        public void setCOUNT(String COUNT) {
            this.COUNT = COUNT;
        }

        public ArrayList<New> getPAGE() {
            return PAGE;
        }

        /**
         * Keeps the caller's list reference, so getPAGE returns that same list and changes made
         * through either side are shared. PAGE stays null until this setter runs.
         */
        public void setPAGE(ArrayList<New> PAGE) {
            this.PAGE = PAGE;
        }
    }
}
