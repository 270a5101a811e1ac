package com.obvavik.client.request.obj;

/**
 * Lists the service bags.
 */
public class ServiceBagListRequest extends RequestBase {
}
