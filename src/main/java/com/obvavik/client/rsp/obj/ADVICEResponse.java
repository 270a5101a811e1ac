package com.obvavik.client.rsp.obj;

/**
 * A doctor's advice in a statistics period, with the visit it came from (doctor, time, hospital,
 * duty) and food advice.
 */
public class ADVICEResponse extends DoctorAdviceResponse {
    private String DCTN;
    private String TRGT;
    private String HOSP;
    private String DUTY;
    private String FOOD;

    public String getDCTN() {
        return DCTN;
    }

    public String getTRGT() {
        return TRGT;
    }

    public String getHOSP() {
        return HOSP;
    }

    public String getDUTY() {
        return DUTY;
    }

    public String getFOOD() {
        return FOOD;
    }
}
