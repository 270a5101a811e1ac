/*
 * Carries three strings, RESULT, ID and QR_CODE_STR, on top of JkxResponseBase, each with a getter
 * and setter that store and return the value unchanged. Nothing here interprets RESULT, and all
 * three fields start as null.
 */
package com.obvavik.client.rsp.obj;

public class JkxHealthyImmediatelyOpenedResponse extends JkxResponseBase {
    private String RESULT;
    private String ID;
    private String QR_CODE_STR;

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String RESULT) {
        this.RESULT = RESULT;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getQR_CODE_STR() {
        return QR_CODE_STR;
    }

    public void setQR_CODE_STR(String QR_CODE_STR) {
        this.QR_CODE_STR = QR_CODE_STR;
    }
}
