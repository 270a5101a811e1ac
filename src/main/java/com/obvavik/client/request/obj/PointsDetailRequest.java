package com.obvavik.client.request.obj;

/**
 * Lists the points details.
 */
public class PointsDetailRequest extends RequestBase {
}
