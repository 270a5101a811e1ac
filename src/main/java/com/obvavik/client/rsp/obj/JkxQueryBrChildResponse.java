/*
 * Holds one archive or health-record entry as plain strings, with no logic beyond direct getters
 * and setters. It carries archive metadata (type, date, URL, name, content, image), a group of D_
 * fields and a parallel group of HT_ fields, plus the person's name, code, check date, hospital,
 * department, source and service id. It extends JkxResponseBase, so one object carries both the
 * base response fields and a single record rather than a list.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

/**
 * Serializable is declared here, but fields inherited from JkxResponseBase are written only if
 * JkxResponseBase is itself Serializable; if it is not, deserializing calls its no-arg constructor
 * and those fields come back as it sets them.
 */
public class JkxQueryBrChildResponse extends JkxResponseBase implements Serializable{

	/**
	 * The archive fields are raw strings, and ARCHIVES_DATE in particular is not parsed or
	 * checked.
	 */
	private String ARCHIVES_TYPE;
	private String ARCHIVES_DATE;
	private String ARCHIVES_URL;
	private String ARCHIVES_NAME;
	/**
	 * URL is a separate field from ARCHIVES_URL and ARCHIVES_IMG, and nothing copies one into
	 * another, so each must be set on its own.
	 */
	private String URL;
	private String ARCHIVES_CONTENT;
	private String WCH_ID;
	private String ARCHIVES_IMG;
	/**
	 * The D_ group has D_AE, D_RHG and D_FDATE with no HT_ counterparts, so code that handles both
	 * groups in the same way must treat those three separately.
	 */
	private String D_SYMPTOM;
	private String D_SIGNS;
	private String D_GUIDE;
	private String D_AE;
	private String D_MD;
	private String D_MUE;
	private String D_RHG;
	private String D_FTYPE;
	private String D_PS;
	private String D_TT;
	private String D_NFDATE;
	private String D_FDOCTOR;
	private String D_FDATE;
	private String D_VW;
	/**
	 * The HT_ group mirrors most of the D_ names, yet each field is stored and read on its own,
	 * and setting one group never fills the other.
	 */
	private String HT_MD;
	private String HT_MUE;
	private String HT_FTYPE;
	private String HT_PS;
	private String HT_TT;
	private String HT_NFDATE;
	private String HT_FDOCTOR;
	private String HT_GUIDE;
	private String HT_VW;
	private String HT_SYMPTOM;
	private String HT_SIGNS;
	/**
	 * ONAME is a separate field from the lower-case name field below, and each has its own
	 * accessors.
	 */
	private String ONAME;
	/**
	 * SERVICE_ID is plain text, and nothing here ties it to WCH_ID or any other id.
	 */
	private String SERVICE_ID;

	/**
	 * Every accessor returns or assigns its field directly, so null or empty strings pass through
	 * unchanged.
	 */
	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public String getARCHIVES_CONTENT() {
		return ARCHIVES_CONTENT;
	}

	public void setARCHIVES_CONTENT(String aRCHIVES_CONTENT) {
		ARCHIVES_CONTENT = aRCHIVES_CONTENT;
	}

	public String getWCH_ID() {
		return WCH_ID;
	}

	public void setWCH_ID(String wCH_ID) {
		WCH_ID = wCH_ID;
	}

	public String getARCHIVES_IMG() {
		return ARCHIVES_IMG;
	}

	public void setARCHIVES_IMG(String aRCHIVES_IMG) {
		ARCHIVES_IMG = aRCHIVES_IMG;
	}

	public String getONAME() {
		return ONAME;
	}

	public void setONAME(String oNAME) {
		ONAME = oNAME;
	}

	public String getHT_VW() {
		return HT_VW;
	}

	public void setHT_VW(String hT_VW) {
		HT_VW = hT_VW;
	}

	public String getHT_SYMPTOM() {
		return HT_SYMPTOM;
	}

	public void setHT_SYMPTOM(String hT_SYMPTOM) {
		HT_SYMPTOM = hT_SYMPTOM;
	}

	public String getHT_SIGNS() {
		return HT_SIGNS;
	}

	public void setHT_SIGNS(String hT_SIGNS) {
		HT_SIGNS = hT_SIGNS;
	}

	public String getHT_GUIDE() {
		return HT_GUIDE;
	}

	public void setHT_GUIDE(String hT_GUIDE) {
		HT_GUIDE = hT_GUIDE;
	}

	public String getHT_MD() {
		return HT_MD;
	}

	public void setHT_MD(String hT_MD) {
		HT_MD = hT_MD;
	}

	public String getHT_MUE() {
		return HT_MUE;
	}

	public void setHT_MUE(String hT_MUE) {
		HT_MUE = hT_MUE;
	}

	public String getHT_FTYPE() {
		return HT_FTYPE;
	}

	public void setHT_FTYPE(String hT_FTYPE) {
		HT_FTYPE = hT_FTYPE;
	}

	public String getHT_PS() {
		return HT_PS;
	}

	public void setHT_PS(String hT_PS) {
		HT_PS = hT_PS;
	}

	public String getHT_TT() {
		return HT_TT;
	}

