package com.obvavik.client.request.obj;

/**
 * Queries diet records or project status: setText1 sets the member, setText2 the meal type,
 * setText3 the day and setText4 the food.
 */
public class DataRecord04 extends RequestBase {
    private String memberId;
    private String mealType;
    private String day;
    private String foodId;

    public void setText1(String memberId) {
        this.memberId = memberId;
    }

    public void setText2(String mealType) {
        this.mealType = mealType;
    }

    public void setText3(String day) {
        this.day = day;
    }

    public void setText4(String foodId) {
        this.foodId = foodId;
    }
}
