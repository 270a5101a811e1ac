package com.obvavik.client.request.obj;

/**
 * Lists the family members.
 */
public class FamilyPageRequest extends RequestBase {
}
