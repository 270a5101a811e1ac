/*
 * Handles a choice in a two-option dialog for BindDeviceView. The chosen label goes into
 * deviceTypeView; index 0 sets deviceType "1", index 1 sets "2", and any other index keeps the old
 * value. The dialog then closes.
 */
package com.obvavik.client.uiframe;

import android.content.DialogInterface;

class GenderDialogListener implements DialogInterface.OnClickListener {
	final BindDeviceView owner;
	final String[] options;

	GenderDialogListener(BindDeviceView owner, String[] options) {
		this.owner = owner;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.deviceTypeView.setText(options[which]);
		if (which == 0)
			owner.deviceType = "1";
		if (which == 1)
			owner.deviceType = "2";
		dialog.dismiss();
	}
}
