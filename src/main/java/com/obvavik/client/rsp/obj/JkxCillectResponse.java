/*
 * Holds the single COUNT string of a collect reply, without extending JkxResponseBase.
 */
package com.obvavik.client.rsp.obj;

/**
 *
 * 收藏服务返回信息解析
 */
public class JkxCillectResponse {

	private String COUNT;
	
	 /**
     * 1为收藏成功 0为已经收藏
     *
     * @return
     */
	public String getCOUNT() {
		return COUNT;
	}
	
	public void setCOUNT(String value) {
		this.COUNT = value;
	}

}
