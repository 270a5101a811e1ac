/*
 * Shows a baby's vaccination records grouped by year, with day, vaccine name, site and dose number
 * on each row. After initData, the caller sets the baby id and title with setBabyInfo, then calls
 * requestRecords, which sends callback code 2 with a VaccinationRecordRequest; the reply is handed
 * to setRecords. The records list is shared by the page and the adapter, and the title's left
 * button sends code 1.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.VaccinationRecordRequest;
import com.obvavik.client.rsp.obj.JkxBabyVaccinationRecordResponse;
import com.obvavik.client.tool.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class VaccinationRecordPage extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private ListView listView;
	private TextView emptyView;
	private VaccinationAdapter adapter;
	private ArrayList<JkxBabyVaccinationRecordResponse> records;
	private TextView titleView;
	private String babyId;

	public VaccinationRecordPage(Context context, BaseFrameParams params) {
		super(context, params);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_baby_vaccination_record, null);
	}

	@Override
	protected void initData() {
		setupTitle();
		setupList();

	}
	
	public void bindHandler(Handler handler) {
		// Attaches the handler to the title's left button through ViewUtils.
		View tv = view.findViewById(R.id.jkx_title_left_btn);
		ViewUtils.bindHandler(tv, handler);
	}
	
	/**
	 * Uses the babyId last given to setBabyInfo; before that call it is null.
	 */
	public void requestRecords() {
		VaccinationRecordRequest rec = new VaccinationRecordRequest();
		rec.setBabyId(babyId);
		callback.onPageResult(2, rec);
	}

	private void setupTitle() {
		Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		titleView = (TextView) view.findViewById(R.id.jkx_title_center);
	}

	private void setupList() {
		listView = (ListView) view.findViewById(R.id.hospital_list);
		adapter = new VaccinationAdapter();
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		// The empty view shows while records is null or empty, because getCount then returns zero.
		emptyView = (TextView) view.findViewById(R.id.search_empty);
		listView.setEmptyView(emptyView);
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
        case R.id.jkx_title_left_btn:
        	callback.onPageResult(1, null);
			break;

		default:
			break;
		}

	}
	public void setRecords(List<JkxBabyVaccinationRecordResponse> items) {
		if (records == null) {
			records = new ArrayList<JkxBabyVaccinationRecordResponse>();
		}
		// A null reply keeps the previous records and only refreshes the list; a non-null one,
		// even if empty, replaces them.
		if (items == null) {
			adapter.notifyDataSetChanged();
		} else {
			records.clear();
			records.addAll(items);
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * titleView is found in setupTitle, so this must run after initData.
	 */
	public void setBabyInfo(String babyId, String str) {
		this.babyId = babyId;
		titleView.setText(str);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
	/**
	 * Reads the page's records list directly, so every change to that list must be followed by
	 * notifyDataSetChanged.
	 */
	class VaccinationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return records == null ? 0 : records.size();
		}

		@Override
		public Object getItem(int position) {
			return records == null ? null : records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			VaccinationHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.jkx_baby_vaccination_record_item, null);
				holder = new VaccinationHolder();
				holder.yearLayout = (LinearLayout) convertView.findViewById(R.id.ll_year);
				holder.monthText = (TextView) convertView.findViewById(R.id.tv_month);
				holder.vaccineText = (TextView) convertView.findViewById(R.id.tv_vaccine);
				holder.timesText = (TextView) convertView.findViewById(R.id.tv_times);
				holder.lineUp = convertView.findViewById(R.id.view_up);
				holder.lineHint = convertView.findViewById(R.id.view_hint);
				holder.yearText = (TextView) convertView.findViewById(R.id.tv_year);
				holder.siteText = (TextView) convertView.findViewById(R.id.tv_vaccination_site);
				convertView.setTag(holder);
			} else {
				holder = (VaccinationHolder) convertView.getTag();
			}
			String key = getYear(position);
			// The year header shows only on the first row with that year value, and a blank year
			// gives -1, so that row has no header. Example: years X, Y, Y show headers at rows 0
			// and 1.
			int TitlePosition = indexOfYear(key);
			//判断是否是其实位置
			if (position == TitlePosition) {
				// 相等说明需要显示年份title并设置内容
				holder.yearLayout.setVisibility(View.VISIBLE);
				holder.yearText.setText(records.get(position).getINOC_DATE_YEAR());
			} else {
				// 不相等说明不是第一次出现，隐藏title
				holder.yearLayout.setVisibility(View.GONE);
			}
			JkxBabyVaccinationRecordResponse res = records.get(position);
			// lineUp is hidden on every row; lineHint shows only on the first.
			if (position == 0) {
				holder.lineUp.setVisibility(View.GONE);
				holder.lineHint.setVisibility(View.VISIBLE);
			} else {
				holder.lineUp.setVisibility(View.GONE);
				holder.lineHint.setVisibility(View.GONE);
			}
			holder.monthText.setText(res.getINOC_DATE_DAY());
			holder.vaccineText.setText(res.getBACT_FULLNAME());
			holder.siteText.setText(res.getINOC_DEPA());
			// The dose count is wrapped in an ordinal phrase, so a count of 2 reads as the second
			// dose.
			holder.timesText.setText("第" + res.getINOC_TIME() + "剂");
			return convertView;
		}
		
	    /**
	     * 获得该位置条目的接种年份，空白时返回空字符串
	     * @param position
	     * @return
	     */
	    public String getYear(int position){
	    	// Only an all-blank year becomes an empty string; other values keep their spaces and
	    	// must match exactly in indexOfYear.
	    	String th = records.get(position).getINOC_DATE_YEAR();
	    	if (th.trim().equals("")) {
				th = "";
			}
	        return th;
	    }
	    
	    /**
	     * 获得该年份第一次出现的位置，没有时返回-1
	     * @param th
	     * @return
	     */
	    public int indexOfYear(String th){
			if (!th.equals("")) {
				// Scans from the top on each row bind, so the cost grows with the number of
				// records.
				for (int i = 0; i < getCount(); i++) {
					String item = records.get(i).getINOC_DATE_YEAR();
					if (!item.equals("") && item.equals(th))
						return i;
				}
			}
	        return -1;
	    }
		
		class VaccinationHolder {
			LinearLayout yearLayout;
			TextView monthText;
			TextView vaccineText;
			TextView timesText;
			View lineUp;
			View lineHint;
			TextView yearText;
			TextView siteText;
		}

	}

}
