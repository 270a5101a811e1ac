/*
 * Forwards a tap on one record in a month's inner list to the page callback with code 4. It passes
 * the record at the tapped position from the month group captured when the row was bound.
 */
package com.obvavik.client.uiframe;

import android.view.View;
import android.widget.AdapterView;

import com.obvavik.client.bean.BindItem;

class BindItemClickListener
  implements android.widget.AdapterView.OnItemClickListener
{

  final com.obvavik.client.uiframe.BindListPage.MonthAdapter wiseBindLeftAdapter;
  final BindItem item;

  BindItemClickListener(com.obvavik.client.uiframe.BindListPage.MonthAdapter monthAdapter, BindItem bindItem)
  {
	  wiseBindLeftAdapter = monthAdapter;
    item = bindItem;
  }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		wiseBindLeftAdapter.getPage().callback.onPageResult(4, item.getList().get(position));

	}
}
