package com.obvavik.client.rsp.obj;

/**
 * 心电图 打勾参数
 */
public class JkxSelfHelpECGResponse {
}
