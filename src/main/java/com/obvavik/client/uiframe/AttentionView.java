/*
 * Shows the user's followed hospitals and doctors as two pages of a swipeable pager, each page
 * with a pull-to-refresh list, above a tab row whose highlight and underline follow the selected
 * page. requestHospitals and requestDoctors, and the refresh listeners wired to each list, fill a
 * reused request object and hand it to callback.onPageResult under code 2 or 4. The reply comes
 * back through showHospitals or showDoctors, which replace or append rows according to the
 * refreshing flag the last request set. finishHospitalLoading or finishDoctorLoading then ends the
 * matching list's refresh or load-more state. The listener classes read and write this view's
 * package-visible lists, adapter, flags and requests.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.AttentionListRequest;
import com.obvavik.client.rsp.obj.JkxFindDoctorResponse;
import com.obvavik.client.rsp.obj.JkxSelectHospitalResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CircleImageView;
import com.obvavik.client.view.CustomViewPager;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * jkx_my_attention
 */
public class AttentionView extends BaseLocationView implements View.OnClickListener{

	
	private TextView hospitalNameView;
	private TextView doctorNameView;
	private ImageView hospitalImage,doctorImage;
 	/**
 	 * Underline image under the tabs; its left margin is set to tabOffset * currentPage, so it
 	 * sits under one tab at a time.
 	 */
 	private ImageView tabLine; //下划线
	/**
	 * Width of one tab in pixels, taken as half the display width because there are two tabs; a
	 * 1080 px wide display gives 540.
	 */
	private int tabOffset;
	/**
	 * Last page index reported by onPageSelected; onPageScrolled reads it to place the underline.
	 */
	private int currentPage = 0;
 
	////////////////选择医院页面////////////////////////////////////
	private DragListView hospitalList;
	private HospitalListAdapter hospitalAdapter; 
	/**
	 * Null until the first showHospitals call, during which the adapter reports zero rows;
	 * HospitalItemClickListener reads this list directly.
	 */
	ArrayList<JkxSelectHospitalResponse.Hospital> hospitals;
	/**
	 * True makes the next showHospitals replace the list and makes finishHospitalLoading end a
	 * refresh; only HospitalRefreshListener.onLoadMore sets it false, turning both into append and
	 * load-more.
	 */
	boolean hospitalRefreshing = true;
	/**
	 * One request object reused for every hospital call: requestHospitals sets type, page and
	 * size, and the refresh listener afterwards changes only the page number.
	 */
	AttentionListRequest hospitalRequest = new AttentionListRequest();
	
	
	////////////////医生列表////////////////////////////////////
	private DragListView doctorList;
	/**
	 * Package-visible because DoctorItemClickListener looks up the tapped doctor through this
	 * adapter.
	 */
	DoctorListAdapter doctorAdapter; 
	private ArrayList<JkxFindDoctorResponse> doctors;
	/**
	 * Same role as hospitalRefreshing for the doctor list; only DoctorRefreshListener.onLoadMore
	 * sets it false.
	 */
	boolean doctorRefreshing = true;
	/**
	 * Reused for every doctor call; type and size are set once by requestDoctors and later calls
	 * change only the page.
	 */
	AttentionListRequest doctorRequest = new AttentionListRequest();
	
	////////////////可以左右滑动的页面////////////////////////////////////
	private CustomViewPager viewPager;

	
	public AttentionView(Context aContext, PageCallback aCallback) {
		super(aContext, aCallback);
	}

	@Override
	protected void initViews() {
		// initData and bindTitleHandler search this root with findViewById, so it must be inflated
		// before either runs.
		view = LayoutInflater.from(context).inflate(R.layout.jkx_my_attention, null);
	}

	@Override
	protected void initData() {
		// Tab offset and title come first. initTabs then builds both pages, so the list
		// adapters exist only after this runs.
		computeTabOffset();
		initTitleBar();
		initTabs();
	}
	
