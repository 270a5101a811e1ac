/*
 * One request shape covers listing, adding, editing and deleting mood entries; every field is
 * optional and stays null unless set.
 */
package com.obvavik.client.request.obj;

/**
 * Lists, adds, edits or deletes mood entries.
 */
public class MoodRequest extends RequestBase {
    private String id;
    private String memberId;
    private String type;
    private String content;
    private String date;

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The date is a plain string, and no format is enforced here.
     */
    public void setDate(String date) {
        this.date = date;
    }
}
