/*
 * Collects JkxUserEvaluationNewResponse records into the MVALUATION list, one record per setter
 * call.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;
import java.util.List;

public class JkxUserEvaluationDataResponse extends JkxResponseBase{

	private List<JkxUserEvaluationNewResponse> MVALUATION ;

	/**
	 * Returns null until a first non-null record has been added.
	 */
	public List<JkxUserEvaluationNewResponse> getMVALUATION() {
		return MVALUATION;
	}

	/**
	 * Despite its name this appends: a null argument is ignored, the list is created on first use,
	 * and each later call adds one more record in call order.
	 */
	public void setMVALUATION(JkxUserEvaluationNewResponse mVALUATION) {
	     if(null == mVALUATION){
	            return;
	        }

	        if(null == MVALUATION){
	            MVALUATION = new ArrayList<JkxUserEvaluationNewResponse>();
	        }
	        MVALUATION.add(mVALUATION);
	}
	
}
