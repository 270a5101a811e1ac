/*
 * Opens a vaccination from the home page's preview list. The tapped position indexes the page's
 * vaccination adapter directly, and the item's URL goes to the page callback in a Bundle with a
 * title under code 8.
 */
package com.obvavik.client.uiframe;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obvavik.client.rsp.obj.JkxVaccinationResponse;

class VaccinationPreviewClickListener implements AdapterView.OnItemClickListener {
	final VaccinationHomePage page;

	VaccinationPreviewClickListener(VaccinationHomePage homePage) {
		this.page = homePage;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		JkxVaccinationResponse vaccination = (JkxVaccinationResponse) page.
				vaccinationAdapter.getItem(position);
		Bundle bundle = new Bundle();
		bundle.putString("title", "预防详情");
		bundle.putString("url", vaccination.getURL());

		page.callback.onPageResult(8, bundle);
	}

}
