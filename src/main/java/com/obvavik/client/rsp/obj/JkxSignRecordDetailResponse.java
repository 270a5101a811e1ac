/*
 * Describes one record in a signed-service timeline. It covers the record's group status, whether
 * make-up or cancel buttons apply, creation time, IDs, notes and the request type. Every value is
 * a raw string code with plain accessors. Nothing is translated or defaulted, so unset fields read
 * as null and callers compare against the string codes listed beside each field.
 */
package com.obvavik.client.rsp.obj;

/**
 * 签约记录详情
 */
public class JkxSignRecordDetailResponse {


    private String SIGNED_STATUS;  //记录分组类别 0 普通 1 迟到早退 2 补记 3 撤销
    private String BTN_STATUS; //是否有补记、撤销按钮 0 没有 1 有
    private String CTIME; //创建时间
    private String SIGNED_ID; //签约ID
    private String DOCTOR_ID; //医生ID
    private String REMARKS; //咨询记录
    private String REASON; //签到补记与撤销理由
    private String TYPE; //补记、撤销等请求类型 0 没有 1 签到补记 2 撤销补记请求


    /**
     * Returns the stored code unchanged, for example "2" rather than a label. Callers must compare
     * by string.
     */
    public String getSIGNED_STATUS() {
        return SIGNED_STATUS;
    }

    public void setSIGNED_STATUS(String SIGNED_STATUS) {
        this.SIGNED_STATUS = SIGNED_STATUS;
    }

    public String getBTN_STATUS() {
        return BTN_STATUS;
    }

    public void setBTN_STATUS(String BTN_STATUS) {
        this.BTN_STATUS = BTN_STATUS;
    }

    public String getCTIME() {
        return CTIME;
    }

    public void setCTIME(String CTIME) {
        this.CTIME = CTIME;
    }

    public String getSIGNED_ID() {
        return SIGNED_ID;
    }

    public void setSIGNED_ID(String SIGNED_ID) {
        this.SIGNED_ID = SIGNED_ID;
    }

    public String getDOCTOR_ID() {
        return DOCTOR_ID;
    }

    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

    public String getREMARKS() {
        return REMARKS;
    }

    public void setREMARKS(String REMARKS) {
        this.REMARKS = REMARKS;
    }

    public String getREASON() {
        return REASON;
    }

    public void setREASON(String REASON) {
        this.REASON = REASON;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
