package com.obvavik.client.rsp.obj;

/**
 * Base of the server answers: the network layer parses each answer into the subclass the caller
 * asked for and hands it to ResponseListener.onResponse as this type.
 */
public class JkxResponseBase {
}
