package com.obvavik.client.request.obj;

/**
 * Queries diet records or project status.
 */
public class DataRecord04 extends RequestBase {
}
