/*
 * Copies the id and name of the chosen sign relation into the owner's relationId and extraText
 * whenever the selector changes.
 */
package com.obvavik.client.uiframe;

import android.view.View;
import android.widget.AdapterView;

import com.obvavik.client.rsp.obj.JkxSignRelationResponse;

class SignRelationSelectListener implements AdapterView.OnItemSelectedListener {
    final BabyBindView owner;

    SignRelationSelectListener(BabyBindView babybindview) {
        owner = babybindview;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
        // The position indexes owner.relations directly, so that list must match the selector
        // adapter's order. onNothingSelected keeps the previous values.
        owner.relationId = ((JkxSignRelationResponse)owner.relations.get(i)).getID();
        owner.extraText = ((JkxSignRelationResponse)owner.relations.get(i)).getNAME();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
