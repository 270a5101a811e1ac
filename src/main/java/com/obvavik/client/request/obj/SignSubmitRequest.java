/*
 * Carries the chosen agency and team ids, the friends as one JSON string, and the position, each
 * stored unchanged by its setter.
 */
package com.obvavik.client.request.obj;

/**
 * Submits a signing with the team, agency and friends (JSON).
 */
public class SignSubmitRequest extends RequestBase {
    private String agencyId;
    private String teamId;
    private String friendsJson;
    private String LONGITUDE;
    private String LATITUDE;

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * The caller builds the JSON text and this setter stores it as given, so malformed JSON is not
     * caught here.
     */
    public void setFriendsJson(String friendsJson) {
        this.friendsJson = friendsJson;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }
}
