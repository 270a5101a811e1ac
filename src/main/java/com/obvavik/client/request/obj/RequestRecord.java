package com.obvavik.client.request.obj;

/**
 * Searches nearby pharmacies by keyword, as KeywordSearchRequest does.
 */
public class RequestRecord extends KeywordSearchRequest {
}
