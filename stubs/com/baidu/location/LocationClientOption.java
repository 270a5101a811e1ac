package com.baidu.location;

/** Stand-in for the Baidu location SDK's LocationClientOption: the options of a LocationClient. */
public class LocationClientOption {
	boolean withAddress;

	/** The stand-in has no GPS; its one source is the "baidu.location" setting. */
	public void setOpenGps(boolean openGps) {
	}

	/** The set coordinates are taken as they are (the app asks for bd09ll, as the map uses). */
	public void setCoorType(String coorType) {
	}

	/** Each start() gives one fix, so no repeat interval is kept. */
	public void setScanSpan(int scanSpan) {
	}

	/** "all" asks for the city and address text along with the coordinates. */
	public void setAddrType(String addrType) {
		withAddress = "all".equals(addrType);
	}
}
