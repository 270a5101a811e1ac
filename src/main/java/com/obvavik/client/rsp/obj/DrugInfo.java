package com.obvavik.client.rsp.obj;

import java.io.Serializable;

/**
 * A drug whose package insert is shown; passed to the insert screen in a Bundle.
 */
public class DrugInfo implements Serializable {
}