	public void bindTitleHandler(Handler handler){
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}
	
	
	/**
	 * Requires initData() to have run, since hospitalAdapter is created there. A refresh response
	 * replaces the list; a load-more response is appended after the existing rows.
	 */
	public void showHospitals(ArrayList<JkxSelectHospitalResponse.Hospital> hospitalList){
		// Created on first use so the adapter can treat null as an empty list until data arrives.
		if(hospitals==null){
			hospitals = new ArrayList<JkxSelectHospitalResponse.Hospital>();
		}
		 
		// Expects a non-null list. On a refresh every earlier row is dropped, so page 0 always
		// starts the list afresh.
		if(hospitalRefreshing){
			hospitals.clear();
			hospitals.addAll(hospitalList);
		}
		else{
			// Load-more rows go after the existing ones in response order; rows already present
			// are not checked for duplicates.
			for(int j=0;j<hospitalList.size();j++){
				hospitals.add(hospitalList.get(j));
			}
		}
		
		// Makes the DragListView re-read getCount and redraw; with zero rows its empty view is
		// shown instead.
		hospitalAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Same flow as showHospitals for the doctor list: refresh replaces and load-more appends, and
	 * doctorAdapter must already exist from initData.
	 */
	public void showDoctors(ArrayList<JkxFindDoctorResponse> data){
	
		if(doctors==null){
			doctors = new ArrayList<JkxFindDoctorResponse>();
		}
		
		if(doctorRefreshing){
			doctors.clear();
			doctors.addAll(data);
		}
		else{
			for(int j=0;j<data.size();j++){
				doctors.add(data.get(j));
			}
		}
		doctorAdapter.notifyDataSetChanged();
	}
	
	
	
	private void initTabs(){
		viewPager = (CustomViewPager)view.findViewById(R.id.attention_viewPager);
		viewPager.setOnPageChangeListener(new AttentionPageChangeListener());
		
		RelativeLayout hospitalLayout = (RelativeLayout) view.findViewById(R.id.layout_hospital);
		RelativeLayout doctorLayout = (RelativeLayout) view.findViewById(R.id.layout_doctor);
		// Tapping either tab only moves the pager in onClick; the tab colours then follow from
		// onPageSelected.
		hospitalLayout.setOnClickListener(this);
		doctorLayout.setOnClickListener(this);
		
		hospitalImage = (ImageView) hospitalLayout.findViewById(R.id.hospital_img);
		hospitalNameView = (TextView) hospitalLayout.findViewById(R.id.hospital_name);
     
		doctorImage = (ImageView) doctorLayout.findViewById(R.id.doctor_img);
		doctorNameView = (TextView) doctorLayout.findViewById(R.id.doctor_name);
		
		tabLine = (ImageView) view.findViewById(R.id.id_iv_tabline);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
		// Underline starts at margin 0, under the hospital tab, matching currentPage 0.
		lp.leftMargin = 0;
		tabLine.setLayoutParams(lp);
		
		// Both tabs are reset to grey and then only the hospital tab is marked, matching page 0
		// being shown first.
		resetTabColors();
		highlightHospitalTab();
		initPages();
	}
	
	private void initPages(){
		List<View> pageViews = new ArrayList<View>();
		View hospitalPage = createHospitalPage();
		View doctorPage = createDoctorPage() ;
		// Page order matters: index 0 is hospitals and index 1 is doctors, which onClick and
		// onPageSelected both assume.
		pageViews.add(hospitalPage);
		pageViews.add(doctorPage);

		// The adapter keeps these two View instances for the pager's whole life, so list state
		// survives swiping between pages.
		viewPager.setAdapter(new AttentionPagerAdapter(pageViews));
		viewPager.setCurrentItem(0);
	}
	
	private View createHospitalPage(){
		View view = LayoutInflater.from(this.context).inflate(R.layout.jkx_attention_hospital_view, null);
		TextView search_empty = (TextView) view.findViewById(R.id.search_empty);
		hospitalList = (DragListView) view.findViewById(R.id.selectHospital_list);
		hospitalAdapter = new HospitalListAdapter();
		hospitalList.setAdapter(hospitalAdapter);
		// The empty text shows while the adapter reports zero rows, which includes the time before
		// the first response.
		hospitalList.setEmptyView(search_empty);
		// Listeners get this view so they can read its lists and flags and send results through
		// its callback.
		hospitalList.setOnItemClickListener(new HospitalItemClickListener(this));
		hospitalList.setOnRefreshListener(new HospitalRefreshListener(this));
		
		return view;
	}
	
	private View createDoctorPage(){
		View view = LayoutInflater.from(this.context).inflate(R.layout.jkx_attention_doctor_view, null);
		TextView search_empty = (TextView) view.findViewById(R.id.search_empty);
		doctorList = (DragListView) view.findViewById(R.id.finddoctor_list);
		doctorAdapter = new DoctorListAdapter();
		doctorList.setAdapter(doctorAdapter);
		doctorList.setEmptyView(search_empty);
		doctorList.setOnItemClickListener(new DoctorItemClickListener(this));
		doctorList.setOnRefreshListener(new DoctorRefreshListener(this));
		
		return view;
	}
	
	
	private void computeTabOffset() {
		WindowManager wm = (WindowManager) (context.getSystemService(Context.WINDOW_SERVICE));
		// Display width divided by the two tabs; integer division drops a half pixel on odd
		// widths, e.g. 1081 gives 540.
		tabOffset = wm.getDefaultDisplay().getWidth()/2;
	}
	/**
	 * 设置标题栏
	 */
	public void initTitleBar(){
		Button backButton = (Button)view.findViewById(R.id.jkx_title_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundResource(R.drawable.bt_back);
		// Clicks on the back button reach onClick, which reports code 1 to the callback.
		backButton.setOnClickListener(this);
		 
		TextView titleView = (TextView)view.findViewById(R.id.jkx_title_center);
		titleView.setText("我的关注");	
	}
 
	/**
	 * Starts the hospital list from the first page: refresh mode, page "0" stored in the inherited
	 * defaultType, type "1", 20 rows, sent under code 2. defaultType is also what both refresh
	 * listeners send on a pull refresh.
	 */
	public void requestHospitals(){
		hospitalRefreshing = true;
		defaultType="0";
		hospitalRequest.setType("1");
		hospitalRequest.setPAGE_NO(defaultType);
		hospitalRequest.setPAGE_SIZE("20");
		callback.onPageResult(2, hospitalRequest);
	}
	
	
	/**
	 * Picks the completion call from the flag the last hospital request set, so it belongs after
	 * the reply to that request has been shown.
	 */
	public void finishHospitalLoading(){
		if(hospitalRefreshing){
			hospitalList.onRefreshComplete(true);
		}
		else{
			hospitalList.onLoadMoreComplete(true);
		}
	}
	
	/**
	 * Doctor counterpart of requestHospitals: type "2", page "0", 20 rows, sent under code 4; it
	 * also writes "0" into the defaultType shared with hospital requests.
	 */
	public void requestDoctors(){
		doctorRefreshing = true;
		defaultType="0";
		doctorRequest.setType("2");
		doctorRequest.setPAGE_NO(defaultType);
		doctorRequest.setPAGE_SIZE("20");
		callback.onPageResult(4, doctorRequest);
	}
	
	public void finishDoctorLoading(){
		if(doctorRefreshing){
			doctorList.onRefreshComplete(true);
		}
		else{
			doctorList.onLoadMoreComplete(true);
		}
	}
	
	/**
	 * Puts both tabs in the unselected icon and grey text, so a single highlight call afterwards
	 * leaves exactly one tab marked.
	 */
	private void resetTabColors(){
		hospitalImage.setImageResource(R.drawable.icon_yqyy);
		hospitalNameView.setTextColor(Color.parseColor("#666666"));
		
		doctorImage.setImageResource(R.drawable.icon_yqys);
		doctorNameView.setTextColor(Color.parseColor("#666666"));
	}
	
	private void highlightHospitalTab(){
		hospitalImage.setImageResource(R.drawable.icon_yqyyxz);
		hospitalNameView.setTextColor(Color.parseColor("#33BAF6"));
	}
	
	private void highlightDoctorTab(){
		doctorImage.setImageResource(R.drawable.icon_yqysxz);
		doctorNameView.setTextColor(Color.parseColor("#33BAF6"));
	}
	
	@Override
	public void onClick(View v) {
		// Back reports code 1 with no data; tab taps only change the pager page, and the pager
		// reports the change through onPageSelected when the page differs.
		switch(v.getId()){	
			case R.id.jkx_title_left_btn:
				callback.onPageResult(1, null);
				break;
			case R.id.layout_hospital:
				viewPager.setCurrentItem(0);
				break;
			case R.id.layout_doctor:
				viewPager.setCurrentItem(1);
				break;
			default:
				break;
		}
	}

	
	////////////辅助类///////////////////////////////////////////////////////
	
	class AttentionPageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// The scroll fraction and pixel offset are ignored, so the underline jumps in whole
			// tab widths; with tabOffset 540 and currentPage 1 the margin becomes 540.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
			/* 跳动式下划线 */
			lp.leftMargin = tabOffset * currentPage;

			tabLine.setLayoutParams(lp);
		}

		@Override
		public void onPageSelected(int arg0) {
			// Clearing both tabs first means switching from doctors back to hospitals
			// un-highlights the doctor tab.
			resetTabColors();
			currentPage = arg0;
			
			switch(arg0){
				case 0:
					highlightHospitalTab();
					break;
				case 1:
					highlightDoctorTab();
					break;
			}
		}
		
	}
	
