package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 * One past statistics period. IS_POPUPOUT is "true" while its advice list is shown expanded.
 */
public class HISTORYResponse {
    private String ID;
    private String TIME_SCOPE;
    private String IS_POPUPOUT;
    private ArrayList<ADVICEResponse> ADVICEList;

    public String getID() {
        return ID;
    }

    public String getTIME_SCOPE() {
        return TIME_SCOPE;
    }

    public String getIS_POPUPOUT() {
        return IS_POPUPOUT;
    }

    public void setIS_POPUPOUT(String IS_POPUPOUT) {
        this.IS_POPUPOUT = IS_POPUPOUT;
    }

    public ArrayList<ADVICEResponse> getADVICEList() {
        return ADVICEList;
    }
}
