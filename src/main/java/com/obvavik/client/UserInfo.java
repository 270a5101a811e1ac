package com.obvavik.client;

import android.os.Handler;

/**
 * The signed-in user, as the login and user-info answers fill it. Everything is null until set.
 */
public class UserInfo {
	public String sessionId;
	public String residentId;
	public String familyId;
	public String registerIm;
	public String password;
	public String name;
	public String photo;
	public String sex;
	public String age;
	public String phoneNumber;
	public String marriage;
	public String sfCard;
	public String education;
	public String profession;
	public String mail;
	public String medicalCard;
	public String city;
	public String province;
	public String address;
	public String memberLevel;
	public String residentGrowth;
	public String residentGrowthNext;
	public String residentPoint;
	public String residentOdDate;
	public String areaCode;
	public Handler titleHandler;
}
