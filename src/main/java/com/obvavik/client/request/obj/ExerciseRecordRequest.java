package com.obvavik.client.request.obj;

/**
 * Queries or adds exercise records (the exercises as a JSON array).
 */
public class ExerciseRecordRequest extends RequestBase {
    private String queryKey;
    private String date;
    private String type;
    private String exercises;

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setExercises(String exercises) {
        this.exercises = exercises;
    }
}
