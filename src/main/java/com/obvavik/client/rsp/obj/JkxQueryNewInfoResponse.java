/*
 * Holds one article entry (ID, title, image, creation time, description and URL), all as unparsed
 * strings. It does not extend JkxResponseBase and is the element type collected by
 * JkxQueryNewInfoResponseList.
 */
package com.obvavik.client.rsp.obj;

public class JkxQueryNewInfoResponse {

	/**
	 * Every field is null until its setter runs, and no setter checks or trims its input.
	 */
	private String ARTICLE_ID;
	private String ARTICLE_TITLE;
	private String ARTICLE_IMG;
	private String ARTICLE_CTIME;
	private String ARTICLE_DESC;
	private String ARTICLE_URL;
	public String getARTICLE_ID() {
		return ARTICLE_ID;
	}
	public void setARTICLE_ID(String aRTICLE_ID) {
		ARTICLE_ID = aRTICLE_ID;
	}
	public String getARTICLE_TITLE() {
		return ARTICLE_TITLE;
	}
	public void setARTICLE_TITLE(String aRTICLE_TITLE) {
		ARTICLE_TITLE = aRTICLE_TITLE;
	}
	public String getARTICLE_IMG() {
		return ARTICLE_IMG;
	}
	public void setARTICLE_IMG(String aRTICLE_IMG) {
		ARTICLE_IMG = aRTICLE_IMG;
	}
	public String getARTICLE_CTIME() {
		return ARTICLE_CTIME;
	}
	public void setARTICLE_CTIME(String aRTICLE_CTIME) {
		ARTICLE_CTIME = aRTICLE_CTIME;
	}
	public String getARTICLE_DESC() {
		return ARTICLE_DESC;
	}
	public void setARTICLE_DESC(String aRTICLE_DESC) {
		ARTICLE_DESC = aRTICLE_DESC;
	}
	public String getARTICLE_URL() {
		return ARTICLE_URL;
	}
	public void setARTICLE_URL(String aRTICLE_URL) {
		ARTICLE_URL = aRTICLE_URL;
	}

	
}
