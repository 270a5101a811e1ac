package com.obvavik.client.request.obj;

/**
 * Picks a period of a doctor's schedule; setId sets the schedule.
 */
public class ScheduleRequest extends BookingRequest {

    public void setId(String id) {
        setScheduleId(id);
    }
}
