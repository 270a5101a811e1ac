/*
 * Adds a RequestBody payload to the shared request fields; body stays null until it is assigned.
 */
package com.obvavik.client.net;

public class BodyRequest extends BaseRequest{
    public RequestBody body;
}
