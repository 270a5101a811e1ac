/*
 * Handles the confirm action of the sport popup opened for one exercise record. It stores the
 * chosen time and calories in the owning ExerciseRecordView's selectedRecords list, keyed by
 * record ID, and refreshes the owner's count badge. It writes straight into the owner's
 * package-private fields, and the owner's count rises only here, once per new ID.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.rsp.obj.JkxExerciseRecordResponse;
import com.obvavik.client.view.SportPopupWindow;

import java.util.ArrayList;

class ExercisePopupCallback implements SportPopupWindow.PopupWindowListenerCallback {
    final ExerciseRecordView owner;
    final JkxExerciseRecordResponse record;
    final SportPopupWindow popupWindow;

    ExercisePopupCallback(ExerciseRecordView owner, JkxExerciseRecordResponse record, SportPopupWindow popupWindow) {
        this.owner = owner;
        this.record = record;
        this.popupWindow = popupWindow;
    }

    @Override
    public void delete() {


    }

    @Override
    public void confirm(String mTime,String kCal) {
        //重复的不能提交
        if(owner.selectedRecords == null){
            owner.selectedRecords = new ArrayList<JkxExerciseRecordResponse>();
        }
        boolean found = false;
        // A repeat pick of the same ID overwrites its time and calories in place and does not
        // raise count, so two confirms for one exercise leave one entry.
        for(JkxExerciseRecordResponse selected:owner.selectedRecords){
            if(record.getID().equals(selected.getID())){
                found =true;
                selected.setKILOCALORIE(kCal);
                selected.setTIME_LENGTH(mTime);
            }
        }
        if(!found){
            // A fresh object holding only the ID, calories and time is stored rather than the list
            // row itself, so the selection and the displayed record stay separate.
            JkxExerciseRecordResponse newRecord = new JkxExerciseRecordResponse();
            newRecord.setID(record.getID());
            newRecord.setKILOCALORIE(kCal);
            newRecord.setTIME_LENGTH(mTime);
            owner.selectedRecords.add(newRecord);
            owner.count++;
        }
        // The badge is shown even for an update, with an unchanged count.
        owner.countView.setVisibility(View.VISIBLE);
        owner.countView.setText("" + owner.count);
        popupWindow.dismiss();

    }
}
