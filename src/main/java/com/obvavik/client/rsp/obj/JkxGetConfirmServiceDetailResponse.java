package com.obvavik.client.rsp.obj;

import java.io.Serializable;

/**
 * One service item (SPI_NAME) of a service bag (SP_NAME) to be confirmed.
 */
public class JkxGetConfirmServiceDetailResponse extends JkxResponseBase implements Serializable {
    private String SP_NAME;
    private String SPI_NAME;

    public String getSP_NAME() {
        return SP_NAME;
    }

    public String getSPI_NAME() {
        return SPI_NAME;
    }
}
