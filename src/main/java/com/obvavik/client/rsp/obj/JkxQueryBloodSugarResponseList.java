/*
 * Gathers JkxQueryBloodSugarResponse readings one at a time on top of the JkxResponseBase fields.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxQueryBloodSugarResponseList  extends JkxResponseBase{
		
		
		private ArrayList<JkxQueryBloodSugarResponse> mList;

		public ArrayList<JkxQueryBloodSugarResponse> getmList() {
			return mList;
		}

		/**
		 * Takes a single reading despite the parameter name, appends it and skips null; the list
		 * exists only after the first non-null add.
		 */
		public void setmList(JkxQueryBloodSugarResponse arrayList) {
			if (arrayList != null) {
				if (mList == null) {
					mList = new ArrayList<JkxQueryBloodSugarResponse>();
				}
				mList.add(arrayList);
			}
		}

	}
