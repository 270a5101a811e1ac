package com.obvavik.client.tool;

import java.util.List;

/**
 * One image folder of the device.
 */
public class ImageBucket {
	public int count;
	public String bucketName;
	public List<LocalImage> imageList;
}
