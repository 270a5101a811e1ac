/*
 * Shows a list of departments, each row with an image, a name and a grid of child departments.
 * Callers push data with setDepartments, which refills the page's departments list and refreshes
 * DepartAdapter. Both adapter methods read that shared list, and every row bind builds its own
 * DepartChildAdapter for that department's children. setupList, run from initData, must come
 * before setDepartments, because setDepartments notifies the adapter that setupList creates. The
 * title's left button reports result code 1 to the callback.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.rsp.obj.JkxGetMoreDepartChildResponse;
import com.obvavik.client.rsp.obj.JkxGetMoreDepartResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.NoScrollGridView;

import java.util.ArrayList;

public class DepartmentListPage extends BaseFrameView implements View.OnClickListener {

	private ListView listView;
	private DepartAdapter departAdapter;
	private ArrayList<JkxGetMoreDepartResponse> cachedDeparts;
	private ArrayList<JkxGetMoreDepartResponse> pendingDeparts;
	private ArrayList<JkxGetMoreDepartResponse> departments;

	public DepartmentListPage(Context context, BaseFrameParams params) {
		super(context, params);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_more_depart, null);
	}

	@Override
	protected void initData() {
		setupTitle();
		setupList();
	}

	/**
	 * Attaches the handler to the title's centre text view through ViewUtils.
	 */
	public void bindHandler(Handler handler) {
		View tv = view.findViewById(R.id.jkx_title_center);
		ViewUtils.bindHandler(tv, handler);
	}

	/**
	 * Replaces rather than appends: the list is cleared first, so a null argument leaves the page
	 * empty and shows the search_empty view.
	 */
	public void setDepartments(ArrayList<JkxGetMoreDepartResponse> list) {
		if (departments == null) {
			departments = new ArrayList<JkxGetMoreDepartResponse>();
		}
		departments.clear();
		if (list == null) {
			departAdapter.notifyDataSetChanged();
		} else {
			departments.addAll(list);
		}
		departAdapter.notifyDataSetChanged();
	}

	/**
	 * With the empty view set, the search_empty text shows whenever the adapter count is zero,
	 * including before any data arrives.
	 */
	public void setupList() {
		listView = (ListView) view.findViewById(R.id.depart_list);
		TextView emptyTextView = (TextView) view.findViewById(R.id.search_empty);
		listView.setEmptyView(emptyTextView);
		departAdapter = new DepartAdapter();
		listView.setAdapter(departAdapter);
	}

	public void setupTitle() {
		Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setBackgroundResource(R.drawable.bt_back);
		leftBtn.setOnClickListener(this);
		TextView tv = (TextView) view.findViewById(R.id.jkx_title_center);
		tv.setText("更多科室");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			// Code 1 with no payload is the only result this page sends; other clicks fall through
			// to the default branch.
			callback.onPageResult(1, null);
			break;
		default:
			break;
		}

	}

	class DepartAdapter extends BaseAdapter {
		final DepartmentListPage page = DepartmentListPage.this;

		@Override
		public int getCount() {
			// Null means no data was ever set, and counting zero keeps the list and its empty view
			// consistent until setDepartments runs.
			return departments == null ? 0 : departments.size();
		}

		@Override
		public Object getItem(int position) {
			return departments == null ? null : departments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DepartHolder holder = null;
			// The holder tag lets a recycled row skip inflation and lookups; every holder field is
			// rebound below, so nothing from the previous department stays visible.
			if (convertView == null) {
				holder = new DepartHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.jkx_more_depart_item, null);
				holder.imageView = (ImageView) convertView.findViewById(R.id.depart_img);
				holder.nameText = (TextView) convertView.findViewById(R.id.oneLeveldepart);
				holder.childGrid = (NoScrollGridView) convertView.findViewById(R.id.gridview);
				convertView.setTag(holder);
			} else {
				holder = (DepartHolder) convertView.getTag();
			}
			JkxGetMoreDepartResponse clinic = (JkxGetMoreDepartResponse) getItem(position);

			// The stub image shows while loading and also when the image URI is empty; loaded
			// images are cached in memory and on disk.
			com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc()
					.showStubImage(R.drawable.icon_gdmr).showImageForEmptyUri(R.drawable.icon_gdmr).build();

			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(clinic.getImg(), holder.imageView, options);
			holder.nameText.setText(clinic.getNAME());
			// A fresh child adapter and click listener on each bind tie the recycled grid to this
			// row's department rather than to the one it showed before.
			DepartChildAdapter adapter = new DepartChildAdapter(clinic.getCHILDREN());
			holder.childGrid.setAdapter(adapter);
			holder.childGrid.setOnItemClickListener(new DepartItemClickListener(this, clinic));
			return convertView;
		}

		class DepartHolder {
			ImageView imageView;
			TextView nameText;
			NoScrollGridView childGrid;
		}

	}

	class DepartChildAdapter extends BaseAdapter {

		private ArrayList<JkxGetMoreDepartChildResponse> items;

		public DepartChildAdapter(ArrayList<JkxGetMoreDepartChildResponse> items) {
			// On a new instance items is still null here, so the constructor always starts from a
			// new list and copies the given children into it; later changes to the caller's list
			// do not reach the grid.
			if (this.items == null) {
				this.items = new ArrayList<JkxGetMoreDepartChildResponse>();
			}
			this.items.clear();
			this.items.addAll(items);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items == null ? null : items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DepartChildHolder holder = null;
			if (convertView == null) {
				holder = new DepartChildHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.jkx_more_depart_item_grid, null);
				holder.nameText = (TextView) convertView.findViewById(R.id.twoLeveldepart);
				convertView.setTag(holder);
			} else {
				holder = (DepartChildHolder) convertView.getTag();
			}
			JkxGetMoreDepartChildResponse child = (JkxGetMoreDepartChildResponse) getItem(position);
			holder.nameText.setText(child.getNAME());
			return convertView;
		}

		class DepartChildHolder {
			TextView nameText;
		}

	}
}
