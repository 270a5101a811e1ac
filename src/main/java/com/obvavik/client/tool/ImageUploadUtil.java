package com.obvavik.client.tool;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prepares images for upload: each is written as PNG to cachePath + name + ".png", the path the
 * upload request then names.
 */
public class ImageUploadUtil {

	public static final String cachePath = Environment.getExternalStorageDirectory() + "/obvavik/upload/";

	public static byte[] compressToBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** The image file at path, scaled to at most 1000 px a side, as PNG bytes. */
	public static byte[] readImageBytes(String path) {
		return compressToBytes(BitmapCache.decodeSampled(path, 1000));
	}

	/** Writes bytes to cachePath + name + ".png"; a failure is printed and leaves no file. */
	public static void saveImage(byte[] bytes, String name) {
		new File(cachePath).mkdirs();
		File file = file(name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(bytes);
		} catch (IOException e) {
			e.printStackTrace();
			file.delete();
		}
	}

	public static boolean exists(String name) {
		return file(name).exists();
	}

	public static void delete(String name) {
		file(name).delete();
	}

	private static File file(String name) {
		return new File(cachePath + name + ".png");
	}
}
