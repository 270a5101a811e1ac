/*
 * Builds one fix from a comma setting; unlike the real SDK, which fills province and district
 * itself, it takes them from the address text by pattern.
 */
package com.baidu.location;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Baidu location SDK's BDLocation: one fix, read from the setting
 * "latitude,longitude,city,address". Province and district are taken from the address text.
 */
public class BDLocation {
	private static final Pattern PROVINCE = Pattern.compile("^(.+?(?:省|自治区))");
	private static final Pattern DISTRICT = Pattern.compile("^(.+?(?:区|县|市))");

	private final double latitude;
	private final double longitude;
	private String city;
	private String address;
	private String province;
	private String district;

	BDLocation(String setting, boolean withAddress) {
		String[] parts = setting.split(",", 4);
		latitude = Double.parseDouble(parts[0].trim());
		longitude = Double.parseDouble(parts[1].trim());
		if (!withAddress)
			return;
		city = parts.length > 2 && !parts[2].trim().isEmpty() ? parts[2].trim() : null;
		address = parts.length > 3 && !parts[3].trim().isEmpty() ? parts[3].trim() : null;
		if (address == null)
			return;
		Matcher m = PROVINCE.matcher(address);
		province = m.find() ? m.group(1) : city;
		int at = city == null ? -1 : address.indexOf(city);
		m = DISTRICT.matcher(at < 0 ? address : address.substring(at + city.length()));
		district = m.find() ? m.group(1) : null;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Accuracy in metres: a set position is exact. */
	public float getRadius() {
		return 0f;
	}

	public String getCity() {
		return city;
	}

	public String getAddrStr() {
		return address;
	}

	public String getProvince() {
		return province;
	}

	public String getDistrict() {
		return district;
	}
}
