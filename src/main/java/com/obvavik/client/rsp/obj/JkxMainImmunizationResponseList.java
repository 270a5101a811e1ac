/*
 * Carries one page of JkxMainImmunizationResponse records; PAGE holds the list reference exactly
 * as passed and is null until set.
 */
package com.obvavik.client.rsp.obj;

import java.util.List;

public class JkxMainImmunizationResponseList extends JkxResponseBase {

	 private List<JkxMainImmunizationResponse> PAGE;

	public List<JkxMainImmunizationResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(List<JkxMainImmunizationResponse> pAGE) {
		PAGE = pAGE;
	}
	 
	
}
