/*
 * Holds one entry of a doctor's one-to-one chat list with a resident: ids, the resident's name,
 * image and mobile, and the last message with its type, media and location details plus two
 * timestamps. All fields are strings with plain accessors that store and return the reference
 * unchanged. Most fields are declared after the accessors, which Java permits. Unlike the
 * consultation summary, it does not extend JkxResponseBase.
 */
package com.obvavik.client.rsp.obj;

/**
 *
 * 获取医生与所有居民（1-1）聊天列表
 */
public class JkxConversationResponse {
    /**
     * 档案主键
     **/
    private String mDoctorId;

    public String getmDoctorId() {
        return mDoctorId;
    }

    public void setmDoctorId(String mDoctorId) {
        this.mDoctorId = mDoctorId;
    }

    public String getmResidentId() {
        return mResidentId;
    }

    public void setmResidentId(String mResidentId) {
        this.mResidentId = mResidentId;
    }

    public String getmResidentImage() {
        return mResidentImage;
    }

    public void setmResidentImage(String mResidentImage) {
        this.mResidentImage = mResidentImage;
    }

    public String getmResidentName() {
        return mResidentName;
    }

    public void setmResidentName(String mResidentName) {
        this.mResidentName = mResidentName;
    }

    public String getmLastContent() {
        return mLastContent;
    }

    public void setmLastContent(String mLastContent) {
        this.mLastContent = mLastContent;
    }

    /**
     * The type code is a string that is null until set, so check for null and compare with equals
     * before choosing which detail fields to read.
     */
    public String getmMessageType() {
        return mMessageType;
    }

    public void setmMessageType(String mMessageType) {
        this.mMessageType = mMessageType;
    }

    /**
     * Url is the one field without the m prefix, so its accessors are getUrl and setUrl. Its
     * setter needs this because the parameter shadows the field.
     */
    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getmAudioLength() {
        return mAudioLength;
    }

    public void setmAudioLength(String mAudioLength) {
        this.mAudioLength = mAudioLength;
    }

    public String getmLongitude() {
        return mLongitude;
    }

    public void setmLongitude(String mLongitude) {
        this.mLongitude = mLongitude;
    }

    public String getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(String mLatitude) {
        this.mLatitude = mLatitude;
    }

    public String getmAddress() {
        return mAddress;
    }

    public void setmAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public String getmMsgCreateTime() {
        return mMsgCreateTime;
    }

    /**
     * The create time and send time are kept apart; setting one never fills or reformats the
     * other.
     */
    public void setmMsgCreateTime(String mMsgCreateTime) {
        this.mMsgCreateTime = mMsgCreateTime;
    }

    public String getmMsgSendTime() {
        return mMsgSendTime;
    }

    public void setmMsgSendTime(String mMsgSendTime) {
        this.mMsgSendTime = mMsgSendTime;
    }

    /**
     * 档案主键
     **/
    private String mResidentId;
    /**
     * 居民头像 (带server地址)
     **/
    private String mResidentImage;
    /**
     * 居民名字
     **/
    private String mResidentName;
    /**
     * 最后聊天内容
     **/
    private String mLastContent;

    /**
     * 内容类型 0：文字，1：音频，2：GPS，3：健康服务消息，空为无上次聊天内容
     **/
    private String mMessageType;

    /**
     * URL
     **/
    private String Url;
    /**
     * 音频长度(在type为1情况下)
     **/
    private String mAudioLength;
    /**
     * 经度 (在type为2情况下)
     **/
    private String mLongitude;
    /**
     * 纬度 (在type为2情况下)
     **/
    private String mLatitude;
    /**
     * 地址 (在type为2情况下)
     **/
    private String mAddress;

    /**
     * 最后聊天记录的创建时间，yyyy-MM-dd hh:mi:ss
     **/
    private String mMsgCreateTime;

    /**
     * 发送时间: 字符串rq* 如果当天的话，格式为“hh:mm“，如果不是当天的话 格式为：“date yyyy-MM-dd hh:mm“
     **/
    private String mMsgSendTime;

    /**
     * 居民电话
     */
    private String mResidentMobile;

    /**
     * The mobile field and its accessors come last, after the other declarations, and like the
     * rest it is null until set.
     */
    public String getmResidentMobile() {
        return mResidentMobile;
    }

    public void setmResidentMobile(String mResidentMobile) {
        this.mResidentMobile = mResidentMobile;
    }
}
