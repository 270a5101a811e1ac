/*
 * Wraps one page of self-help examination records; PAGE has no setter and is null until filled, so
 * check it before iterating.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 * One page of self-help examination records.
 */
public class JkxSelfHelpExaminationlistResponse extends JkxResponseBase {
    private ArrayList<JkxSelfHelpExaminationResponse> PAGE;

    public ArrayList<JkxSelfHelpExaminationResponse> getPAGE() {
        return PAGE;
    }
}
