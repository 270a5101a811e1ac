/*
 * Holds one pharmacy as string fields with plain accessors, except that setmPharmacyDistance turns
 * a raw number into display text before storing it. Coordinates stay strings and are never parsed
 * here. JkxNearbyPharmacyResponseList collects these objects.
 */
package com.obvavik.client.rsp.obj;

import java.text.DecimalFormat;

public class JkxNearbyPharmacyResponse {

    private String mCity;

    private String mPhoneNum;

    private String mLatitude;

    private String mLongitude;

    private String mUid;

    private String mPharmacyImage;

    private String mPharmacyName;

    private String mPharmacyAddress;

    /**
     * Holds the formatted text, such as 1.50km or 850m, not the raw number.
     */
    private String mPharmacyDistance;

    public String getmCity() {
        return mCity;
    }

    public void setmCity(String mCity) {
        this.mCity = mCity;
    }

    public String getmPhoneNum() {
        return mPhoneNum;
    }

    public void setmPhoneNum(String mPhoneNum) {
        this.mPhoneNum = mPhoneNum;
    }

    public String getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(String mLatitude) {
        this.mLatitude = mLatitude;
    }

    public String getmLongitude() {
        return mLongitude;
    }

    public void setmLongitude(String mLongitude) {
        this.mLongitude = mLongitude;
    }

    public String getmUid() {
        return mUid;
    }

    public void setmUid(String mUid) {
        this.mUid = mUid;
    }

    public String getmPharmacyImage() {
        return mPharmacyImage;
    }

    public void setmPharmacyImage(String mPharmacyImage) {
        this.mPharmacyImage = mPharmacyImage;
    }

    public String getmPharmacyName() {
        return mPharmacyName;
    }

    public void setmPharmacyName(String mPharmacyName) {
        this.mPharmacyName = mPharmacyName;
    }

    public String getmPharmacyAddress() {
        return mPharmacyAddress;
    }

    public void setmPharmacyAddress(String mPharmacyAddress) {
        this.mPharmacyAddress = mPharmacyAddress;
    }

    public String getmPharmacyDistance() {
        return mPharmacyDistance;
    }

    // Distance comes in metres; above 1000 it is shown in km with two decimals
    public void setmPharmacyDistance(String mPharmacyDistance) {
        // Null, the literal text null and an empty string all become 0 and so are stored as 0m;
        // any other non-numeric text makes parseDouble throw NumberFormatException.
        if (mPharmacyDistance == null || mPharmacyDistance.equals("null") || mPharmacyDistance.length() == 0)
            mPharmacyDistance = "0";
        String str = "";
        // Exactly 1000 stays in metres. For example, 1500 becomes 1.5 and is formatted as 1.50km,
        // and 1234 becomes 1.23km.
        if (Double.parseDouble(mPharmacyDistance) > 1000) {
            Double km = Double.parseDouble(mPharmacyDistance) / 1000.0;
            DecimalFormat df = new DecimalFormat("0.00");
            str = df.format(km) + "km";
        } else {
            // The metre branch keeps the input text as given, so 850.5 is stored as 850.5m;
            // passing a stored value such as 1.50km back in would fail to parse.
            str = mPharmacyDistance + "m";
        }
        this.mPharmacyDistance = str;
    }
}
