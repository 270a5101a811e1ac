/*
 * Accumulates JkxMyEvaluationItemResponse items: each setMVALUATION call appends one item instead
 * of replacing the list.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;
import java.util.List;

public class JkxMyEvaluationDataResponse extends JkxResponseBase {

    private List<JkxMyEvaluationItemResponse> MVALUATION;

    public List<JkxMyEvaluationItemResponse> getMVALUATION() {
        return MVALUATION;
    }

    public void setMVALUATION(JkxMyEvaluationItemResponse my_mvaluation) {
        // Null is skipped and the list is created on first add, so the getter returns null until
        // then; a repeated item is added again.
        if(my_mvaluation!=null){
            if(MVALUATION==null){
                MVALUATION = new ArrayList<JkxMyEvaluationItemResponse>();
            }
            this.MVALUATION.add(my_mvaluation);
        }

    }
}
