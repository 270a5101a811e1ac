package com.obvavik.client.rsp.obj;

/**
 * Holds a relation option with ID and NAME, plus a selection flag for the UI.
 */
public class JkxSignRelationResponse extends JkxResponseBase implements Comparable<JkxSignRelationResponse> {

	private String ID, NAME;

	/**
	 * The flag is a boxed Boolean that starts as false. Passing null to the setter makes the
	 * getter return null.
	 */
	private Boolean isSelected=false;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public Boolean getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(Boolean isSelected) {
		this.isSelected = isSelected;
	}

	@Override
	public int compareTo(JkxSignRelationResponse item) {
		// Orders numerically by ID, so "3" compared with "10" gives -7 and "3" sorts first. A null
		// or non-numeric ID throws NumberFormatException.
		return Integer.parseInt(getID())-Integer.parseInt(item.getID());
	}
}
