package com.obvavik.client.request.obj;

/**
 * Lists the selectable areas.
 */
public class AreaListRequest extends RequestBase {
}
