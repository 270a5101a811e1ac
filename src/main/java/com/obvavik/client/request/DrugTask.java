package com.obvavik.client.request;

import com.obvavik.client.net.BaseRequest;

/**
 * A request of the hospital filter screen, built by DrugRequestBuilder and sent like any other
 * BaseRequest.
 */
public class DrugTask extends BaseRequest {
}
