/*
 * Holds the signing record, team, type and reason details over RequestBase as write-only strings,
 * each null until set.
 */
package com.obvavik.client.request.obj;

/**
 * Cancels a family-doctor signing. setSignedId and setSignRecordId set the same signing record id.
 */
public class CancelSignRequest extends RequestBase {
    private String signedId;
    private String teamId;
    private String type;
    private String operateType;
    private String reasonId;
    private String reason;
    private String description;

    public void setSignedId(String signedId) {
        this.signedId = signedId;
    }

    /**
     * Stores into signedId just as setSignedId does, so the later call decides the value. For
     * example, setSignedId("a") followed by setSignRecordId("b") leaves "b".
     */
    public void setSignRecordId(String signedId) {
        this.signedId = signedId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    /**
     * reasonId and the free-text reason are separate fields, and setting one does not clear the
     * other.
     */
    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
