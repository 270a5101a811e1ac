/*
 * Shows a paged list of vaccination sites, 20 rows per page. Each load builds an AreaSelectRequest
 * and sends it out through callback.onPageResult with code 2. Results come back through
 * updateAreaList, which either replaces the list or appends the unseen tail of a page. defaultType
 * holds the current page number as a string, and refreshing records which kind of load is pending,
 * so updateAreaList and onLoadComplete must run before another request changes these flags.
 * AreaAdapter draws the rows, and a tapped row is returned with code 1.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.AreaSelectRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.rsp.obj.JkxVaccinationAreaSelectResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.ClearEditText;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class VaccinationAreaSelectView  extends BaseFrameView implements
													View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener{
	private DragListView listView;
	private TextView emptyView;
	private AreaAdapter adapter;
	private TextView areaText;
	private String areaName;
	/**
	 * Province-level defaults that setAreaInfo restores whenever it is given an empty code or
	 * level.
	 */
	private String areaCode="340000";
	private String levelType="1";
	private AreaSelectRequest request=new AreaSelectRequest();
	private ArrayList<JkxVaccinationAreaSelectResponse> hospitals;
	
	/**
	 * True while the pending load is page 0 (a refresh or a cleared search box), false for a
	 * load-more; updateAreaList uses it to choose between replacing and appending, and
	 * onLoadComplete uses it to choose which list animation to end.
	 */
	private boolean refreshing = true;
	
	private ArrayList<String> names ;
	JkxHospitalTypeView hospitalTypeView;
	JkxHospitalLevelView hospitalLevelView;
	private ArrayList<View> views ;
	
	private boolean searching;
	
	ClearEditText  searchEdit;	
	private String keyword;
	
	

	public VaccinationAreaSelectView(Context context,PageCallback cb) {
		super(context,cb);
	}
	
	@Override
	protected void initViews() {
		
		view=LayoutInflater.from(context).inflate(R.layout.jkx_vaccination_area_select_view, null);
	}
	
	@Override
	protected void initData() {
		initTitleBar();
		initListView();
		
	}

	/**
	 * initTitleBar must have run first because areaText is written here. Only an empty code or
	 * level is replaced; a null value is stored unchanged, and a null name leaves the title text
	 * as it was.
	 */
	public void setAreaInfo(String code,String level,String name){
		areaCode=code;
		levelType=level;
		
		if("".equals(areaCode))areaCode="340000";
		if("".equals(levelType))levelType="1";
	
		areaName=name;
		if(areaName!=null)
		areaText.setText(areaName);		
	}
	
	public String getAreaText(){
		return areaText.getText()+"";
	}
	
	
	/**
	 * On load-more, data is a whole page from the server and must be non-null. Example: 25 rows
	 * are shown, so onLoadMore requested page 1 (25/20). The server returns 20 rows, so limit =
	 * 1*20 + 20 - 25 = 15, and the loop appends data[5..19], skipping the 5 rows already shown.
	 * When limit is 0 or less, nothing is appended.
	 */
	public void updateAreaList(List<JkxVaccinationAreaSelectResponse> data){
		
		int limit ;
		if(hospitals==null)hospitals=new ArrayList<JkxVaccinationAreaSelectResponse>();
		if(refreshing){
			if(data==null){
				hospitals.clear();
			}else{
				
				hospitals.clear();
				hospitals.addAll(data);
			}
		}else{
			// number of items in this page that are not yet shown
			limit = (Integer.parseInt(defaultType)*20+data.size())-adapter.getCount();
			if(limit>0){
				int size=data.size();
				int i=0;
				for(int index=size-limit;index<size;index++){
					hospitals.add(data.get(index));
					i++;
							if(i==limit)break;
				}
			}
		}
		
		// Runs after both refresh and load-more, so any update that leaves no rows sends the
		// not-found message as code 10.
		if(hospitals.size()==0){
			callback.onPageResult(10, "未找到符合条件的信息！");
		}
		// The adapter keeps a reference to this same list instead of a copy, so later appends to
		// hospitals show up after its next notify.
		adapter.setItems(hospitals);
		
	}
	
	public void setSearching(boolean bool){
		this.searching=bool;
	}
	

	/**
	 * Relies on refreshing still matching the load that just finished.
	 */
	public void onLoadComplete(){
		if(refreshing)listView.onRefreshComplete(true);else listView.onLoadMoreComplete(true);
		
	}
	


	public void initListView(){
		listView=(DragListView)view.findViewById(R.id.selectHospital_list);
		emptyView=(TextView)view.findViewById(R.id.search_empty);
		listView.setEmptyView(emptyView);
		// 20 matches the PAGE_SIZE sent in every request and the divisor onLoadMore uses to work
		// out the page number.
		listView.setLimitPage("20"); 
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		adapter=new AreaAdapter(context);
		listView.setAdapter(adapter);
		searchEdit=(ClearEditText) view.findViewById(R.id.search);
		searchEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// When the box becomes empty (for example after the clear button), the list
				// reloads page 0 with no keyword. Typing text only sets searching and sends
				// nothing; the typed text is picked up later by requestHospitals, onRefresh or
				// onLoadMore.
				String edit=new String(s.toString());
				if(TextUtils.isEmpty(edit)){
					refreshing=true;
					defaultType="0";			
					request.setPAGE_NO(defaultType);
					request.setPAGE_SIZE("20");	
					request.setKeyword(edit);
					request.setAreaCode(areaCode);
					request.setLevelType(levelType);
					callback.onPageResult(2, request);
				}else{
					searching=true;
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	public void setTitleHandler(Handler hdlr){
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), hdlr);
	}

	public void hideAreaText(){
		areaText.setVisibility(View.GONE);
	}
	
	public void setSearchText(String edit){
		searchEdit.setText(edit);
	}
	
	public void setKeyword(String k){
		this.keyword=k;
	}
	
	public String getKeyword(){
		return keyword;
	}
	
	/**
	 * Reuses the current defaultType page and leaves refreshing alone, so the reply is handled in
	 * whatever mode the last refresh or load-more set.
	 */
	public void requestHospitals(){
		request.setPAGE_NO(defaultType);
		request.setPAGE_SIZE("20");	
		request.setKeyword(searchEdit.getText().toString());
		request.setAreaCode(areaCode);
		request.setLevelType(levelType);
		callback.onPageResult(2, request);
	}
	
	public void initTitleBar(){
		Button leftBtn = (Button)view.findViewById(R.id.jkx_title_left_btn);
		areaText = (TextView)view.findViewById(R.id.jkx_title_right);
		areaText.setOnClickListener(this);
		TextView title_center=(TextView) view.findViewById(R.id.jkx_title_center);
		leftBtn.setVisibility(View.VISIBLE);
		areaText.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		areaText.setOnClickListener(this);
		title_center.setText("免疫接种");
		areaText.setText("安徽省");
		
	}
	
	@Override
	public void onRefresh() {
		refreshing=true;			
		defaultType="0";			
		request.setPAGE_NO(defaultType);
		request.setPAGE_SIZE("20");	
		if(TextUtils.isEmpty(levelType))levelType="1";
		request.setLevelType(levelType);
		// Falls back to a code for an empty area.
		if(TextUtils.isEmpty(areaCode))areaCode="340100";
		request.setAreaCode(areaCode);
		request.setKeyword(searchEdit.getText().toString().toString());
		callback.onPageResult(2, request);
	}


	public void sendRequest(LoginRequest request){
		callback.onPageResult(11, request);
	}
	
	/**
	 * Page index = rows shown / 20, using integer division. With 40 rows this asks for page 2.
	 * With 25 rows it asks for page 1 again, and updateAreaList drops the 5 duplicates.
	 */
	@Override
	public void onLoadMore() {
		

		refreshing=false;	
	    // With no adapter the request asks for page 0, but defaultType keeps its old value.
	    if(adapter==null)request.setPAGE_NO("0");
	    else{
	    	defaultType = adapter.getCount()/20+"";			
	    	request.setPAGE_NO(defaultType);
	    }	    
	    if(TextUtils.isEmpty(levelType))levelType="1";
	    request.setLevelType(levelType);
	    if(TextUtils.isEmpty(areaCode))areaCode="340000";
	    request.setAreaCode(areaCode);
	    request.setKeyword(searchEdit.getText().toString().toString());
	    callback.onPageResult(2, request);
	}
	
	/**
	 * The back button sends code 5. The area label and the map control both send code 8 to open
	 * area selection.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(5, null);
			break;
		case R.id.jkx_title_right:
		case R.id.jkx_title_center_map:
			callback.onPageResult(8, null);
			break;
		default:
			break;
		}
	}
	


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position 0 is the list header
		JkxVaccinationAreaSelectResponse response=(JkxVaccinationAreaSelectResponse) hospitals.get(position-1);
		callback.onPageResult(1, response);
		
	}
	
	/**
	 * Draws the list that setItems hands it; before the first setItems, a null list counts as zero
	 * rows.
	 */
	public class AreaAdapter extends BaseAdapter{

		private Context context;
		private ArrayList<JkxVaccinationAreaSelectResponse> kHospitals;
		
		public AreaAdapter(Context context) {
			super();
			this.context = context;
		}
		
		/**
		 * Gives PhoneClickListener access to the enclosing view's callback.
		 */
		VaccinationAreaSelectView getOwner(){
			return VaccinationAreaSelectView.this;
		}
		
		public void setItems(ArrayList<JkxVaccinationAreaSelectResponse> kHospitals){
			
			this.kHospitals=kHospitals;
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			
			int count = kHospitals == null ? 0 : kHospitals.size();
			
				return count;
		}

		@Override
		public Object getItem(int position) {
						
			
			return kHospitals == null ? null : (JkxVaccinationAreaSelectResponse) kHospitals
					.get(position);
			
		}

		@Override
		public long getItemId(int position) {
			
			return position;
		}

		
		/**
		 * Reuses rows through a ViewHolder stored as the view's tag, so the findViewById lookups
		 * run only when a row is first inflated.
		 */
		@Override
		public View getView(int pos, View arg1, ViewGroup arg2) {
			View v = arg1;
			
				ViewHolder holder;
				if (v == null) {
					LayoutInflater vi = LayoutInflater.from(context);
					v = vi.inflate(R.layout.jkx_vaccination_area_select_item, null);
					holder = new ViewHolder();
					holder.iconView = (ImageView) v.findViewById(R.id.hospital_icon);
					holder.nameView = (TextView) v.findViewById(R.id.tv_hospital_name);
					holder.levelView = (TextView) v.findViewById(R.id.tv_level);
					holder.countView = (TextView) v.findViewById(R.id.tv_count);
					holder.ratingBar=(RatingBar) v.findViewById(R.id.rb_start);
					holder.addressView=(TextView)v.findViewById(R.id.address);
					holder.phoneView=(ImageView)v.findViewById(R.id.phone);
					v.setTag(holder);
				} else {
					holder = (ViewHolder) v.getTag();
				}
				// getCount returns 0 when the list is null, so getView is only called with a real
				// position and k is non-null.
				final JkxVaccinationAreaSelectResponse k = (JkxVaccinationAreaSelectResponse) getItem(pos);
				
				DisplayImageOptions displayOption = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showStubImage(R.drawable.icon_moryy)
				.showImageForEmptyUri(R.drawable.icon_moryy).build();
				
				ImageLoader.getInstance().displayImage(k.getPIC(),holder.iconView,displayOption);	
			
				
			
					holder.nameView.setText(k.getNAME());	
				    holder.addressView.setText(k.getADDRESS());
				    // Both branches reset the icon and its listener because rows are recycled;
				    // otherwise a row without a number could keep the previous row's dialer
				    // listener.
				    if(!"".equals(k.getTEL())&&k.getTEL()!=null){
				    	holder.phoneView.setBackgroundResource(R.drawable.icon_phone_yr_y);
				    	holder.phoneView.setOnClickListener(new PhoneClickListener(this, k));
				    }else{
				    	holder.phoneView.setBackgroundResource(R.drawable.icon_phone_yr);
				    	holder.phoneView.setOnClickListener(null);
				    }
		    
			
			

			return v;
		}
		
		 /**
		  * The whole string must match [0-9]*, so a string with no characters also returns true.
		  */
		 public boolean isDigits(String str) {  
			  Pattern pattern = Pattern.compile("[0-9]*");   
			  return pattern.matcher(str).matches(); 
			 } 
		
		class ViewHolder {
			ImageView iconView;
			TextView nameView;
			TextView levelView;
			TextView countView;
			RatingBar ratingBar;
			TextView addressView;
			
			ImageView phoneView;
		}
		
	}
	
}
