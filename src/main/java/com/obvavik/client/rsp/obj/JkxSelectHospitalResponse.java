/*
 * Carries one page of hospital results on top of the JkxResponseBase fields: a total count, page
 * number, page size, page total and the page's Hospital list. All paging values stay as the
 * strings they were set with. Nothing here relates them to each other or to the list length.
 * Hospital is a nested record of eleven String fields that is Serializable, so single entries can
 * be serialized on their own.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class JkxSelectHospitalResponse extends JkxResponseBase {
    /**
     * COUNT and TOTAL_PAGE are both stored as given and never derived. For example, COUNT "25"
     * with PAGE_SIZE "10" would need TOTAL_PAGE "3" supplied separately.
     */
    private String COUNT;
    private String PAGE_NO;//当前页
    private String PAGE_SIZE;//每页条数
    private String TOTAL_PAGE;//总页数
    /**
     * The list size is not checked against PAGE_SIZE, so the last page may hold fewer entries.
     */
    private ArrayList<Hospital> PAGE;

    public String getCOUNT() {
        return COUNT;
    }

    public String getPAGE_NO() {
        return PAGE_NO;
    }

    public String getPAGE_SIZE() {
        return PAGE_SIZE;
    }

    public String getTOTAL_PAGE() {
        return TOTAL_PAGE;
    }

    public ArrayList<Hospital> getPAGE() {
        return PAGE;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }

    public void setPAGE_NO(String PAGE_NO) {
        this.PAGE_NO = PAGE_NO;
    }

    public void setPAGE_SIZE(String PAGE_SIZE) {
        this.PAGE_SIZE = PAGE_SIZE;
    }

    public void setTOTAL_PAGE(String TOTAL_PAGE) {
        this.TOTAL_PAGE = TOTAL_PAGE;
    }

    /**
     * Replaces the whole list reference, unlike the appending setters of the list classes. Null is
     * accepted and later returned by getPAGE.
     */
    public void setPAGE(ArrayList<Hospital> PAGE) {
        this.PAGE = PAGE;
    }

    /**
     * Implements Serializable, and every field is a String, so the whole object graph of an entry
     * is serializable.
     */
    public static class Hospital implements Serializable {
        private String ID;//医院ID（主键）
        private String NAME; //医院名称
        /**
         * getTEL returns the raw string; splitting several numbers is left to the caller.
         */
        private String TEL; //医院电话，多个用英文的分号分隔
        private String ADDRESS; //医院地址
        private String TOTAL;  //医生总人数
        /**
         * LEVEL is kept as the raw code string, and no getter maps it to a meaning.
         */
        private String LEVEL; //是否是三甲(0,3代表三甲，1代表非三甲)
        private String TYPE;  //类型
        private String PIC; //图片
        private String SCORE; //评分
        /**
         * Coordinates are text with no range check, so they must be parsed before use.
         */
        private String LONGITUDE; //经度
        private String LATITUDE;//纬度

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getNAME() {
            return NAME;
        }

        public String getTEL() {
            return TEL;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public String getTOTAL() {
            return TOTAL;
        }

        public String getLEVEL() {
            return LEVEL;
        }

        public String getTYPE() {
            return TYPE;
        }

        public String getPIC() {
            return PIC;
        }

        public String getSCORE() {
            return SCORE;
        }

        public String getLONGITUDE() {
            return LONGITUDE;
        }

        public String getLATITUDE() {
            return LATITUDE;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public void setTEL(String TEL) {
            this.TEL = TEL;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public void setTOTAL(String TOTAL) {
            this.TOTAL = TOTAL;
        }

        public void setLEVEL(String LEVEL) {
            this.LEVEL = LEVEL;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public void setPIC(String PIC) {
            this.PIC = PIC;
        }

        public void setSCORE(String SCORE) {
            this.SCORE = SCORE;
        }

        public void setLONGITUDE(String LONGITUDE) {
            this.LONGITUDE = LONGITUDE;
        }

        public void setLATITUDE(String LATITUDE) {
            this.LATITUDE = LATITUDE;
        }

    }
}
