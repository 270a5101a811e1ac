/*
 * Response body for the sleep-record list, adding a record list to the base response fields;
 * SleepRecordCallback reads it from a 379 message.
 */
package com.obvavik.client.fragment;

import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSleepRecordResponse;

import java.util.ArrayList;

public class SleepRecordListResponse extends JkxResponseBase {
	private ArrayList<JkxSleepRecordResponse> sleepRecords;

	public ArrayList<JkxSleepRecordResponse> getSleepRecords() {
		return sleepRecords;
	}

	public void setSleepRecords(ArrayList<JkxSleepRecordResponse> sleepRecords) {
		this.sleepRecords = sleepRecords;
	}

}
