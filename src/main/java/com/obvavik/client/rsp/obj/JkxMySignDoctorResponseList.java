/*
 * Builds two separate lists of JkxSignDoctorResponse, mList and mNearList, one item per setter
 * call. Each setter appends rather than replaces.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxMySignDoctorResponseList extends JkxResponseBase {

    private ArrayList<JkxSignDoctorResponse> mList;
    private ArrayList<JkxSignDoctorResponse> mNearList;

    public ArrayList<JkxSignDoctorResponse> getmList() {
        return mList;
    }

    public void setmList(JkxSignDoctorResponse my_sign_doctor) {
        // Null is ignored and the list is created on first add, so getmList returns null until
        // then; setmNearList follows the same rule for mNearList.
        if(my_sign_doctor!=null){
            if(this.mList==null){
                this.mList = new ArrayList<JkxSignDoctorResponse>();
            }
            this.mList.add(my_sign_doctor);
        }
    }

    public ArrayList<JkxSignDoctorResponse> getmNearList() {
        return mNearList;
    }

    public void setmNearList(JkxSignDoctorResponse nearby_doctor) {
        if(nearby_doctor!=null){
            if(this.mNearList==null){
                this.mNearList = new ArrayList<JkxSignDoctorResponse>();
            }
            this.mNearList.add(nearby_doctor);
        }


    }
}
