package com.obvavik.client.uiframe;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obvavik.client.rsp.obj.JkxVaccinationCardItemResponse;

class VaccinationItemClickListener implements AdapterView.OnItemClickListener {

    final VaccinationCardPage outerPage;

    VaccinationItemClickListener(VaccinationCardPage page) {
        outerPage = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the position directly as the row index, unlike HospitalAppointmentListPage. The item is sent
        // under the key "vaccination_card_detail" with message code 7.
        JkxVaccinationCardItemResponse vaccinationItem = outerPage.vaccinations.get(position);
        Bundle data = new Bundle();
        data.putSerializable("vaccination_card_detail", vaccinationItem);
        outerPage.callback.onPageResult(7, data);
    }

}
