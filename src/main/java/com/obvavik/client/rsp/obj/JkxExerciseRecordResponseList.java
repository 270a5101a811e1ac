/*
 * Extends JkxResponseBase with a PAGE list of JkxExerciseRecordResponse and an IS_EXIST String.
 * Both start null and are set independently.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxExerciseRecordResponseList  extends JkxResponseBase{
	private ArrayList<JkxExerciseRecordResponse> PAGE;
	private String IS_EXIST;



	public String getIS_EXIST() {
		return IS_EXIST;
	}

	public void setIS_EXIST(String iS_EXIST) {
		IS_EXIST = iS_EXIST;
	}

	public ArrayList<JkxExerciseRecordResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxExerciseRecordResponse> pAGE) {
		PAGE = pAGE;
	}

}
