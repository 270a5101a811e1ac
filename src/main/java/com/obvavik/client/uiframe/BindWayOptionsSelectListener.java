/*
 * Reacts to a choice in the bind-way picker by reading the chosen Interval's picker text from the
 * owner's bindOptions, resetting the input field, and switching its hint and the barcode icon to
 * match.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.bean.Interval;
import com.obvavik.client.view.pickerview.MesureTimePickerView;

class BindWayOptionsSelectListener implements MesureTimePickerView.OnOptionsSelectListener {

	final JkxImmunizationAddBabyView owner;
	
	BindWayOptionsSelectListener(JkxImmunizationAddBabyView jkximmunizationaddbabyview) {
		owner = jkximmunizationaddbabyview;
	}

	@Override
	public void onOptionsSelect(int index, int i1, int i2) {
		String bindText = ((Interval)owner.bindOptions.get(index)).getPickerViewText();
		owner.hintView.setVisibility(View.VISIBLE);
		owner.llBindWay.setVisibility(View.VISIBLE);
		owner.llFetalTimes.setVisibility(View.GONE);
		owner.ivBarCode.setVisibility(View.GONE);
		// The typed value is cleared on every pick, so text entered for one method is not kept for
		// another. Text matching none of the three labels keeps the previous hint.
		owner.tvBindWay.setText("");
		if ("条形码".equals(bindText)) {
			owner.tvBindWay.setHint("请输入条形码");
			owner.ivBarCode.setVisibility(View.VISIBLE);
		} else if ("宝宝编码".equals(bindText)) {
			owner.tvBindWay.setHint("请输入宝宝编码");
		} else if ("母亲身份证号".equals(bindText)) {
			owner.tvBindWay.setHint("请输入母亲身份证号");
			owner.llFetalTimes.setVisibility(View.GONE);
		}
		owner.tvBind.setText(bindText);
	}
}
