/*
 * Holds one hospital entry for a signed family-doctor team: name, address, ID, image path and
 * distance, all kept as strings. Only the distance getter adds logic; it fills in a missing value
 * when the field is read.
 */
package com.obvavik.client.rsp.obj;

/**
 * 签约家庭医生团队医院
 * 获取签约医院
 */
public class JkxSignHospitalResponse extends JkxResponseBase {

    private String BASEAGENCY_NAME; //医院名称
    private String BASEAGENCY_ADDRESS; //医院地址
    private String BASEAGENCY_ID;   //医院ID
    private String BASEAGENCY_URL;   //医院图片路径
    /**
     * Distance is kept as text with no unit set here.
     */
    private String DISTANCE;

    public String getBASEAGENCY_NAME() {
        return BASEAGENCY_NAME;
    }

    public void setBASEAGENCY_NAME(String BASEAGENCY_NAME) {
        this.BASEAGENCY_NAME = BASEAGENCY_NAME;
    }

    public String getBASEAGENCY_ADDRESS() {
        return BASEAGENCY_ADDRESS;
    }

    public void setBASEAGENCY_ADDRESS(String BASEAGENCY_ADDRESS) {
        this.BASEAGENCY_ADDRESS = BASEAGENCY_ADDRESS;
    }

    public String getBASEAGENCY_ID() {
        return BASEAGENCY_ID;
    }

    public void setBASEAGENCY_ID(String BASEAGENCY_ID) {
        this.BASEAGENCY_ID = BASEAGENCY_ID;
    }

    public String getBASEAGENCY_URL() {
        return BASEAGENCY_URL;
    }

    public void setBASEAGENCY_URL(String BASEAGENCY_URL) {
        this.BASEAGENCY_URL = BASEAGENCY_URL;
    }

    public String getDISTANCE() {
        // A null or zero-length distance is overwritten with "0" in the field itself, so after the
        // first read the stored value is "0" and not just the returned one.
        if (DISTANCE == null || DISTANCE.length() <= 0) {
            DISTANCE = "0";
        }
        return DISTANCE;
    }

    public void setDISTANCE(String DISTANCE) {
        this.DISTANCE = DISTANCE;
    }
}
