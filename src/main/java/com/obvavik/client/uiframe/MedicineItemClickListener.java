/*
 * Reacts to a tap on one medicine shown by MedicineCatalogueView's adapter. It puts that
 * medicine's ID under the key id in a Bundle and reports it as action 4 through the owning view's
 * callback.
 */
package com.obvavik.client.uiframe;

import android.os.Bundle;
import android.view.View;

import com.obvavik.client.rsp.obj.JkxSelectMedicineResponse;

class MedicineItemClickListener implements View.OnClickListener {
    final MedicineCatalogueView.MedicineAdapter adapter;
    final JkxSelectMedicineResponse medicine;

    MedicineItemClickListener(MedicineCatalogueView.MedicineAdapter adapter, JkxSelectMedicineResponse medicine) {
        this.adapter = adapter;
        this.medicine = medicine;
    }

    @Override
    public void onClick(View v) {
        Bundle params =new Bundle();
        params.putString("id",medicine.getID());
        adapter.owner.callback.onPageResult(4,params);
    }
}
