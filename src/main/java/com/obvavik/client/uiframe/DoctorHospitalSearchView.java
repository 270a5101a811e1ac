/*
 * Builds a combined search page that previews at most three doctors and three hospitals matching
 * the text in the search field. It fetches nothing itself: requestDoctors and requestHospitals
 * fill reusable request objects and pass them to the page callback, and showDoctors and
 * showHospitals take result lists, refresh the two adapters and show or hide each section. Typing
 * reaches the view through SearchTextWatcher, which requests doctors for non-empty text and clears
 * both sections when the field is emptied. Item taps, the back button and the two load-more rows
 * are also reported to the callback as numbered results. bindViews and setupBackButton read
 * widgets out of the view inflated in initViews, so initViews must run before initData.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.HospitalSearchRequest;
import com.obvavik.client.request.obj.DoctorListRequest;
import com.obvavik.client.rsp.obj.JkxFindDoctorResponse;
import com.obvavik.client.rsp.obj.JkxSelectHospitalResponse.Hospital;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CircleImageView;
import com.obvavik.client.view.ClearEditText;
import com.obvavik.client.view.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorHospitalSearchView extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Backing list for DoctorListAdapter, which reads this field directly; it stays null until the
	 * first showDoctors call, and the adapter treats null as an empty list.
	 */
	private ArrayList<JkxFindDoctorResponse> doctors = null;
	private DoctorListAdapter doctorAdapter;
	private NoScrollListView doctorList;
	private TextView emptyDoctorView;
	private TextView textView;
	private RelativeLayout loadMoreDoctorLayout;
	/**
	 * One request object reused for every hospital search; requestHospitals overwrites each field
	 * it sets before handing it on.
	 */
	private HospitalSearchRequest hospitalRequest = new HospitalSearchRequest();
	private ArrayList<Hospital> hospitals = null;
	private HospitalListAdapter hospitalAdapter;
	private NoScrollListView hospitalList;
	private RelativeLayout loadMoreHospitalLayout;
	private RelativeLayout doctorContainer;
	private RelativeLayout hospitalContainer;
	private View hospitalBar;
	/**
	 * Area code and order type are sent with both doctor and hospital requests; nothing in this
	 * class changes them.
	 */
	private String areaCode = "340000";
	private String orderType = "1";
	private DoctorListRequest doctorRequest = new DoctorListRequest();
	/**
	 * Requests ask for three results per page, the same number both adapters cap their row count
	 * at.
	 */
	private String pageSize = "3";
	/**
	 * Package-private so SearchTextWatcher can toggle the clear icon on this field.
	 */
	ClearEditText searchInput;
	
	public DoctorHospitalSearchView(Context context, PageCallback callback) {
		super(context, callback);
	}
	
	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_whole_search_view, null);
	}
	
	@Override
	protected void initData() {
		setupBackButton();
		bindViews();
	}
	
	/**
	 * Hands the back button to the given Handler through ViewUtils; setupBackButton also registers
	 * this view as that button's click listener.
	 */
	public void bindBackButton(Handler h) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_left_btn), h);
	}
	
	/**
	 * Resets the inherited defaultType to "0" and uses it as the page number, so every hospital
	 * search starts from the first page; the request goes out as result code 5.
	 */
	public void requestHospitals() {
		defaultType = "0";
		hospitalRequest.setAreaCode(areaCode);
		hospitalRequest.setOrderType(orderType);
		hospitalRequest.setKeyword(searchInput.getText().toString());
		hospitalRequest.setPAGE_NO(defaultType);
		hospitalRequest.setPAGE_SIZE(pageSize);
		callback.onPageResult(5, hospitalRequest);
	}
	
	/**
	 * Called by SearchTextWatcher on each non-empty text change; like requestHospitals it restarts
	 * at page "0", adds sort type "1", and sends the request as result code 2.
	 */
	final void requestDoctors() {
		defaultType = "0";
		doctorRequest.setPAGE_NO(defaultType);			// page number
		doctorRequest.setPAGE_SIZE(pageSize);			// page size
		doctorRequest.setKeyword(searchInput.getText().toString());
		doctorRequest.setAreaCode(areaCode);
		doctorRequest.setOrderType(orderType);
		doctorRequest.setSortType("1");
		callback.onPageResult(2, doctorRequest);
	}

	/**
	 * Copies the given results into this view's own list, so null or an empty list clears the
	 * section. With five doctors the adapter count is 3, so the container and the load-more row
	 * are both shown; with two the container shows and load-more hides; with null the container is
	 * hidden.
	 */
	public void showDoctors(List<JkxFindDoctorResponse> doctors) {
		if (this.doctors == null) {
			this.doctors =  new ArrayList<JkxFindDoctorResponse>();
		}
		this.doctors.clear();
		if (null != doctors) {
			this.doctors.addAll(doctors);
		}
		doctorAdapter.notifyDataSetChanged();
		if (doctorAdapter.getCount() <= 0) {
			doctorContainer.setVisibility(View.GONE);
		} else {
			doctorContainer.setVisibility(View.VISIBLE);
		}
		// Because getCount never exceeds 3, this test means "at least three results came back".
		if (doctorAdapter.getCount() >= 3) {
			loadMoreDoctorLayout.setVisibility(View.VISIBLE);
		} else {
			loadMoreDoctorLayout.setVisibility(View.GONE);
		}
		// The empty view is only attached when both sections are empty, and nothing here detaches
		// it again.
		if (hospitalAdapter.getCount() == 0 && doctorAdapter.getCount() == 0) {
			doctorList.setEmptyView(emptyDoctorView);
		}
	}
	
	/**
	 * Same flow as showDoctors, except the list is handed to the adapter through setHospitals,
	 * which notifies it, and the hospital bar is shown or hidden together with the container.
	 */
	public void showHospitals(List<Hospital> hospitals) {
		if (this.hospitals == null) {
			this.hospitals = new ArrayList<Hospital>();
		}
		// clear first
		this.hospitals.clear();
		if (null != hospitals) {
			this.hospitals.addAll(hospitals);
		}
		hospitalAdapter.setHospitals(this.hospitals);
		if (hospitalAdapter.getCount() <= 0) {
			hospitalContainer.setVisibility(View.GONE);
			hospitalBar.setVisibility(View.GONE);
		} else {
			hospitalContainer.setVisibility(View.VISIBLE);
			hospitalBar.setVisibility(View.VISIBLE);
		}
		if (hospitalAdapter.getCount() >= 3) {
			loadMoreHospitalLayout.setVisibility(View.VISIBLE);
		} else {
			loadMoreHospitalLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Both lists share this listener, so the parent decides which one was tapped. A doctor is
	 * wrapped in a map under "FindDoctorResponse" and sent as code 3; a hospital is sent as is as
	 * code 4. It is read from this view's list, the same instance the adapter holds, so positions
	 * line up.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    	if (parent == doctorList) {
	    		JkxFindDoctorResponse response = (JkxFindDoctorResponse)doctorAdapter.getItem(position);
	    		Map<String, Object> data = new HashMap<String, Object>();
	    		data.put("FindDoctorResponse", response);
	    		callback.onPageResult(3, data);
	    	}
	    	if (parent == hospitalList) {
	    		Hospital hospital = hospitals.get(position);
	    		callback.onPageResult(4, hospital);
	    	}
	}
	
	/**
	 * Must run after initViews has set view. The text watcher is attached last because its
	 * callbacks call showDoctors, showHospitals and requestDoctors, which need the adapters,
	 * containers and input already bound.
	 */
	public void bindViews() {
        	doctorList =(NoScrollListView) view.findViewById(R.id.finddoctor_list);
		doctorAdapter  = new DoctorListAdapter();
		emptyDoctorView = (TextView) view.findViewById(R.id.search_empty);
		doctorList.setAdapter(doctorAdapter);
		doctorList.setOnItemClickListener(this);
		hospitalList = (NoScrollListView) view.findViewById(R.id.selectHospital_list);
		hospitalAdapter = new HospitalListAdapter(context);
		TextView emptyHospitalView = (TextView) view.findViewById(R.id.search_emptys);
		hospitalList.setAdapter(hospitalAdapter);
		hospitalList.setOnItemClickListener(this);
		loadMoreDoctorLayout = (RelativeLayout) view.findViewById(R.id.loading_more_doctor);
		loadMoreDoctorLayout.setOnClickListener(this);
		loadMoreHospitalLayout = (RelativeLayout) view.findViewById(R.id.loading_more_hospital);
		loadMoreHospitalLayout.setOnClickListener(this);
		hospitalBar = view.findViewById(R.id.hospital_bar);
		doctorContainer = (RelativeLayout) view.findViewById(R.id.link_doctor);
		hospitalContainer = (RelativeLayout) view.findViewById(R.id.link_hospital);
		searchInput = (ClearEditText) view.findViewById(R.id.search);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}
	
    /**
     * Shows the title bar's back button and routes its clicks to onClick, where it reports result
     * code 1.
     */
    public void setupBackButton() {
        	Button btn = (Button) view.findViewById(R.id.jkx_title_left_btn);
       	btn.setVisibility(View.VISIBLE);
       	btn.setBackgroundResource(R.drawable.bt_back);
        btn.setOnClickListener(this);
    }
    
    /**
     * Each load-more row sends a Bundle holding the current text under "SearchKey": code 6 for
     * doctors, code 7 for hospitals. Ids not listed here are ignored.
     */
    @Override
    public void onClick(View v) {
	    	switch (v.getId()) {
			case R.id.jkx_title_left_btn:
		        	callback.onPageResult(1, null);
				break;
			case R.id.loading_more_doctor:
		        	Bundle bundle = new Bundle();
		        	bundle.putString("SearchKey", searchInput.getText().toString());
		        	callback.onPageResult(6, bundle);
		        	break;
			case R.id.loading_more_hospital:
				Bundle _bundle = new Bundle();
				_bundle.putString("SearchKey", searchInput.getText().toString());
				callback.onPageResult(7, _bundle);
				break;
		    	}
    }
	
	/**
	 * Reads the outer doctors field directly rather than keeping its own copy, so showDoctors only
	 * needs to call notifyDataSetChanged.
	 */
	class DoctorListAdapter extends BaseAdapter {
	    @Override
	    public int getCount() {
	    		// Caps the visible rows at three: a null list gives 0, two doctors give 2, and ten
	    		// give 3.
	    		return (doctors == null ? 0 : doctors.size() < 3 ? doctors.size() : 3);
	    }

	    @Override
	    public Object getItem(int position) {
	    		return (doctors == null ? null : doctors.get(position));
	    }

	    @Override
	    public long getItemId(int position) {
	    		return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    		DoctorViewHolder holder;
	    		if (convertView == null) { 
		    	    	holder = new DoctorViewHolder();
		    	    	convertView = LayoutInflater.from(context).inflate(R.layout.jkx_find_doctor_list_item, null);
		    	    	holder.avatar = (CircleImageView) convertView.findViewById(R.id.hy_img);
		    	    	holder.name = (TextView) convertView.findViewById(R.id.doctor_name);
		    	    	holder.title = (TextView) convertView.findViewById(R.id.zhicheng);
		    	    	holder.hospital = (TextView) convertView.findViewById(R.id.rb_start);
		    	    	holder.department = (TextView) convertView.findViewById(R.id.department_name);
		    	    	holder.symptoms = (LinearLayout) convertView.findViewById(R.id.zhengzhuangArray);
		    	    	holder.score = (TextView) convertView.findViewById(R.id.score);
		    	    	convertView.setTag(holder);
	    		} else {
	    			holder = (DoctorViewHolder) convertView.getTag();
	    		}
	    		JkxFindDoctorResponse doctor = (JkxFindDoctorResponse) getItem(position);
	    		DisplayImageOptions options = new DisplayImageOptions.Builder()
	    				.showStubImage(R.drawable.ic_doctor_default)
	    				.showImageForEmptyUri(R.drawable.ic_doctor_default)
	    				.build();
	    		ImageLoader.getInstance().displayImage(doctor.getDOCTOR_IMG(), holder.avatar, options);
	    		holder.name.setText(doctor.getDOCTOR_NAME());
	    		holder.hospital.setText(doctor.getHOS_NAME());
	    		holder.title.setText(doctor.getDOCTOR_TITLE());
	    		holder.department.setText(doctor.getDEPT_NAME());
	    		holder.score.setText(doctor.getDOCTOR_SCORE());
	    		// A recycled row still carries the symptom chips of the doctor it showed before,
	    		// so they are removed before new ones are added.
	    		holder.symptoms.removeAllViews();
	    		// HTML markup in the domain text is stripped, then the text is split on
	    		// semicolons. For "a;b" two chips are added. Empty text splits to a single empty
	    		// string, which the next check skips, so no chips are shown.
	    		String detail = Html.fromHtml(doctor.getDOCTOR_DOMAIN()).toString();
	    		String[] symptoms = detail.split(";");
	    		if (symptoms.length > 0 && !"".equals(symptoms[0])) {
		    		for (int i = 0 ; i < symptoms.length ; i++) {
			    		View symptom = LayoutInflater.from(context).inflate(R.layout.jkx_zhengzhuang_item, null);
			    		TextView symptomView = (TextView) symptom.findViewById(R.id.zhengzhuang);
			    		symptomView.setText(symptoms[i]);
			    		View margin = symptom.findViewById(R.id.margin);
			    		// Only the first chip hides its leading margin, so spacing appears only
			    		// between chips.
			    		if (i == 0) {
			    			margin.setVisibility(View.GONE);
			    		} else {
			    			margin.setVisibility(View.VISIBLE);
			    		}
			    		holder.symptoms.addView(symptom);
		    		}
	    		}
	    	    	return convertView;
	    }
	    
	    class DoctorViewHolder {
	    		CircleImageView avatar;
	    		TextView name;
	    		TextView title;
	    		TextView hospital;
	    		TextView department;
	    		LinearLayout symptoms;
	    		TextView score;
	    }
	}
	
	/**
	 * Holds a reference to whatever list setHospitals was last given, in practice the outer
	 * hospitals list, and caps its rows at three just like the doctor adapter.
	 */
	class HospitalListAdapter extends BaseAdapter {
		private Context context;
	    	private ArrayList<Hospital> hospitals;
	    	public HospitalListAdapter(Context context) {
			this.context = context;
		}
	    
	    public void setHospitals(ArrayList<Hospital> hospitals) {
	    		this.hospitals = hospitals;
	    		notifyDataSetChanged();
	    }
	    
	    @Override
	    public int getCount() {
	    		return (hospitals == null ? 0 : hospitals .size() < 3 ? hospitals.size() : 3);
	    }

	    @Override
	    public Object getItem(int position) {
	    		return (hospitals == null ? null : hospitals.get(position));
	    }

	    @Override
	    public long getItemId(int position) {
	    		return position;
	    }
	    
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    		HospitalViewHolder holder = null;
	    		if (convertView == null) {
	    			convertView = LayoutInflater.from(context).inflate(R.layout.jkx_select_hospital_item, null);
	    			holder = new HospitalViewHolder();
	    			holder.icon = (ImageView) convertView.findViewById(R.id.hospital_icon);
	    			holder.name = (TextView) convertView.findViewById(R.id.tv_hospital_name);
	    			holder.level = (TextView) convertView.findViewById(R.id.tv_level);
	    			holder.count = (TextView) convertView.findViewById(R.id.tv_count);
	    			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_start);
	    			convertView.setTag(holder);
	    		} else {
	    			holder = (HospitalViewHolder) convertView.getTag();
	    		}
	    		Hospital hospital = (Hospital)getItem(position);
    			DisplayImageOptions options = new DisplayImageOptions.Builder()
    					.showStubImage(R.drawable.ic_hospital_default)
    					.showImageForEmptyUri(R.drawable.ic_hospital_default)
    					.build();
    			ImageLoader.getInstance().displayImage(hospital.getPIC(), holder.icon, options);
    			holder.name.setText(hospital.getNAME());
    			// Visibility is set in both branches because a recycled row may have been hidden
    			// for an earlier hospital with no level.
    			if ("".equals(hospital.getLEVEL())) {
    				holder.level.setVisibility(View.GONE);
    			} else {
    				holder.level.setVisibility(View.VISIBLE);
    				holder.level.setText(hospital.getLEVEL());
    			}
    			holder.count.setText("预约" + hospital.getTOTAL() + "次");
    			// A missing or non-numeric score falls back to 0 stars. For example, "4.5" gives
    			// 4.5 and "n/a" gives 0.
    			Float score = 0f;
    			try {
    				if (hospital.getSCORE() != null) score = Float.valueOf(hospital.getSCORE());
    			} catch (NumberFormatException ex) {
    				score = 0f;
    			}
    			holder.ratingBar.setRating(score);
	    		return convertView;
	    }
	    class HospitalViewHolder {
	    		ImageView icon;
	    		TextView name;
	    		TextView level;
	    		TextView count;
	    		RatingBar ratingBar;
	    }
	}
}
