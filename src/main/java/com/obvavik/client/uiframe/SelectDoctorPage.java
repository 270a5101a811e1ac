/*
 * Shows a paged list of doctors, filtered by a typed name, by a subject and department filter and
 * by a sort order. Each query is a DoctorQueryRequest sent through the callback: code 2 for page 1
 * from reloadDoctors or onRefresh, and code 4 for the next page from onLoadMore. The refreshing
 * flag is set when the request is built. It tells setDoctors whether the reply replaces the list
 * or is appended, and it tells finishLoading which indicator to close. Pages hold 20 items, a size
 * shared by setLimitPage, onLoadMore and setDoctors.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.request.obj.DoctorQueryRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.rsp.obj.JkxSelectDoctorResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生清单页面
 * 
 */
public class SelectDoctorPage extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener,
		RadioGroup.OnCheckedChangeListener, DragListView.OnRefreshLoadingMoreListener {
	private DragListView listView;
	private DoctorAdapter adapter;

	private CheckBox screenCheckBox;
	private EditText searchInput;

	/**
	 * Sent as the request's subject, not as the name; the name is read from searchInput each time
	 * a request is built.
	 */
	private String keyword;
	private String department;

	private List<JkxSelectDoctorResponse> doctors;

	/**
	 * True after a first-page request and false after a load-more request; it keeps its value
	 * until the next request, so setDoctors and finishLoading must follow the request they answer.
	 */
	private boolean refreshing = true;

	/**
	 * Sort order sent with every request: "0" for the combined order, "1" for the other radio
	 * button.
	 */
	private String sortType = "0";
	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param params
	 */
	public SelectDoctorPage(Context context, BaseFrameParams params) {
		super(context, params);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_select_doctor_view, null);
	}

	@Override
	protected void initData() {
		initTitleBar();
		//初始化医生清单页面
		initListViews();
	}

	// 点击事件处理
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.jkx_title_left_btn:
				// The back button first tries to hide the soft keyboard. Code 5 is reported only
				// when there is no decor view or the hide call returns false, so a tap that closes
				// the keyboard does not also report code 5.
				InputMethodManager imm = (InputMethodManager)
						context.getSystemService(Context.INPUT_METHOD_SERVICE);
				View view = ((JkxContentActivity)context).getWindow().peekDecorView();
				if (null != view) {
					if (!imm.hideSoftInputFromWindow(view.getWindowToken(), 0)) {
						callback.onPageResult(5, null);
					}
				} else {
					callback.onPageResult(5, null);
				}
				break;
			case R.id.doctor_search:// 按关键字重新加载数据
				reloadDoctors();
				break;
			case R.id.doctor_screen_layout:// 跳转到 筛选页面
				callback.onPageResult(6, null);
				break;
		}
	}

	// 医生清单页面 radioGroup的监听事件，切换排序方式
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any sort change discards the loaded pages and queries page 1 again; other checked ids
		// are ignored.
		switch (checkedId) {
		  case R.id.doctor_zhpx:// 综合排序
		       sortType = "0";
		       reloadDoctors();
		       break;
		  case R.id.doctor_hpyx:
		       sortType = "1";
		       reloadDoctors();
		       break;
		}
	}

	// 点击某个医生
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position is shifted down by one before lookup, so row 1 reports doctor 0 under
		// result code 1.
		callback.onPageResult(1, adapter.getItem(position - 1));
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Builds the same page-1 request as reloadDoctors; the extra parameter is always sent
		// empty.
		refreshing = true;
		DoctorQueryRequest record = new DoctorQueryRequest();
		defaultType = "1";
		record.setPage(defaultType);
		if (searchInput != null && searchInput.getText() != null) {
			record.setName(searchInput.getText().toString().trim());// 姓名
		}
		record.setSubject(keyword);// 项目
		record.setDepartment(department);// 科室
		record.setSortType(sortType);// 排序方式
		record.setExtraParam("");
		callback.onPageResult(2, record);
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		refreshing = false;
		DoctorQueryRequest record = new DoctorQueryRequest();
		if (adapter == null) {
			record.setPage("1");
		} else {
			// The next page comes from the loaded count by integer division: 40 doctors give page
			// 3, and 45 doctors also give page 3, which setDoctors then trims.
			defaultType = (adapter.getCount() / 20 + 1) + "";
			record.setPage(defaultType);
		}
		
		if (searchInput != null && searchInput.getText() != null) {
			record.setName(searchInput.getText().toString().trim());
		}
		record.setSubject(keyword);
		record.setDepartment(department);
		record.setSortType(sortType);
		record.setExtraParam("");
		callback.onPageResult(4, record);
	}

	// 完成刷新
	public void finishLoading() {
		// Closes the indicator that matches the last request kind; before any request it closes
		// the refresh indicator, since refreshing starts true.
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}

	/**
	 * 设置项目和科室
	 * 
	 * @param subject
	 *            项目
	 * @param department
	 *            科室（既是分类）
	 */
	public void setFilter(String subject, String department) {
		// The filter check box shows as checked when either value is non-empty; both values are
		// then stored and the list reloads from page 1.
		if (TextUtils.isEmpty(subject) && TextUtils.isEmpty(department)) {
			screenCheckBox.setChecked(false);
		} else {
			screenCheckBox.setChecked(true);
		}
		this.keyword = subject;
		this.department = department;
		reloadDoctors();
	}

	/**
	 * 设置医生查询结果
	 * 
	 * @param doctors
	 *            医生查询结果
	 */
	public void setDoctors(List<JkxSelectDoctorResponse> doctors) {
		//刷新doctors
		if (this.doctors == null) {
			this.doctors = new ArrayList<JkxSelectDoctorResponse>();
		}
		// A refresh reply replaces the list, with null meaning empty, and scrolls back to the top;
		// a null load-more reply leaves the list as it is.
		if (refreshing) {
			this.doctors.clear();
			if (doctors != null) {
				this.doctors.addAll(doctors);
			}
			adapter.notifyDataSetChanged();
			listView.setSelection(0);
			return;
		}
		if (doctors != null) {
			
			// expected counts reply items beyond those already held. Page 3 with 20 items and 45
			// held gives 40 + 20 - 45 = 15, so items 5 to 19 are appended; with 40 held, all 20
			// are appended; zero or less appends nothing.
			int expected = (Integer.parseInt(defaultType) - 1)
					* 20 + doctors.size() - adapter.getCount();
			if (expected > 0) {
				// Takes the last expected items of the reply and appends them in the order of the
				// reply.
				for (int i = Math.max(0, doctors.size() - expected); i < doctors.size(); i++) {
					this.doctors.add(doctors.get(i));
				}
			}
	
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 初始化医生清单页面
	 */
	public void initListViews() {
		//搜索文本框
		searchInput = (EditText) view.findViewById(R.id.doctor_key);
		((Button) view.findViewById(R.id.doctor_search)).setOnClickListener(this);
		//筛选
		((LinearLayout) view.findViewById(R.id.doctor_screen_layout)).setOnClickListener(this);
		screenCheckBox = (CheckBox) view.findViewById(R.id.doctor_screen_checkbox);
		//排序方式
		((RadioGroup) view.findViewById(R.id.doctor_group)).setOnCheckedChangeListener(this);
		
		listView = (DragListView) view.findViewById(R.id.selectDoctor_list);
		// The page size given to the list matches the 20 used when computing page numbers.
		listView.setLimitPage("20");
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		
		adapter = new DoctorAdapter();
		listView.setAdapter(adapter);
	}

	/**
	 * 初始化标题栏
	 */
	public void initTitleBar() {
		Button back = (Button) view.findViewById(R.id.jkx_title_left_btn);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
		title.setText(R.string.select_doctor_title);
	}

	/**
	 * @param handler
	 */
	public void attachHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}

	/**
	 * 按当前条件从第一页重新加载医生列表
	 */
	public void reloadDoctors() {
		// Resets to page 1 and sets refreshing before sending, so the reply replaces what is
		// loaded.
		defaultType = "1";
		refreshing = true;
		DoctorQueryRequest record = new DoctorQueryRequest();
		record.setPage(defaultType);
		if (searchInput != null && searchInput.getText() != null) {
			record.setName(searchInput.getText().toString().trim());
		}
		record.setSubject(keyword);
		record.setDepartment(department);
		record.setSortType(sortType);
		record.setExtraParam("");
		callback.onPageResult(2, record);
	}

	/**
	 * 将专长查询交给回调处理
	 * @param data
	 */
	public void openDoctor(LoginRequest data) {
		callback.onPageResult(7, data);
	}

	
	/**
	 * 医生列表适配器
	 * 
	 */
	class DoctorAdapter extends BaseAdapter {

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
			// Rows are recycled. A new row is inflated and its views are cached in a
			// DoctorViewHolder only when convertView is null; otherwise the row's tag supplies the
			// holder.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.jkx_select_doctor_item, null);
				holder = new DoctorViewHolder();
				holder.headerView = (ImageView) convertView.findViewById(R.id.doctor_header);
				holder.nameView = (TextView) convertView.findViewById(R.id.doctor_name);
				holder.hospitalView = (TextView) convertView.findViewById(R.id.doctor_hosptail_name);
				holder.titleView = (TextView) convertView.findViewById(R.id.doctor_zc);
				holder.departmentView = (TextView) convertView.findViewById(R.id.doctor_ks);
				holder.skillView = (TextView) convertView.findViewById(R.id.doctor_sc);
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.doctor_rating);// 评价
				convertView.setTag(holder);
			} else {
				holder = (DoctorViewHolder) convertView.getTag();
			}
			JkxSelectDoctorResponse doctor = (JkxSelectDoctorResponse) getItem(position);
			holder.nameView.setText(doctor.getmDoctorName());
			holder.hospitalView.setText(doctor.getmDoctorAuthor());
			holder.titleView.setText(doctor.getmDoctorSubtitle());
			holder.departmentView.setText(doctor.getmDoctorSummary());
			// An empty or null keyword list clears the skill line, which matters because recycled
			// rows still show the previous doctor's text.
			if (!TextUtils.isEmpty(doctor.getmDoctorKeyWords())) {
				holder.skillView.setText("擅长：" + doctor.getmDoctorKeyWords());
			} else {
				holder.skillView.setText("");
			}
			// 评价
			float ratingX = 0;
			// Null or non-numeric scores show as 0 stars.
			try {
				String score = doctor.getmDoctorScore();
				if (score != null) {
					ratingX = Float.valueOf(score);
				}
			} catch (NumberFormatException e) {
			}
			holder.ratingBar.setRating(ratingX);

			// Images are cached in memory and on disk; the default doctor picture shows while
			// loading and when the URI is empty.
			com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
					.cacheInMemory().cacheOnDisc()
					.showStubImage(R.drawable.bg_doctor_default)
					.showImageForEmptyUri(R.drawable.bg_doctor_default).build();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(doctor.getmDoctorImage(), holder.headerView,
					options);//加载图片
			return convertView;
		}

		// 列表项视图缓存
		class DoctorViewHolder {
			ImageView headerView;
			TextView nameView;
			TextView hospitalView;
			TextView titleView;
			TextView departmentView;
			TextView skillView;
			RatingBar ratingBar;
		}
	}
}
