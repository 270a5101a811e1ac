/*
 * Represents one system message: an order or shop reference, a status code, category title, type
 * code, text, time and detail link, all as Serializable strings. Accessors are plain, so codes are
 * never mapped to labels here, and unset fields read as null.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

/**
 * 消息列表
 */
public class JkxSystemMessageResponse implements Serializable {

    /**
     * STATUS and MSG_TYPE stay as string codes, so comparisons must use strings such as "1" and
     * not numbers.
     */
    private String ORDER_ID,//订单 ID
            SHOP_ID, STATUS,//已经失效 0,未使用 1, 已经使用 2, 已经到期 3
            MSG_CLASS_NAME,//消息分类标题
            MSG_TYPE, MSG_TEXT,//消息类型 1,2,3,4 电池异常、设备丢失、定时拨打、紧急呼叫
            MSG_CTIME,//消息时间
            MSG_URL;//消息详情链接

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String oRDER_ID) {
        ORDER_ID = oRDER_ID;
    }

    public String getSHOP_ID() {
        return SHOP_ID;
    }

    public void setSHOP_ID(String sHOP_ID) {
        SHOP_ID = sHOP_ID;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String sTATUS) {
        STATUS = sTATUS;
    }

    public String getMSG_CLASS_NAME() {
        return MSG_CLASS_NAME;
    }

    public void setMSG_CLASS_NAME(String mSG_CLASS_NAME) {
        MSG_CLASS_NAME = mSG_CLASS_NAME;
    }

    public String getMSG_TYPE() {
        return MSG_TYPE;
    }

    public void setMSG_TYPE(String mSG_TYPE) {
        MSG_TYPE = mSG_TYPE;
    }

    public String getMSG_TEXT() {
        return MSG_TEXT;
    }

    public void setMSG_TEXT(String mSG_TEXT) {
        MSG_TEXT = mSG_TEXT;
    }

    public String getMSG_CTIME() {
        return MSG_CTIME;
    }

    public void setMSG_CTIME(String mSG_CTIME) {
        MSG_CTIME = mSG_CTIME;
    }

    public String getMSG_URL() {
        return MSG_URL;
    }

    public void setMSG_URL(String mSG_URL) {
        MSG_URL = mSG_URL;
    }

}
