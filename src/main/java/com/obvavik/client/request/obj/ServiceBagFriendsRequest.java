package com.obvavik.client.request.obj;

/**
 * Queries the friends of a service bag.
 */
public class ServiceBagFriendsRequest extends RequestBase {
}
