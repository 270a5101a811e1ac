/*
 * Extends JkxResponseBase with five strings describing a child: name, age, gender, image and
 * birthday. Age and birthday are stored separately and neither is derived from the other, so they
 * can disagree if only one is set.
 */
package com.obvavik.client.rsp.obj;

public class JkxBabyBindResponse extends JkxResponseBase {
	private String CHILD_NAME;
	private String CHILD_AGE;
	private String CHILD_GENDER;
	private String CHILD_IMG;
	private String CHILD_BIRTHDAY;
	public String getCHILD_NAME() {
		return CHILD_NAME;
	}
	public void setCHILD_NAME(String cHILD_NAME) {
		CHILD_NAME = cHILD_NAME;
	}
	public String getCHILD_AGE() {
		return CHILD_AGE;
	}
	public void setCHILD_AGE(String cHILD_AGE) {
		CHILD_AGE = cHILD_AGE;
	}
	public String getCHILD_GENDER() {
		return CHILD_GENDER;
	}
	public void setCHILD_GENDER(String cHILD_GENDER) {
		CHILD_GENDER = cHILD_GENDER;
	}
	public String getCHILD_IMG() {
		return CHILD_IMG;
	}
	public void setCHILD_IMG(String cHILD_IMG) {
		CHILD_IMG = cHILD_IMG;
	}
	public String getCHILD_BIRTHDAY() {
		return CHILD_BIRTHDAY;
	}
	public void setCHILD_BIRTHDAY(String cHILD_BIRTHDAY) {
		CHILD_BIRTHDAY = cHILD_BIRTHDAY;
	}
	
	
}
