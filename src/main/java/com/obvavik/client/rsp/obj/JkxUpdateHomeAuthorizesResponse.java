/*
 * Carries one private RESULT string on top of JkxResponseBase, with a plain getter and setter.
 */
package com.obvavik.client.rsp.obj;

public class JkxUpdateHomeAuthorizesResponse extends JkxResponseBase{

    private String RESULT;

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String rESULT) {
        RESULT = rESULT;
    }

}
