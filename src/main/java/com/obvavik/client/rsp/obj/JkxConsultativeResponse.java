/*
 * Holds one consultation conversation summary: the doctor and resident on each side, the message
 * routing ids, and the last message with its type, file, audio and location details. Every field
 * is a String with a plain getter and a setter that overwrites it. Nothing is parsed, checked or
 * defaulted, so unset fields read as null. It extends JkxResponseBase, which lets
 * JkxConsultativeResponseList store it in its base-typed list.
 */
package com.obvavik.client.rsp.obj;

/**
 *
 * 可议案列表的返回信息解析
 */
public class JkxConsultativeResponse extends JkxResponseBase {

    /**
     * 1-1医生档案主键
     */
    private String DOCTOR_ID;

    /**
     * 1-1医生名称
     */
    private String DOCTOR_NAME;

    /**
     * 1-1医生头像
     */
    private String DOCTOR_IMG;

    /**
     * 1-1会话居民名称
     */
    private String RESIDENT_NAME;

    /**
     * 1-1会话居民头像
     */
    private String RESIDENT_IMG;

    /**
     * 1-1会话居民档案主键
     */
    private String RESIDENT_ID;

    /**
     * 聊天句柄（或USERID）
     */
    private String MSG_TO;

    /**
     * 客户端ID
     */
    private String MSG_FROM;

    /**
     * 最后一句话内容
     */
    private String LAST_CONTENT;

    /**
     * 1.文字,3.音频,4.GPS
     */
    private String MSG_TYPE;

    /**
     * 文件URL
     */
    private String MSG_URL;

    /**
     * 文件名称
     */
    private String MSG_FILEAME;

    /**
     * 语音长度
     */
    private String MSG_AUDIOLENGTH;

    /**
     * 经度
     */
    private String MSG_LONGITUDE;

    /**
     * 纬度
     */
    private String MSG_LATITUDE;

    /**
     * 地点
     */
    private String MSG_ADDR;

    /**
     * @return DOCTOR_ID
     */
    public String getDOCTOR_ID() {
        // Returns null until setDOCTOR_ID is called, because no value is filled in locally.
        return DOCTOR_ID;
    }

    public void setDOCTOR_ID(String value) {
        this.DOCTOR_ID = value;
    }

    /**
     * @return DOCTOR_NAME
     */
    public String getDOCTOR_NAME() {
        return DOCTOR_NAME;
    }

    public void setDOCTOR_NAME(String value) {
        this.DOCTOR_NAME = value;
    }

    /**
     * @return DOCTOR_IMG
     */
    public String getDOCTOR_IMG() {
        return DOCTOR_IMG;
    }

    public void setDOCTOR_IMG(String value) {
        this.DOCTOR_IMG = value;
    }

    /**
     * @return RESIDENT_NAME
     */
    public String getRESIDENT_NAME() {
        return RESIDENT_NAME;
    }

    public void setRESIDENT_NAME(String value) {
        this.RESIDENT_NAME = value;
    }

    /**
     * @return RESIDENT_IMG
     */
    public String getRESIDENT_IMG() {
        return RESIDENT_IMG;
    }

    public void setRESIDENT_IMG(String value) {
        this.RESIDENT_IMG = value;
    }

    /**
     * @return RESIDENT_ID
     */
    public String getRESIDENT_ID() {
        return RESIDENT_ID;
    }

    public void setRESIDENT_ID(String value) {
        this.RESIDENT_ID = value;
    }

    /**
     * @return MSG_TO
     */
    public String getMSG_TO() {
        // MSG_TO and MSG_FROM are returned exactly as set. Swapping the two setter calls would
        // swap the ends of the conversation and raise no error.
        return MSG_TO;
    }

    public void setMSG_TO(String value) {
        this.MSG_TO = value;
    }

    /**
     * @return MSG_FROM
     */
    public String getMSG_FROM() {
        return MSG_FROM;
    }

    public void setMSG_FROM(String value) {
        this.MSG_FROM = value;
    }

    /**
     * @return LAST_CONTENT
     */
    public String getLAST_CONTENT() {
        return LAST_CONTENT;
    }

    public void setLAST_CONTENT(String value) {
        this.LAST_CONTENT = value;
    }

    /**
     * @return MSG_TYPE
     */
    public String getMSG_TYPE() {
        // The type is text, so a check for a given type must compare with a string such as "1"
        // using equals, not == and not an int.
        return MSG_TYPE;
    }

    public void setMSG_TYPE(String value) {
        this.MSG_TYPE = value;
    }

    /**
     * @return MSG_URL
     */
    public String getMSG_URL() {
        return MSG_URL;
    }

    public void setMSG_URL(String value) {
        this.MSG_URL = value;
    }

    /**
     * @return MSG_FILEAME
     */
    public String getMSG_FILEAME() {
        return MSG_FILEAME;
    }

    public void setMSG_FILEAME(String value) {
        this.MSG_FILEAME = value;
    }

    /**
     * @return MSG_AUDIOLENGTH
     */
    public String getMSG_AUDIOLENGTH() {
        // Audio length stays a string with no unit, and any numeric use needs parsing by the
        // caller.
        return MSG_AUDIOLENGTH;
    }

    public void setMSG_AUDIOLENGTH(String value) {
        this.MSG_AUDIOLENGTH = value;
    }

    /**
     * @return MSG_LONGITUDE
     */
    public String getMSG_LONGITUDE() {
        // Longitude and latitude are strings. Double.parseDouble on them throws
        // NumberFormatException for empty text and NullPointerException when unset.
        return MSG_LONGITUDE;
    }

    public void setMSG_LONGITUDE(String value) {
        this.MSG_LONGITUDE = value;
    }

    /**
     * @return MSG_LATITUDE
     */
    public String getMSG_LATITUDE() {
        return MSG_LATITUDE;
    }

    public void setMSG_LATITUDE(String value) {
        this.MSG_LATITUDE = value;
    }

    /**
     * @return MSG_ADDR
     */
    public String getMSG_ADDR() {
        return MSG_ADDR;
    }

    public void setMSG_ADDR(String value) {
        this.MSG_ADDR = value;
    }

    /**
     * MSG_SENDTIME is declared after all the other accessors but behaves like the other fields;
     * this class does not fix its text format.
     */
    private String MSG_SENDTIME;

    public String getMSG_SENDTIME() {
        return MSG_SENDTIME;
    }

    /**
     * The parameter shares the field's name, so the this qualifier is what makes the assignment
     * reach the field. Without it the parameter would be assigned to itself.
     */
    public void setMSG_SENDTIME(String MSG_SENDTIME) {
        this.MSG_SENDTIME = MSG_SENDTIME;
    }
}
