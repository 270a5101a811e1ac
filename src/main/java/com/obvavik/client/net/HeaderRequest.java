/*
 * Adds a ClientInfo header to the shared request fields; header stays null until it is assigned.
 */
package com.obvavik.client.net;

public class HeaderRequest extends BaseRequest{
    public ClientInfo header;
}
