/*
 * Holds six String values keyed by DISEASE_ID and ID. It extends JkxResponseBase and is marked
 * Serializable, so instances can be written with Java object serialization.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
 * removing or renaming members changes that value and stops previously serialized instances from
 * being read back.
 */
public class JkxDiseaseDetailResponse extends JkxResponseBase implements Serializable{

	private String MORBIDITY_TIME;
	private String DISEASE_ID;
	private String SYMPTOM;
	private String DISEASE_NAME;
	private String ID;
	private String DISEASE_IMG;
	
	
	
	
	public String getMORBIDITY_TIME() {
		return MORBIDITY_TIME;
	}
	public void setMORBIDITY_TIME(String mORBIDITY_TIME) {
		MORBIDITY_TIME = mORBIDITY_TIME;
	}
	public String getSYMPTOM() {
		return SYMPTOM;
	}
	public void setSYMPTOM(String sYMPTOM) {
		SYMPTOM = sYMPTOM;
	}
	public String getDISEASE_NAME() {
		return DISEASE_NAME;
	}
	public void setDISEASE_NAME(String dISEASE_NAME) {
		DISEASE_NAME = dISEASE_NAME;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getDISEASE_IMG() {
		return DISEASE_IMG;
	}
	public void setDISEASE_IMG(String dISEASE_IMG) {
		DISEASE_IMG = dISEASE_IMG;
	}
	public String getDISEASE_ID() {
		return DISEASE_ID;
	}
	public void setDISEASE_ID(String dISEASE_ID) {
		DISEASE_ID = dISEASE_ID;
	}
	
	
	
}
