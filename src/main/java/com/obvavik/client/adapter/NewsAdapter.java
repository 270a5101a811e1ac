/*
 * List adapter for news articles over a list passed in at construction, showing title, description
 * and a picture per row. A row with an image URL loads it into the background view; a row with an
 * empty URL shows the other image view instead. Each row's tag is set to the article it shows.
 */
package com.obvavik.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvavik.client.R;
import com.obvavik.client.rsp.obj.JkxQueryNewInfoResponse;

import java.util.List;

public class NewsAdapter extends BaseAdapter {

	/**
	 * Read straight by getCount and getResponse, so it must not be null.
	 */
	private List<JkxQueryNewInfoResponse> items;

	private Context context;

	public NewsAdapter(List<JkxQueryNewInfoResponse> items, Context context) {
		this.items = items;
		this.context = context;
	}

	public int getCount() {
		return items.size();
	}

	public JkxQueryNewInfoResponse getResponse(int position) {
		return items.get(position);
	}

	public Object getItem(int i) {
		return getResponse(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		View v = convertView;
		// Reused rows are given new content in full, since both image views' visibility is set for
		// every row.
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.jkx_home_new_item, null);
		}
		JkxQueryNewInfoResponse response = getResponse(i);
		// The tag is reset on every bind, so a reused row's tag always holds the article it now
		// shows.
		v.setTag(response);

		ImageView newPicture = (ImageView) v.findViewById(R.id.iv_new_picture);
		ImageView bgPicture = (ImageView) v.findViewById(R.id.bg_new_picture);

		String picture = response.getARTICLE_IMG();

		// Empty URL: the placeholder picture shows and the background image view is hidden.
		if (picture == "" || picture.equals("")) {
			newPicture.setVisibility(View.VISIBLE);
			bgPicture.setVisibility(View.GONE);
		} else {
			newPicture.setVisibility(View.GONE);
			bgPicture.setVisibility(View.VISIBLE);
			DisplayImageOptions.Builder build = new DisplayImageOptions.Builder();
			// Cached in memory and on disk, with ic_hospital_default shown while loading and for
			// an empty URI.
			build.cacheInMemory().cacheOnDisc().showImageForEmptyUri(R.drawable.ic_hospital_default).showStubImage(R.drawable.ic_hospital_default);
			ImageLoader.getInstance().displayImage(picture, bgPicture, build.build());
		}

		TextView title = (TextView) v.findViewById(R.id.tv_new_title);
		title.setText(response.getARTICLE_TITLE());

		TextView content = (TextView) v.findViewById(R.id.tv_new_content);
		content.setText(response.getARTICLE_DESC());

		return v;
	}
}
