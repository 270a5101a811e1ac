/*
 * Holds one shop or hospital entry as plain String fields: target name, storage id, province,
 * score, description, picture, coordinates, id, level, specialty and distance. Values come in
 * through setters and go out through getters with no parsing or validation. The class does not
 * extend JkxResponseBase, so it carries only its own data and serves as the element type that
 * JkxSelectCollectHospitalResponseList gathers. Two getters differ from the rest because reading
 * them can change the field.
 */
package com.obvavik.client.rsp.obj;

public class JkxSelectCollectHospitalResponse {
    private String mTargetName;//所取对象名称,例如所收医院
    private String mC_ID;//仓储ID
    private String mShop_Province;//省
    private String mShop_Score;//得分
    private String mShop_Desc;//厂商描述信息
    private String mShop_Pic;//厂商图片
    /**
     * Longitude, latitude, score and distance are all text, so a caller that computes or compares
     * them must parse them and deal with null or non-numeric values itself.
     */
    private String mShop_Longitude;//经度
    private String mShop_Latitude;//纬度
    private String mShop_ID;//厂商ID
    private String mShop_Professional_Filed;//级别,专业领域,例如三甲
    private String mShop_Level;//级别,专业领域,例如三甲
    private String mShop_Distance;//距离

    public String getmC_ID() {
        return mC_ID;
    }

    public String getmShop_Province() {
        return mShop_Province;
    }

    public void setmShop_Province(String mShop_Province) {
        this.mShop_Province = mShop_Province;
    }

    public String getmShop_Score() {
        return mShop_Score;
    }

    public void setmShop_Score(String mShop_Score) {
        this.mShop_Score = mShop_Score;
    }

    public String getmShop_Desc() {
        return mShop_Desc;
    }

    public void setmShop_Desc(String mShop_Desc) {
        this.mShop_Desc = mShop_Desc;
    }

    public String getmShop_Pic() {
        return mShop_Pic;
    }

    public void setmShop_Pic(String mShop_Pic) {
        this.mShop_Pic = mShop_Pic;
    }

    public String getmShop_Longitude() {
        return mShop_Longitude;
    }

    public void setmShop_Longitude(String mShop_Longitude) {
        this.mShop_Longitude = mShop_Longitude;
    }

    public String getmShop_Latitude() {
        return mShop_Latitude;
    }

    public void setmShop_Latitude(String mShop_Latitude) {
        this.mShop_Latitude = mShop_Latitude;
    }

    public String getmShop_ID() {
        return mShop_ID;
    }

    public void setmShop_ID(String mShop_ID) {
        this.mShop_ID = mShop_ID;
    }

    public void setmC_ID(String mC_ID) {
        this.mC_ID = mC_ID;
    }

    public String getmTargetName() {
        return mTargetName;
    }

    public void setmTargetName(String mTargetName) {
        this.mTargetName = mTargetName;
    }

    /**
     * When the field is null or "", the getter writes "无" into it before returning. After one such
     * read, the field holds "无" for later reads too. Only a setter call can put null back.
     */
    public String getmShop_Professional_Filed() {
        if (mShop_Professional_Filed == null || mShop_Professional_Filed.equals("")) {
            mShop_Professional_Filed = "无";
        }
        return mShop_Professional_Filed;
    }

    public void setmShop_Professional_Filed(String mShop_Professional_Filed) {
        this.mShop_Professional_Filed = mShop_Professional_Filed;
    }

    /**
     * Same lazy default as the specialty getter: a null or empty level becomes "无" and stays
     * stored after the first read.
     */
    public String getmShop_Level() {
        if (mShop_Level == null || mShop_Level.equals("")) {
            mShop_Level = "无";
        }
        return mShop_Level;
    }

    public void setmShop_Level(String mShop_Level) {
        this.mShop_Level = mShop_Level;
    }

    public String getmShop_Distance() {
        return mShop_Distance;
    }

    public void setmShop_Distance(String mShop_Distance) {
        this.mShop_Distance = mShop_Distance;
    }
}
