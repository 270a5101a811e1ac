/*
 * Holds the member, meal type, day and food id as write-only strings over RequestBase. A caller
 * sets only the fields its query uses, and the rest stay null.
 */
package com.obvavik.client.request.obj;

/**
 * Queries diet records or project status.
 */
public class DietRecordRequest extends RequestBase {
    private String memberId;
    private String mealType;
    private String day;
    private String foodId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }
}
