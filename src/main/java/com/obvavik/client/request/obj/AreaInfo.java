/*
 * Stores an area selection as a plain bean with a getter and setter for each field and no parent
 * class, so it can be rebuilt from saved values one field at a time. The first three levels each
 * pair a name with an id, while the fourth level pairs a name with a JSON string instead of an id.
 * The setters accept any value without checks, so a caller can leave the levels inconsistent with
 * areaId.
 */
package com.obvavik.client.request.obj;

/**
 * An area choice kept in the preferences: the area itself, the province to district levels (ac1 to
 * ac4) and the location.
 */
public class AreaInfo {
    private String areaId;
    private String areaName;
    private String areaLevel;
    private String ac1;
    private String ac1Id;
    private String ac2;
    private String ac2Id;
    private String ac3;
    private String ac3Id;
    private String ac4;
    /**
     * Raw JSON text held as a String. This class never parses it, so callers must decode it
     * themselves.
     */
    private String ac4Json;
    /**
     * These are primitive floats, so an AreaInfo whose location was never set reports 0.0 for both
     * rather than null, and a real zero cannot be told apart from a missing value.
     */
    private float latitude;
    private float longitude;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaLevel(String areaLevel) {
        this.areaLevel = areaLevel;
    }

    public String getAreaLevel() {
        return areaLevel;
    }

    public void setAc1(String ac1) {
        this.ac1 = ac1;
    }

    public String getAc1() {
        return ac1;
    }

    public void setAc1Id(String ac1Id) {
        this.ac1Id = ac1Id;
    }

    public String getAc1Id() {
        return ac1Id;
    }

    public void setAc2(String ac2) {
        this.ac2 = ac2;
    }

    public String getAc2() {
        return ac2;
    }

    public void setAc2Id(String ac2Id) {
        this.ac2Id = ac2Id;
    }

    public String getAc2Id() {
        return ac2Id;
    }

    public void setAc3(String ac3) {
        this.ac3 = ac3;
    }

    public String getAc3() {
        return ac3;
    }

    public void setAc3Id(String ac3Id) {
        this.ac3Id = ac3Id;
    }

    public String getAc3Id() {
        return ac3Id;
    }

    public void setAc4(String ac4) {
        this.ac4 = ac4;
    }

    public String getAc4() {
        return ac4;
    }

    public void setAc4Json(String ac4Json) {
        this.ac4Json = ac4Json;
    }

    public String getAc4Json() {
        return ac4Json;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLongitude() {
        return longitude;
    }
}
