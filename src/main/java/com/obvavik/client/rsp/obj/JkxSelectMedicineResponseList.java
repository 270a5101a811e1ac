/*
 * Wraps a PAGE list of JkxSelectMedicineResponse entries on top of the JkxResponseBase fields. The
 * whole list is set and read as one reference.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxSelectMedicineResponseList extends JkxResponseBase {
    private ArrayList<JkxSelectMedicineResponse> PAGE;

    public ArrayList<JkxSelectMedicineResponse> getPAGE() {
        return PAGE;
    }

    public void setPAGE(ArrayList<JkxSelectMedicineResponse> PAGE) {
        this.PAGE = PAGE;
    }
}
