package com.obvavik.client.rsp.obj;

/**
 * The answer to a service bag query.
 */
public class JkxServiceBagResponseList extends JkxResponseBase {
}
