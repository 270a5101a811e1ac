/*
 * Searches medicines by keyword and lists the results in pages of 20, talking to the host through
 * the page callback: code 0 for back, 1 with the search request for each page, 3 with a tapped
 * medicine, and 4 with a medicine id from a row's detail button. search starts over at page 0 and
 * sets firstPage, while onLoadMore asks for the next page. The host passes the results to
 * setMedicines, which replaces or appends, and completeLoading ends the matching list animation.
 * The adapter reads the outer medicines list directly.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.MedicineSearchRequest;
import com.obvavik.client.rsp.obj.JkxSelectMedicineResponse;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.view.ClearEditText;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicineSearchView extends BaseFrameView implements View.OnClickListener,AdapterView.OnItemClickListener,DragListView.OnRefreshLoadingMoreListener {
	private ClearEditText searchInput;
	private DragListView listView;
	private List<JkxSelectMedicineResponse> medicines;
	private TextView emptyView;
	private MedicineAdapter adapter;
	/**
	 * Keyword and page size are set only by search, so load-more requests reuse the last searched
	 * keyword even if the input has changed since.
	 */
	private MedicineSearchRequest request = new MedicineSearchRequest();
	
	private boolean firstPage = true;
	public MedicineSearchView(Context context, PageCallback cb) {
		super(context, cb);
	}

	class MedicineAdapter extends BaseAdapter {

		
		class MedicineViewHolder {
			TextView nameText;
			TextView zhijiText;
			TextView addressText;
			TextView detailButton;
		}
		
		@Override
		public Object getItem(int position) {
			return getMedicine(position);
		}

		@Override
		public int getCount() {
			return medicines == null ? 0 : medicines.size();
		}

		public JkxSelectMedicineResponse getMedicine(int position) {
			return medicines == null ? null : medicines.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final JkxSelectMedicineResponse medicine = getMedicine(position);
			MedicineViewHolder holder;
			if (convertView == null) {
				holder = new MedicineViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.jkx_select_medicine_item, null);
				holder.nameText = (TextView) convertView.findViewById(R.id.medicine_name);
				holder.zhijiText = (TextView) convertView.findViewById(R.id.medicine_zhiji);
				holder.addressText = (TextView) convertView.findViewById(R.id.medicine_address);
				holder.detailButton = (TextView) convertView.findViewById(R.id.detail);
				convertView.setTag(holder);
			} else {
				holder = (MedicineViewHolder) convertView.getTag();
			}
			holder.nameText.setText(medicine.getTRADE_NAME());
			holder.zhijiText.setText(medicine.getDOSAGE_FORM());
			holder.addressText.setText(medicine.getMANUFACTURER_NAME());
			final MedicineViewHolder clickedHolder = holder;
			// The listener is set on every call, not only when a row is inflated, so a recycled
			// row opens the detail of the medicine it now shows, captured in the final local.
			holder.detailButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DateUtils2.hideKeyboard(context, clickedHolder.detailButton);
					Bundle bundle = new Bundle();
					bundle.putString("id", medicine.getID());
					callback.onPageResult(4, bundle);
				}
			});
			return convertView;
		}
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_medicine_search_drug_view, null);
	}

	@Override
	protected void initData() {
		Button back = (Button) view.findViewById(R.id.jkx_title_left_btn);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		
		searchInput = (ClearEditText) view.findViewById(R.id.et_msg_search);
		
		emptyView = (TextView) view.findViewById(R.id.search_empty); 
		
		TextView search = (TextView) view.findViewById(R.id.search);
		search.setText(R.string.search);
		search.setVisibility(View.VISIBLE);
		search.setOnClickListener(this);
		
		listView = (DragListView)view.findViewById(R.id.Jkx_drag_listview);
		listView.setEnableRefresh(false);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		// An existing adapter is kept, so running initData again keeps the loaded results.
		if (adapter == null) {
			adapter = new MedicineAdapter();
		}

		listView.setAdapter(adapter);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(0, null);
			break;
		case R.id.search:
			DateUtils2.hideKeyboard(context, v);
			// An empty or blank keyword only shows a toast and sends no request.
			if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
				ToastUtil.show(context, context.getResources().getString(R.string.drug_search_toast), 0);
				break;
			}
			search(searchInput.getText().toString().trim());
			// The empty view is attached only after a search has been sent, so its message does
			// not appear before the first search.
			listView.setEmptyView(emptyView);
			break;
		default:
			break;
		}
	}
	
	public void completeLoading(){
		if(firstPage){
			listView.onRefreshComplete(true);
		}else{
			listView.onLoadMoreComplete(true);
		}
	}

	@Override
	public void onRefresh() {
		// Re-runs the search with the current input; unlike the search button, this path does not
		// reject a blank keyword.
		search(searchInput.getText().toString().trim());
	}

	@Override
	public void onLoadMore() {
		firstPage=false;
		if(adapter==null){
			request.setPAGE_NO("0");
		}else{
			// The page number is the count of full pages shown; 35 results give page 1, and
			// setMedicines drops the items it repeats.
			int count = adapter.getCount()/20;
			defaultType = String.valueOf(count);
			request.setPAGE_NO(defaultType);
		}
		callback.onPageResult(1, request);
	}

	public void setMedicines(ArrayList<JkxSelectMedicineResponse> selectedMedicine) {
		// A null result changes nothing, not even the list display.
		if (selectedMedicine != null) {
			if (medicines == null) {
				medicines = new ArrayList<JkxSelectMedicineResponse>();
			}
			if(firstPage){
				medicines.clear();
				medicines.addAll(selectedMedicine);
			}
			else{
				int loadCount = selectedMedicine.size();
				// offset is how many returned items are new: the page's start index plus the
				// returned count, minus the items shown. Example: with 30 shown, page 1 returns
				// 20, so offset = 1*20+20-30 = 10 and indexes 10 to 19 are appended.
				int offset = Integer.parseInt(defaultType)
						*20+loadCount-adapter.getCount();
				if (offset > 0) {
					int j=0;
					// As in the card list, the last offset items are appended in server
					// order.
					for (int i=loadCount-offset;i<loadCount;i++) {
						medicines.add(selectedMedicine.get(i));
						j++;
						if(j==offset){
							break;
						}
					}
				}
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Map<String, Object> datas = new HashMap<String, Object>();
		// The list position is one past the index into medicines; the chosen medicine goes to the
		// host under "medicine_response".
		datas.put("medicine_response", medicines.get(position-1));
		callback.onPageResult(3, datas);
	}
	
	private void search(String ketWord) {
		// Resets paging to page 0 of 20 and marks the next result as a first page, so setMedicines
		// replaces the list instead of appending.
		firstPage=true;
		defaultType="0";
		
		request.setKeyword(ketWord);
		request.setPAGE_SIZE("20");
		request.setPAGE_NO(defaultType);
		callback.onPageResult(1, request);
	}
}
