/*
 * Holds one immunization record as plain string fields plus one nested ORDERBean. Each getter and
 * setter pair stores and returns its value unchanged. It extends JkxResponseBase, so whatever that
 * base holds travels with each record, and JkxMainImmunizationResponseList wraps a list of these
 * under PAGE.
 */
package com.obvavik.client.rsp.obj;

public class JkxMainImmunizationResponse extends JkxResponseBase {

	private String ID;
	private String HID;
	private String MOTHERSFCODE;//居住证号
	private String SFCODE;//身份证号
	private String BIRTHDAY;//出生
	private String INOC_DEPA;//疾控中心
	private String MOTHER;//    家长姓名
	private String NAME;//   小孩姓名
	private String GENDER;//-性别
	private String MOTHERMOBILE;
	/**
	 * IS_EXIST is kept as a String rather than a boolean, so any check on it must compare text,
	 * and it stays null when never set.
	 */
	private String IS_EXIST;
	
	/**
	 * ORDER stays null until setORDER is called, so callers reading its hospital or time fields
	 * need a null check first.
	 */
	private ORDERBean ORDER;

	/**
	 * ORDERBean is a static nested class, so it can be created without an outer instance; it
	 * carries four strings with no validation.
	 */
	public static class ORDERBean{
		private String HOS_ID;// 医院ID
        private String ORDER_CTIME;
        private String HOS_ADDRESS;
        private String HOS_NAME;// 医院名称
		public String getHOS_ID() {
			return HOS_ID;
		}
		public void setHOS_ID(String hOS_ID) {
			HOS_ID = hOS_ID;
		}
		public String getORDER_CTIME() {
			return ORDER_CTIME;
		}
		public void setORDER_CTIME(String oRDER_CTIME) {
			ORDER_CTIME = oRDER_CTIME;
		}
		public String getHOS_ADDRESS() {
			return HOS_ADDRESS;
		}
		public void setHOS_ADDRESS(String hOS_ADDRESS) {
			HOS_ADDRESS = hOS_ADDRESS;
		}
		public String getHOS_NAME() {
			return HOS_NAME;
		}
		public void setHOS_NAME(String hOS_NAME) {
			HOS_NAME = hOS_NAME;
		}
		
	}

	public String getSFCODE() {
		return SFCODE;
	}

	public void setSFCODE(String sFCODE) {
		SFCODE = sFCODE;
	}

	public String getBIRTHDAY() {
		return BIRTHDAY;
	}

	public void setBIRTHDAY(String bIRTHDAY) {
		BIRTHDAY = bIRTHDAY;
	}

	public String getINOC_DEPA() {
		return INOC_DEPA;
	}

	public void setINOC_DEPA(String iNOC_DEPA) {
		INOC_DEPA = iNOC_DEPA;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getGENDER() {
		return GENDER;
	}

	public void setGENDER(String gENDER) {
		GENDER = gENDER;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public ORDERBean getORDER() {
		return ORDER;
	}

	public void setORDER(ORDERBean oRDER) {
		ORDER = oRDER;
	}

	public String getHID() {
		return HID;
	}

	public void setHID(String hID) {
		HID = hID;
	}
   public String getIS_EXIST() {
		return IS_EXIST;
	}

	public void setIS_EXIST(String iS_EXIST) {
		IS_EXIST = iS_EXIST;
	}
	public String getMOTHER() {
		return MOTHER;
	}

	public void setMOTHER(String mOTHER) {
		MOTHER = mOTHER;
	}
	public String getMOTHERSFCODE() {
		return MOTHERSFCODE;
	}

	public void setMOTHERSFCODE(String mOTHERSFCODE) {
		MOTHERSFCODE = mOTHERSFCODE;
	}
	public String getMOTHERMOBILE() {
		return MOTHERMOBILE;
	}

	public void setMOTHERMOBILE(String mOTHERMOBILE) {
		MOTHERMOBILE = mOTHERMOBILE;
	}
}
