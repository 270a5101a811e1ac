/*
 * Adds three string fields, IS_EXIST, IS_EXIST_HOS and HOS_ID, to JkxResponseBase with plain
 * accessors; the IS_ fields are typed String, not boolean, and nothing here checks their values.
 */
package com.obvavik.client.rsp.obj;

public class JkxVaccinationRecordResponse extends JkxResponseBase {
	private String IS_EXIST;
	private String IS_EXIST_HOS;
	private String HOS_ID;

	public String getIS_EXIST() {
		return IS_EXIST;
	}

	public void setIS_EXIST(String iS_EXIST) {
		IS_EXIST = iS_EXIST;
	}

	public String getIS_EXIST_HOS() {
		return IS_EXIST_HOS;
	}

	public void setIS_EXIST_HOS(String iS_EXIST_HOS) {
		IS_EXIST_HOS = iS_EXIST_HOS;
	}

	public String getHOS_ID() {
		return HOS_ID;
	}

	public void setHOS_ID(String hOS_ID) {
		HOS_ID = hOS_ID;
	}

}
