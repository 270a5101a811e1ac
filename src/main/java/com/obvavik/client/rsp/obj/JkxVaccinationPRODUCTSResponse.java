/*
 * Adds five NS_ string fields to JkxResponseBase through plain getters and setters. NS_PRICE,
 * NS_SURPLUS and NS_TIME are kept as text with no parsing or checking here, and any field never
 * set reads back as null.
 */
package com.obvavik.client.rsp.obj;

public class JkxVaccinationPRODUCTSResponse extends JkxResponseBase {
	private String NS_PERIOD;
	private String NS_PRICE;
	private String NS_SURPLUS;
	private String NS_ID;
	private String NS_TIME;

	public String getNS_PERIOD() {
		return NS_PERIOD;
	}

	public void setNS_PERIOD(String nS_PERIOD) {
		NS_PERIOD = nS_PERIOD;
	}

	public String getNS_PRICE() {
		return NS_PRICE;
	}

	public void setNS_PRICE(String nS_PRICE) {
		NS_PRICE = nS_PRICE;
	}

	public String getNS_SURPLUS() {
		return NS_SURPLUS;
	}

	public void setNS_SURPLUS(String nS_SURPLUS) {
		NS_SURPLUS = nS_SURPLUS;
	}

	public String getNS_ID() {
		return NS_ID;
	}

	public void setNS_ID(String nS_ID) {
		NS_ID = nS_ID;
	}

	public String getNS_TIME() {
		return NS_TIME;
	}

	public void setNS_TIME(String nS_TIME) {
		NS_TIME = nS_TIME;
	}

}
