package com.obvavik.client.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.obvavik.client.R;
import com.obvavik.client.tool.BitmapCache;
import com.obvavik.client.tool.LocalImage;

import java.util.ArrayList;

/**
 * Grid of photos to pick from. Each cell shows the thumbnail, a toggle that is checked for photos
 * in the selected list, and a check mark shown while checked. Toggle taps go to the
 * ItemCheckListener, which decides on the selection.
 */
public class PhotoGridAdapter extends BaseAdapter {

	/** Told of each toggle tap: the toggle, the photo's position, its new state and the check mark. */
	public interface ItemCheckListener {
		void onItemChecked(ToggleButton button, int position, boolean isChecked, Button checkMark);
	}

	private final Context context;
	private final ArrayList<LocalImage> photos;
	private final ArrayList<LocalImage> selected;
	private final BitmapCache bitmapCache = new BitmapCache();
	private ItemCheckListener listener;

	/** Thumbnails are shown only if the cell still holds the photo they were loaded for. */
	private final BitmapCache.ImageCallback thumbCallback = new BitmapCache.ImageCallback() {
		@Override
		public void onBitmapLoaded(ImageView imageView, Bitmap bitmap, Object... extras) {
			if (bitmap != null && extras[0].equals(imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}
	};

	public PhotoGridAdapter(Context context, ArrayList<LocalImage> photos, ArrayList<LocalImage> selected) {
		this.context = context;
		this.photos = photos;
		this.selected = selected;
	}

	public void setOnItemCheckListener(ItemCheckListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return photos == null ? 0 : photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.plugin_camera_select_imageview, parent, false);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.image_view);
		final ToggleButton toggle = (ToggleButton) convertView.findViewById(R.id.toggle_button);
		final Button checkMark = (Button) convertView.findViewById(R.id.choosedbt);
		LocalImage photo = photos.get(position);
		imageView.setTag(photo.imagePath);
		bitmapCache.loadImage(imageView, photo.thumbnailPath, photo.imagePath, thumbCallback);
		boolean isSelected = selected.contains(photo);
		toggle.setChecked(isSelected);
		checkMark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
		toggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemChecked(toggle, position, toggle.isChecked(), checkMark);
				}
			}
		});
		return convertView;
	}
}
