/*
 * Holds four string fields, HOS_ID, HOS_NAME, HOS_PIC and HOS_DESC, on top of what JkxResponseBase
 * carries, each with a plain getter and setter that store and return the reference unchanged.
 */
package com.obvavik.client.rsp.obj;

public class JkxVaccinationHosResponse extends JkxResponseBase {

	private String HOS_ID;
	private String HOS_NAME;
	private String HOS_PIC;
	 
	private String HOS_DESC;
 
	public String getHOS_PIC() {
		return HOS_PIC;
	}

	public void setHOS_PIC(String hOS_PIC) {
		HOS_PIC = hOS_PIC;
	}

	public String getHOS_DESC() {
		return HOS_DESC;
	}

	public void setHOS_DESC(String hOS_DESC) {
		HOS_DESC = hOS_DESC;
	}

	public String getHOS_NAME() {
		return HOS_NAME;
	}

	public void setHOS_NAME(String hOS_NAME) {
		HOS_NAME = hOS_NAME;
	}

	public String getHOS_ID() {
		return HOS_ID;
	}

	public void setHOS_ID(String hOS_ID) {
		HOS_ID = hOS_ID;
	}
 
}
