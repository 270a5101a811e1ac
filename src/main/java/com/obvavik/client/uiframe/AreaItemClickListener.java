/*
 * Turns a tap on one area entry into a selection. onClick copies the entry's id, name and level
 * into a new AreaInfo. It marks the tapped text view as selected and no longer clickable, then
 * reports the AreaInfo to the owning page's callback with result code 4.
 */
package com.obvavik.client.uiframe;

import android.view.View;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.AreaInfo;
import com.obvavik.client.rsp.obj.JkxSelectAreaResponseChildNew;

/**
 * 省市列表项的点击监听器
 * 
 * @see android.view.View.OnClickListener
 */
class AreaItemClickListener implements View.OnClickListener {
	private final CitySelectPage page;
	/**
	 * The entry whose fields are reported; CitySelectPage.createCityView passes the same object it
	 * draws.
	 */
	private final JkxSelectAreaResponseChildNew area;
	private final TextView cityView;

	/**
	 * 构造函数
	 * 
	 * @param p
	 *            父视图
	 * @param childArea
	 *            省市项
	 * @param cv
	 *            省市显示文本
	 */
	AreaItemClickListener(CitySelectPage p, JkxSelectAreaResponseChildNew childArea, TextView cv) {
		page = p;
		area = childArea;
		cityView = cv;
	}

	/**
	 * 设置点击选定的城市，并通知回调
	 * 
	 * @param v
	 *            被点击的控件
	 */
	@Override
	public void onClick(View v) {
		AreaInfo info = new AreaInfo();
		info.setAreaId(area.getmChild_AREA_ID());
		info.setAreaName(area.getmChild_REA_NAME());
		info.setAreaLevel(area.getmChild_AREA_LEVEL());
		cityView.setBackgroundResource(R.drawable.bg_textview);
		cityView.setFocusable(false);
		cityView.setClickable(false);
		page.callback.onPageResult(4, info);
	}
}
