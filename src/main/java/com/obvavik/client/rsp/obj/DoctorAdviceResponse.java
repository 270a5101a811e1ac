package com.obvavik.client.rsp.obj;

import java.io.Serializable;

/**
 * One doctor's advice on a record. E_STATUS "1" means the user has already rated it.
 */
public class DoctorAdviceResponse implements Serializable {
    private String ID;
    private String D_ID;
    private String D_NAME;
    private String ADVICE;
    private String E_STATUS;

    public String getID() {
        return ID;
    }

    public String getD_ID() {
        return D_ID;
    }

    public String getD_NAME() {
        return D_NAME;
    }

    public String getADVICE() {
        return ADVICE;
    }

    public String getE_STATUS() {
        return E_STATUS;
    }
}
