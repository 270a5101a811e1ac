/*
 * Shows a baby's vaccination schedule in a DragListView with pull-to-refresh and load-more, twenty
 * items per page, and sends a tapped item's URL to the host callback under code 3. onRefresh and
 * onLoadMore set the refreshing flag and the page, then send the shared ChildListRequest to the
 * callback under code 2. showVaccinations takes a page of responses and replaces or extends the
 * list the inner adapter reads. finishRefresh uses the same flag to end either the refresh or the
 * load-more gesture. setBabyId should be called before requestVaccinations, because the request
 * copies babyId from the field.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.ChildListRequest;
import com.obvavik.client.rsp.obj.JkxVaccinationResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class VaccinationListPage extends BaseLocationView implements
		View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener{
	
	/**
	 * Uses the same age grouping as the home page preview, except that the first row of each age
	 * also shows its vaccination time.
	 */
	class VaccinationListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			if (vaccinations == null) {
				return 0;
			}
			return vaccinations.size();
		}
		public String ageAt(int index) {
			String s = ((JkxVaccinationResponse) vaccinations.get(index)).getAGE();
			return s.trim().equals("") ? "" : s;
		}
		
		public int indexOfAge(String age) {
			if (age.equals("")) {
				return -1;
			}
			for (int i = 0; i < getCount(); i++) {
				String s = ((JkxVaccinationResponse) vaccinations.get(i)).getAGE();
				if (!s.equals("") && s.equals(age)) {
					return i;
				}
			}
			return -1;
		}
		
		@Override
		public Object getItem(int position) {
			if (vaccinations == null) {
				return null;
			}
			return vaccinations.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_vaccination_list_item, null);
				holder = new ListViewHolder();
				holder.birthTimeLayout = (LinearLayout) convertView.findViewById(
						R.id.ifDisplay_birthtime);
				holder.ageText = (TextView) convertView.findViewById(R.id.age);
				holder.vaccinationTimeText = (TextView) convertView.findViewById(R.id.vaccination_time);
				holder.marginView = convertView.findViewById(R.id.ifDisplay_margin);
				holder.descText = (TextView) convertView.findViewById(R.id.vaccination_desc);
				holder.mustText = (TextView) convertView.findViewById(R.id.ifmust);
				holder.detailText = (TextView) convertView.findViewById(R.id.vaccination_detail_desc);
				convertView.setTag(holder);
			} else {
				holder = (ListViewHolder) convertView.getTag();
			}
			// Header rows get "接种时间:" plus the row's time. The else branch hides the header
			// because a reused row may still carry it.
			if (position == indexOfAge(ageAt(position))) {
				holder.birthTimeLayout.setVisibility(View.VISIBLE);
				holder.ageText.setText(vaccinations.get(position).getAGE());
				holder.marginView.setVisibility(View.GONE);
				holder.vaccinationTimeText.setText("接种时间:" + vaccinations.get(position).getTIME());
			} else {
				holder.birthTimeLayout.setVisibility(View.GONE);
				holder.marginView.setVisibility(View.VISIBLE);
			}
			JkxVaccinationResponse vaccination = (JkxVaccinationResponse) getItem(position);
			holder.descText.setText(vaccination.getNAME());
			holder.detailText.setText(vaccination.getDISEASE());
			if ("1".equals(vaccination.getIS_INOCULATION())) {
				holder.mustText.setVisibility(View.VISIBLE);
			} else {
				holder.mustText.setVisibility(View.GONE);
			}
			return convertView;
		}
		
		class ListViewHolder {
			LinearLayout birthTimeLayout;
			TextView ageText;
			TextView vaccinationTimeText;
			View marginView;
			TextView descText;
			TextView mustText;
			TextView detailText;
		}	
	}
	/**
	 * Null until the first showVaccinations call; the adapter reports zero rows until then.
	 */
	private List<JkxVaccinationResponse> vaccinations;
	private VaccinationListAdapter adapter;
    private DragListView listView;
    private String babyId;
    /**
     * Shared by requestVaccinations and onLoadMore. onLoadMore changes only page number and size,
     * so type and baby id stay as requestVaccinations last set them.
     */
    private ChildListRequest request = new ChildListRequest();
	/**
	 * True for a pull-to-refresh and false for load-more. It decides both how showVaccinations
	 * merges and which completion call finishRefresh makes.
	 */
	private boolean refreshing = true;
	
	public VaccinationListPage(Context context, BaseFrameParams callback) {
		super(context, callback);
	}
	
	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_vaccination_list_view,
				null);
	}
	
	
	public void bindHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}
	
	public void setBabyId(String babyId) {
		this.babyId = babyId;
	}
	
	public void bindViews() {
		listView = (DragListView) view.findViewById(R.id.rh_vaccination_list);
		listView.setOnItemClickListener(this);
		adapter = new VaccinationListAdapter();
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
	}
	
	public void finishRefresh() {
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}
	
	/**
	 * Sends type "1" with the stored baby id, which is null if setBabyId was never called.
	 */
	public void requestVaccinations() {
		request.setType("1");
		request.setPAGE_NO(defaultType);
		request.setPAGE_SIZE("20");
		request.setBabyId(babyId);

		callback.onPageResult(2, request);
	}
	
	private void initTitleBar() {
		Button backBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		((TextView) view.findViewById(R.id.jkx_title_center)).setText("免疫接种");
	}
	
	/**
	 * In refresh mode the list is replaced, or only emptied when the argument is null. In
	 * load-more mode a null argument leaves everything as it was and does not notify the adapter.
	 */
	public void showVaccinations(ArrayList<JkxVaccinationResponse> responses) {
		if (vaccinations == null) {
			vaccinations = new ArrayList<JkxVaccinationResponse>();
		}
		if (refreshing) {
			vaccinations.clear();
			if (responses == null) {
				adapter.notifyDataSetChanged();
				return;
			}
			vaccinations.addAll(responses);
		} else {
			if (responses == null) {
				return;
			}
			// With 40 rows shown, onLoadMore sets defaultType to "2", so 20 responses give n = 40
			// + 20 - 40 = 20 and all are appended in their order. An n of zero or less appends
			// nothing.
			int n = Integer.parseInt(defaultType) * 20 + 
					responses.size() - adapter.getCount();
			if (n > 0) {
				int m = 0;
				for (int i = 0, l = responses.size(); i < l; i++) {
					vaccinations.add(responses.get(i));
					m++;
					if (m == n) {
						break;
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;

		}
	}
	@Override
	protected void initData() {
		initTitleBar();
		bindViews();
	}
	/**
	 * Resets to page 0 before requesting, so a refresh always starts again from the first page.
	 */
	@Override
	public void onRefresh() {
		refreshing = true;
		defaultType = "0";
		requestVaccinations();
		
	}
	@Override
	public void onLoadMore() {
		refreshing = false;
		// The adapter is null only before bindViews. Then page "0" is requested and defaultType is
		// left as it was.
		if(adapter == null){
			request.setPAGE_NO("0");
		}else{
			// Integer division turns the row count into the page number: 40 rows give page "2" and
			// 35 rows give page "1".
			defaultType = String.valueOf(adapter.getCount()
					/ 20);
			request.setPAGE_NO(defaultType);
		}
		request.setPAGE_SIZE("20");
		callback.onPageResult(2, request);
		
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// The clicked position is lowered by one before the lookup, so position 1 reads adapter
		// item 0.
		int p = position - 1;
		JkxVaccinationResponse vaccination = (JkxVaccinationResponse) adapter.getItem(p);
		Bundle bundle = new Bundle();
		bundle.putString("title", "疫苗详情");
		bundle.putString("url", vaccination.getURL());

		callback.onPageResult(3, bundle);
		
	}

}
