/*
 * Handles a tap on one list row's phone icon by putting that row's TEL value into a Bundle under
 * "phoneNO" and passing it to the owning view's callback as result code 12.
 */
package com.obvavik.client.uiframe;

import android.os.Bundle;
import android.view.View;

import com.obvavik.client.rsp.obj.JkxVaccinationAreaSelectResponse;

class PhoneClickListener implements View.OnClickListener{
	final VaccinationAreaSelectView.AreaAdapter outer;
	final JkxVaccinationAreaSelectResponse k;
	PhoneClickListener(VaccinationAreaSelectView.AreaAdapter adapter,JkxVaccinationAreaSelectResponse response){
		outer = adapter;
		k = response;
	}
	
	@Override
	public void onClick(View v){
		Bundle b = new Bundle();
		b.putString("phoneNO", k.getTEL());
		outer.getOwner().callback.onPageResult(12, b);
		
	}
}
