package com.obvavik.client.twodimcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a QR code or barcode from a picture the user picks. With extra "Type" "1" the code is a
 * device id, left as DEVICE_ID (and TYPE) in the "WiseBind" preferences for the bind pages; with
 * "2" its text comes back under "intent_bundle"; without a type under "result". No code found
 * ends with RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

	private static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
			pick.setType("image/*");
			startActivityForResult(pick, PICK_IMAGE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String text = null;
		if (resultCode == RESULT_OK && data != null) {
			try (InputStream in = getContentResolver().openInputStream(data.getData())) {
				Bitmap picture = BitmapFactory.decodeStream(in);
				text = picture == null ? null : decode(picture);
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (text == null) {
				Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
			}
		}
		if (text == null) {
			setResult(RESULT_CANCELED);
		} else {
			deliver(text);
		}
		finish();
	}

	/** The text of the code in bitmap, null when none is found. */
	private static String decode(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		try {
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(w, h, pixels)))).getText();
		} catch (NotFoundException e) {
			return null;
		}
	}

	private void deliver(String text) {
		String type = getIntent().getStringExtra("Type");
		if ("1".equals(type)) {
			getApplicationContext().getSharedPreferences("WiseBind", MODE_PRIVATE).edit()
					.putString("DEVICE_ID", text).putString("TYPE", type).commit();
			setResult(RESULT_OK);
		} else {
			Intent result = new Intent();
			result.putExtra("2".equals(type) ? "intent_bundle" : "result", text);
			setResult(RESULT_OK, result);
		}
	}
}
