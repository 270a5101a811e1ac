/*
 * Builds a cached list of image folders from two MediaStore queries. The first maps each image id
 * to its thumbnail file path; the second reads every image, newest first, and groups them by
 * bucket id. Folders keep the order in which each one's newest image appears. init must run before
 * the first getImageBuckets, because scan uses the stored resolver. The scan result is reused
 * until a refresh is asked for.
 */
package com.obvavik.client.tool;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the device's images through MediaStore and groups them by folder.
 */
public class ImageScanner {

	private static final ImageScanner INSTANCE = new ImageScanner();

	private ContentResolver resolver;
	private List<ImageBucket> buckets;

	public static ImageScanner getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		resolver = context.getContentResolver();
	}

	/** The folders with their images; scans again when refresh is true or nothing was scanned yet. */
	public List<ImageBucket> getImageBuckets(boolean refresh) {
		if (refresh || buckets == null) {
			buckets = scan();
		}
		return buckets;
	}

	private List<ImageBucket> scan() {
		// Keyed by the image id read as a string, so it matches the _ID column read the same way
		// when images are linked to thumbnails.
		Map<String, String> thumbnails = new HashMap<String, String>();
		Cursor c = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, new String[] {
				MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA }, null, null, null);
		// With no cursor, images are still listed but none gets a thumbnail path.
		if (c != null) {
			while (c.moveToNext()) {
				// When several thumbnail rows share an image id, the last one read wins.
				thumbnails.put(c.getString(0), c.getString(1));
			}
			c.close();
		}
		// Insertion order is kept, and rows come newest first, so the folder with the latest image
		// is listed first.
		Map<String, ImageBucket> byFolder = new LinkedHashMap<String, ImageBucket>();
		c = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
				MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (c != null) {
			while (c.moveToNext()) {
				// Grouped by bucket id, not display name, so two folders with the same name stay
				// apart.
				ImageBucket bucket = byFolder.get(c.getString(2));
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = c.getString(3);
					bucket.imageList = new ArrayList<LocalImage>();
					byFolder.put(c.getString(2), bucket);
				}
				LocalImage image = new LocalImage();
				image.imagePath = c.getString(1);
				// Null when the image has no thumbnail row.
				image.thumbnailPath = thumbnails.get(c.getString(0));
				bucket.imageList.add(image);
				bucket.count++;
			}
			c.close();
		}
		// An empty list when there are no images or no cursor.
		return new ArrayList<ImageBucket>(byFolder.values());
	}
}
