/*
 * One request type covers several diary actions, so each caller sets only the fields its action
 * needs and leaves the rest null. date and recordDate are separate fields, as are id and
 * exerciseId. timeLength and kilocalorie are strings kept as passed, with no unit conversion.
 */
package com.obvavik.client.request.obj;

/**
 * Queries, likes, updates or deletes sport diary entries.
 */
public class DiaryRequest extends RequestBase {
    private String id;
    private String memberId;
    private String date;
    private String recordDate;
    private String queryKey;
    private String exerciseId;
    private String timeLength;
    private String kilocalorie;

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public void setKilocalorie(String kilocalorie) {
        this.kilocalorie = kilocalorie;
    }
}
