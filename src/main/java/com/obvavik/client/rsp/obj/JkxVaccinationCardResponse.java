package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 * A child's vaccination card. status "0" means there is no card, and msg says why.
 */
public class JkxVaccinationCardResponse extends JkxResponseBase {
    private String status;
    private String msg;
    private JkxAlreadyVaccinationCardResponse child;
    private ArrayList<JkxVaccinationCardItemResponse> inoclations;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public JkxAlreadyVaccinationCardResponse getChild() {
        return child;
    }

    public ArrayList<JkxVaccinationCardItemResponse> getInoclations() {
        return inoclations;
    }
}
