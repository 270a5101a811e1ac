package com.obvavik.client.rsp.obj;

/**
 * A drug picked from the price comparison list; its detail screen reads it from the shared data.
 */
public class DrugDetail {
}