	public void setHT_TT(String hT_TT) {
		HT_TT = hT_TT;
	}

	public String getHT_NFDATE() {
		return HT_NFDATE;
	}

	public void setHT_NFDATE(String hT_NFDATE) {
		HT_NFDATE = hT_NFDATE;
	}

	public String getHT_FDOCTOR() {
		return HT_FDOCTOR;
	}

	public void setHT_FDOCTOR(String hT_FDOCTOR) {
		HT_FDOCTOR = hT_FDOCTOR;
	}

	public String getD_FDATE() {
		return D_FDATE;
	}

	public void setD_FDATE(String d_FDATE) {
		D_FDATE = d_FDATE;
	}

	public String getD_VW() {
		return D_VW;
	}

	public void setD_VW(String d_VW) {
		D_VW = d_VW;
	}

	public String getD_SYMPTOM() {
		return D_SYMPTOM;
	}

	public void setD_SYMPTOM(String d_SYMPTOM) {
		D_SYMPTOM = d_SYMPTOM;
	}

	public String getD_SIGNS() {
		return D_SIGNS;
	}

	public void setD_SIGNS(String d_SIGNS) {
		D_SIGNS = d_SIGNS;
	}

	public String getD_GUIDE() {
		return D_GUIDE;
	}

	public void setD_GUIDE(String d_GUIDE) {
		D_GUIDE = d_GUIDE;
	}

	public String getD_AE() {
		return D_AE;
	}

	public void setD_AE(String d_AE) {
		D_AE = d_AE;
	}

	public String getD_MD() {
		return D_MD;
	}

	public void setD_MD(String d_MD) {
		D_MD = d_MD;
	}

	public String getD_MUE() {
		return D_MUE;
	}

	public void setD_MUE(String d_MUE) {
		D_MUE = d_MUE;
	}

	public String getD_RHG() {
		return D_RHG;
	}

	public void setD_RHG(String d_RHG) {
		D_RHG = d_RHG;
	}

	public String getD_FTYPE() {
		return D_FTYPE;
	}

	public void setD_FTYPE(String d_FTYPE) {
		D_FTYPE = d_FTYPE;
	}

	public String getD_PS() {
		return D_PS;
	}

	public void setD_PS(String d_PS) {
		D_PS = d_PS;
	}

	public String getD_TT() {
		return D_TT;
	}

	public void setD_TT(String d_TT) {
		D_TT = d_TT;
	}

	public String getD_NFDATE() {
		return D_NFDATE;
	}

	public void setD_NFDATE(String d_NFDATE) {
		D_NFDATE = d_NFDATE;
	}

	public String getD_FDOCTOR() {
		return D_FDOCTOR;
	}

	public void setD_FDOCTOR(String d_FDOCTOR) {
		D_FDOCTOR = d_FDOCTOR;
	}

	public String getSERVICE_ID() {
		return SERVICE_ID;
	}

	public void setSERVICE_ID(String sERVICE_ID) {
		SERVICE_ID = sERVICE_ID;
	}

	/**
	 * From here on the fields use lower-case names and camel-case accessors such as getSfcode,
	 * unlike the upper-case fields above; code that maps values by name has to match each spelling
	 * exactly.
	 */
	private String name;

	private String sfcode;

	private String type;

	/**
	 * The check date is a raw string with no format enforced.
	 */
	private String checkdate;

	private String hospital;

	private String department;
	/**
	 * SOURCE goes back to upper-case naming even though it sits among the lower-case fields.
	 */
	private String SOURCE;
	
	

	/**
	 * These lower-case accessors follow the same pattern as the rest: a direct read and a direct
	 * assignment, with no validation.
	 */
	public String getSfcode() {
		return sfcode;
	}

	public void setSfcode(String sfcode) {
		this.sfcode = sfcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCheckdate() {
		return checkdate;
	}

	public void setCheckdate(String checkdate) {
		this.checkdate = checkdate;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	/**
	 * The archive type getter and setter come late in the class but work on the same field as the
	 * other archive metadata declared at the top.
	 */
	public String getARCHIVES_TYPE() {
		return ARCHIVES_TYPE;
	}

	public void setARCHIVES_TYPE(String aRCHIVES_TYPE) {
		ARCHIVES_TYPE = aRCHIVES_TYPE;
	}

	public String getARCHIVES_DATE() {
		return ARCHIVES_DATE;
	}

	public void setARCHIVES_DATE(String aRCHIVES_DATE) {
		ARCHIVES_DATE = aRCHIVES_DATE;
	}

	public String getARCHIVES_URL() {
		return ARCHIVES_URL;
	}

	public void setARCHIVES_URL(String aRCHIVES_URL) {
		ARCHIVES_URL = aRCHIVES_URL;
	}

	public String getARCHIVES_NAME() {
		return ARCHIVES_NAME;
	}

	public void setARCHIVES_NAME(String aRCHIVES_NAME) {
		ARCHIVES_NAME = aRCHIVES_NAME;
	}

	public String getSOURCE() {
		return SOURCE;
	}

	public void setSOURCE(String sOURCE) {
		SOURCE = sOURCE;
	}
	
	


	
}
