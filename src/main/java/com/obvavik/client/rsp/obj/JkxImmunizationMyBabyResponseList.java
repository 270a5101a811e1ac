/*
 * Adds a PAGE list of JkxImmunizationMyBabyResponse to JkxResponseBase. setPAGE keeps the caller's
 * list reference, so getPAGE returns that same list.
 */
package com.obvavik.client.rsp.obj;

import java.util.List;

public class JkxImmunizationMyBabyResponseList extends JkxResponseBase {
    private List<JkxImmunizationMyBabyResponse> PAGE;

    public List<JkxImmunizationMyBabyResponse> getPAGE() {
        return PAGE;
    }

    public void setPAGE(List<JkxImmunizationMyBabyResponse> PAGE) {
        this.PAGE = PAGE;
    }
}
