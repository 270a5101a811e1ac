package com.obvavik.client.tool;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo pick shared by the album, folder, gallery and form pages.
 */
public class PhotoSelection {

	/** Photos picked for the form being filled, in pick order. */
	public static ArrayList<LocalImage> selectedImages = new ArrayList<LocalImage>();

	/** How many of selectedImages the form's grid has loaded; lowered when one is removed. */
	public static int loadedCount = 0;

	/** The image folders found by the last scan. */
	public static List<ImageBucket> buckets = new ArrayList<ImageBucket>();
}