	/**
	 * Serves the fixed list of page views; instantiateItem re-adds the stored View itself, which
	 * is why isViewFromObject can compare by identity.
	 */
	class AttentionPagerAdapter extends PagerAdapter{
		List<View> pageViews;
		public AttentionPagerAdapter(List<View> pageViews) {
			if(this.pageViews == null){
				this.pageViews = new ArrayList<View>();
			}
			this.pageViews.clear();
			this.pageViews.addAll(pageViews);
		}
		
		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
 
		@Override
		public void destroyItem(ViewGroup container, int position,Object object)
		{
			// The page is detached from the pager but stays in pageViews, so a later
			// instantiateItem can attach the same View again.
			container.removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			View view = pageViews.get(position);
			((ViewPager) container).addView(view,0);
			return view;
		}
	} 
		
	/**
	 * Reads the enclosing view's hospitals list, treating null as zero rows.
	 */
	class HospitalListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return hospitals == null ? 0 : hospitals.size();
		}

		@Override
		public Object getItem(int position) {
			return hospitals == null ? null : hospitals.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HospitalViewHolder holder;
			// A new row inflates the layout once and caches its child views in the tag; a recycled
			// row reuses them from the tag.
			if(convertView == null){ 
				convertView = LayoutInflater.from(context).inflate(R.layout.jkx_select_hospital_item, null);
				holder = new HospitalViewHolder();
				holder.iconView = (ImageView) convertView.findViewById(R.id.hospital_icon);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_hospital_name);
				holder.levelView = (TextView) convertView.findViewById(R.id.tv_level);
				holder.countView = (TextView) convertView.findViewById(R.id.tv_count);
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_start);
				convertView.setTag(holder);
			}else{
				holder = (HospitalViewHolder)convertView.getTag();
			}
			
			JkxSelectHospitalResponse.Hospital hospital = (JkxSelectHospitalResponse.Hospital)getItem(position);
			
		    // icon_moryy is shown both while the picture loads and when the hospital has no
		    // picture URL.
		    com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
            .showStubImage(R.drawable.icon_moryy)
            .showImageForEmptyUri(R.drawable.icon_moryy)
            .build();

			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(hospital.getPIC(), holder.iconView, options);
			holder.nameView.setText(hospital.getNAME());
			// An empty level hides the label. Visibility is set on both branches because recycled
			// rows may carry the previous hospital's state.
			if("".equals(hospital.getLEVEL())){
				holder.levelView.setVisibility(View.GONE);
			}
			else{
				holder.levelView.setVisibility(View.VISIBLE);
				holder.levelView.setText(hospital.getLEVEL());
			}
			// A TOTAL of 5 gives the text 预约5次.
			holder.countView.setText("预约" + hospital.getTOTAL() + "次");
			float score;
			try{
				// A null or unparseable SCORE yields 0 stars; "4.5" yields 4.5.
				score = hospital.getSCORE() == null ? 0 : Float.valueOf(hospital.getSCORE()).floatValue();
			}
			catch(NumberFormatException e){
				score = 0;
			}
			holder.ratingBar.setRating(score);
			
			return convertView;
		}
		
		class HospitalViewHolder{
			ImageView iconView;
			TextView nameView;
			TextView levelView;
			TextView countView;
			RatingBar ratingBar;
		}
		
	}
	
	
	/**
	 * Reads the enclosing view's doctors list, treating null as zero rows.
	 */
	class DoctorListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return doctors == null ? 0 : doctors.size();
		}

		@Override
		public Object getItem(int position) {
			return doctors == null ? null : doctors.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DoctorViewHolder holder;
			if(convertView == null){ 
				holder = new DoctorViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.jkx_find_doctor_list_item, null);
				holder.avatar = (CircleImageView) convertView.findViewById(R.id.hy_img);
				holder.nameView = (TextView)convertView.findViewById(R.id.doctor_name);
				holder.titleView = (TextView)convertView.findViewById(R.id.zhicheng);
				holder.hospitalNameView = (TextView)convertView.findViewById(R.id.rb_start);
				holder.departmentView = (TextView)convertView.findViewById(R.id.department_name);
				holder.symptomsLayout = (LinearLayout)convertView.findViewById(R.id.zhengzhuangArray);
				holder.scoreView = (TextView) convertView.findViewById(R.id.score);
				convertView.setTag(holder);
			}else{
				holder = (DoctorViewHolder) convertView.getTag();
			}
			
			JkxFindDoctorResponse doctor = (JkxFindDoctorResponse)getItem(position);
			com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
            .showStubImage(R.drawable.ic_doctor_default)
            .showImageForEmptyUri(R.drawable.ic_doctor_default)
            .build();

			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(doctor.getDOCTOR_IMG(), holder.avatar, options);
			holder.nameView.setText(doctor.getDOCTOR_NAME());
			holder.hospitalNameView.setText(doctor.getHOS_NAME());
			holder.titleView.setText(doctor.getDOCTOR_TITLE());
			holder.departmentView.setText(doctor.getDEPT_NAME());
			holder.scoreView.setText(doctor.getDOCTOR_SCORE());
			
			// A recycled row may still hold the previous doctor's tags, so they are removed before
			// new ones are added.
			holder.symptomsLayout.removeAllViews();
			// DOCTOR_DOMAIN is turned from HTML into plain text and split on semicolons; "A;B"
			// gives two tags, and a null value becomes "" and gives the single element "".
			String[] zhengzhuangArray = Html.fromHtml(doctor.getDOCTOR_DOMAIN() == null ? "" : doctor.getDOCTOR_DOMAIN()).toString().split(";");
			// A first element of "" means there are no tags to show.
			if(zhengzhuangArray.length>=0 && !"".equals(zhengzhuangArray[0])){
		 		for(int j=0;j<zhengzhuangArray.length;j++){
		 			View  v = LayoutInflater.from(AttentionView.this.context).inflate(R.layout.jkx_zhengzhuang_item, null);
		 		 	
		 			TextView zhengzhuang = (TextView)v.findViewById(R.id.zhengzhuang);
		 			zhengzhuang.setText(zhengzhuangArray[j]);
		 				
		 			View margin_view = v.findViewById(R.id.margin); 
		 			// The spacer is hidden on the first tag, so spacing appears only between tags.
		 			if(j==0){
		 				margin_view.setVisibility(View.GONE);
		 			}
		 			else{
		 				margin_view.setVisibility(View.VISIBLE);
		 			}
		 			
		 			holder.symptomsLayout.addView(v);
				}
			}
			
			
			return convertView;
		}
		class DoctorViewHolder{
			CircleImageView avatar;
			TextView nameView,titleView,hospitalNameView,departmentView,scoreView; 
		    LinearLayout symptomsLayout;
			 
		}
	}
 
	
	
}
