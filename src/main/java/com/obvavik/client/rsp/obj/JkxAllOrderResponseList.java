/*
 * Builds a list of JkxAllOrderResponse entries inside a JkxResponseBase reply.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxAllOrderResponseList extends JkxResponseBase {
	
	private ArrayList<JkxAllOrderResponse> mList;

	public ArrayList<JkxAllOrderResponse> getmList() {
		return mList;
	}
	/**
	 * Appends each non-null entry and creates the list on first use; getmList returns null until
	 * then.
	 */
	public void setmListJg(JkxAllOrderResponse jkxAllOrder)
	{
		if (jkxAllOrder!=null)
		{
			if (mList==null)
			{
				mList = new ArrayList<>();
			}
			mList.add(jkxAllOrder);
		}
	}
}
