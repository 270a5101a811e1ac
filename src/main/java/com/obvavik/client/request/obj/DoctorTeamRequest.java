package com.obvavik.client.request.obj;

/**
 * Lists doctor teams by name and code.
 */
public class DoctorTeamRequest extends RequestBase {
    private String teamName;
    private String teamCode;

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }
}
