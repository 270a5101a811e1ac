/*
 * Carries a List of JkxBabyVaccinationRecordResponse in PAGE on a JkxResponseBase reply; setPAGE
 * keeps the given list itself, so later changes to it show through.
 */
package com.obvavik.client.rsp.obj;

import java.util.List;

public class JkxBabyVaccinationRecordResponseList extends JkxResponseBase {
	private List<JkxBabyVaccinationRecordResponse> PAGE ;

	public List<JkxBabyVaccinationRecordResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(List<JkxBabyVaccinationRecordResponse> pAGE) {
		PAGE = pAGE;
	}

	

	
	
}
