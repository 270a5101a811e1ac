/*
 * Shows a medicine catalogue as tabbed pages: loadTabs builds one radio button and one
 * pull-to-refresh list page per category, and every page's list shares a single adapter over one
 * medicines list. Selecting a tab or swiping a page keeps the radio group and the ViewPager in
 * step through onCheckedChanged and PageChangeListener. On each switch, the tab's cached rows are
 * replayed from pageCache, or the first page for that category is requested. Requests go out
 * through the page callback with the shared medicineRequest; the host answers with loadMedicines
 * and then finishPageLoading, which read refreshing to choose between replace and append and
 * between the two spinners. A tapped medicine is forwarded unless peopleMedicines already holds
 * the same drug id.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.MedicineListRequest;
import com.obvavik.client.rsp.obj.JkxAddMedicineResponse;
import com.obvavik.client.rsp.obj.JkxPeopleMedicineResponse;
import com.obvavik.client.rsp.obj.JkxPeopleMedicineResponseList;
import com.obvavik.client.rsp.obj.JkxSelectMedicineResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicineCatalogueView extends BaseFrameView implements
		View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener,DragListView.OnRefreshLoadingMoreListener {

	private RadioGroup tabGroup;// 标签页组
	private HorizontalScrollView tabScroll;// 用于标签的滚动
	private ViewPager pager;// 滑动页
	/**
	 * Right edge, in pixels, of the checked tab as computed by computeTabOffset; used to scroll
	 * the tab strip.
	 */
	private float indicatorOffset;
	private ArrayList<View> pageViews;// 页面视图
	private MedicineAdapter medicineAdapter;
	private List<JkxSelectMedicineResponse> medicines;
	private JkxPeopleMedicineResponseList peopleMedicines;
	private ArrayList<JkxAddMedicineResponse> tabs; // 分页的标签内容
	/**
	 * Index of the shown tab and page, and also the index into tabs and pageCache.
	 */
	private int currentPage = 0;// 当前选择的页面
	/**
	 * One slot per tab, holding that tab's last loaded rows; sized in loadTabs and set to null by
	 * clearPageCache.
	 */
	private Object[] pageCache;// 页面内容缓存 ，不需要每次都要请求
	/**
	 * Reused for every request, so the query type keeps whatever value onLoadMore or openSearch
	 * set last.
	 */
	private MedicineListRequest medicineRequest = new MedicineListRequest();
	private boolean refreshing = true;// 标记是刷新还是更多

	public MedicineCatalogueView(Context context, PageCallback pagecall) {
		super(context, pagecall);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_add_medicine_list_view, null);

	}

	@Override
	protected void initData() {
		initTitleBar();
	}

	public void initTitleBar() {
		Button left_button = (Button) view
				.findViewById(R.id.jkx_title_left_btn);
		left_button.setVisibility(View.VISIBLE);
		left_button.setOnClickListener(this);

		TextView titleCenter = (TextView) view
				.findViewById(R.id.jkx_title_center);

		titleCenter.setText(R.string.medicine_catalogue);

		TextView titleRight = (TextView) view
				.findViewById(R.id.jkx_title_rights);
		titleRight.setVisibility(View.VISIBLE);
		titleRight.setBackgroundResource(R.drawable.icon_search_w);
		titleRight.setOnClickListener(this);
	}

	/**
	 * 加载标签
	 * 
	 * @param responses
	 */
	public void loadTabs(ArrayList<JkxAddMedicineResponse> responses) {
		// Needs a non-null list with at least one entry, because the first radio button is checked
		// and styled without a check.
		if (tabs == null) {
			tabs = new ArrayList<JkxAddMedicineResponse>();
		}
		// Appends to any tabs already held; pageCache is then recreated at the new size, so
		// earlier cached pages are dropped.
		tabs.addAll(responses);
		pageCache = new Object[tabs.size()];
		initTabs();
		initPages();

		((RadioButton) tabGroup.getChildAt(0)).setChecked(true);// 设置初始化时候的第一个有选中效果
		((RadioButton) tabGroup.getChildAt(0)).setTextColor(context
				.getResources().getColor(R.color.blue));
		pager.setCurrentItem(0);

		indicatorOffset = computeTabOffset();// 表示滑动的偏移距离

	}

	public void attachHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}

	public void setPeopleMedicines(
			JkxPeopleMedicineResponseList peopleMedicines) {
		this.peopleMedicines = peopleMedicines;
	}

	private void initTabs() {
		tabGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
		for (int i = 0; i < tabs.size(); i++) {

			LayoutInflater mInflater = LayoutInflater.from(context);
			View r_view = mInflater.inflate(R.layout.jkx_radiobutton_layout,
					null);

			RadioButton button = (RadioButton) r_view
					.findViewById(R.id.radiobutton);
			button.setText(tabs.get(i).getNAME());

			button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(
					R.dimen.news_text_defaults)); // 按钮字体，大小

			// Using the tab index as the button id lets onCheckedChanged pass checkedId straight
			// to the pager as a page index.
			button.setId(i);
			tabGroup.addView(button);
		}
		tabGroup.setOnCheckedChangeListener(this);
		tabScroll = (HorizontalScrollView) view
				.findViewById(R.id.jkx_horizontalScrollView);
		pager = (ViewPager) view.findViewById(R.id.jkx_viewpage);
		pager.setOnPageChangeListener(new PageChangeListener());// 滑动改变事件
	}

	// 初始化分页
	private void initPages() {
		pageViews = new ArrayList<View>();
		for (int i = 0; i < tabs.size(); i++) {
			LayoutInflater inflate = LayoutInflater.from(context);
			View pageView = inflate.inflate(R.layout.jkx_lists, null);
			DragListView listView = (DragListView) pageView
					.findViewById(R.id.Jkx_drag_listview);
			// One adapter is created and set on every page's list, so all pages display the same
			// medicines list.
			if (medicineAdapter == null) {
				medicineAdapter = new MedicineAdapter();
			}
			listView.setAdapter(medicineAdapter);
			listView.setOnRefreshListener(this);
			listView.setOnItemClickListener(this);
			pageViews.add(pageView);
		}
		// The pager adapter serves the page views built above, in the same order as the tabs.
		pager.setAdapter(new MedicinePagerAdapter());
	}

	public void finishPageLoading(){
		if (pageViews != null) {
			// Only the current page's list is told to stop, so currentPage must still point at the
			// page that issued the request.
			DragListView listView = (DragListView) pageViews.get(currentPage).findViewById(R.id.Jkx_drag_listview); 
			if (refreshing) {
				listView.onRefreshComplete(true);
				
			}else{
				listView.onLoadMoreComplete(true);
			}
		}
	}
	
	/**
	 * Sums button widths from the left up to and including the checked one; widths 100, 120 and 90
	 * with the second checked give 220. Returns 0 when no button is checked.
	 */
	private float computeTabOffset() {
		float f = 0;
		int sum = 0;
		int count = tabGroup.getChildCount();
		for (int i = 0; i < count; i++) {

			RadioButton button = (RadioButton) tabGroup.getChildAt(i);

			sum += button.getWidth();
			if (button.isChecked()) {
				f = sum;
				break;
			}
		}
		return f;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		pager.setCurrentItem(checkedId);
		indicatorOffset = computeTabOffset();
		// Scrolls so the strip's left edge sits one standard tab width before the checked tab's
		// right edge.
		tabScroll.smoothScrollTo((int) indicatorOffset-(int)context.getResources().getDimension(R.dimen.new_radio_btn_width), 0);
	}

	@Override
	public void onRefresh() {//刷新
		refreshing = true;
		// A refresh always reloads page 0 of the current tab's category.
		requestMedicines(currentPage);
	}
	public void loadMedicines(ArrayList<JkxSelectMedicineResponse> responses){
		if (responses != null) {
			if (medicines == null) {
			medicines = new ArrayList<JkxSelectMedicineResponse>();
			}
			if (refreshing) {
				// The refreshed page is cached as received, while medicines gets its own copy of
				// the rows.
				pageCache[currentPage] = responses;
				medicines.clear();
				medicines.addAll(responses);
			}else{
				// With 25 rows shown and pageNo 1, a 20-row reply gives more = 20+20-25 = 15, so
				// only its last 15 rows are appended.
				int pageNo = Integer.parseInt(defaultType);
				int pageSize = 20;
				/* pageSize 每页条数 , 集合总条数减去 已经加载的条数  */
				int more = pageNo * pageSize
						+ responses.size() - medicineAdapter.getCount();//条数
				if (more > 0) {
					int k = 0;
					int l = responses.size();
					for (int i = l - more; i < l; i++) {
						medicines.add(responses.get(i));
						if (++k == more) {
							break;
						}
					}
					// 缓存副本，避免切换页面时清空当前列表而破坏缓存
					pageCache[currentPage] = new ArrayList<JkxSelectMedicineResponse>(medicines);
				}
			}
			if (medicineAdapter != null) {
				medicineAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Always resets to a first-page refresh for the tab at position, so the following
	 * loadMedicines replaces the list.
	 */
	private void requestMedicines(int position){
		refreshing = true;
		defaultType = "0";
		medicineRequest.setCategoryId(tabs.get(position).getID());
		medicineRequest.setPAGE_SIZE("20");
		medicineRequest.setPAGE_NO(defaultType);
		callback.onPageResult(0, medicineRequest);
	}


		@Override
		public void onLoadMore() {
			refreshing = false;
			if (medicineAdapter == null) {
				medicineRequest.setPAGE_NO("0");
			} else {
				// The next page is the row count over 20, rounded down, so 40 rows request page 2.
				defaultType = String.valueOf(medicineAdapter.getCount()
						/ 20);
				medicineRequest.setPAGE_NO(defaultType);
			}
			medicineRequest.setPAGE_SIZE("20");
			// Query type "1" stays on the shared request, so later first-page requests also carry
			// it until openSearch changes it.
			medicineRequest.setQueryType("1");
			medicineRequest.setCategoryId(tabs.get(currentPage).getID());
			callback.onPageResult(0, medicineRequest);
		}

		/**
		 * Drops every cached tab's contents; pageCache is rebuilt only by loadTabs.
		 */
		public void clearPageCache(){
			pageCache = null;
		}
	
	/**
	 * Marks the shared request as a search (query type "2") and hands it out with code 2; category
	 * and paging fields stay as last set.
	 */
	public void openSearch(){
		medicineRequest.setQueryType("2");
		callback.onPageResult(2, medicineRequest);
	}

	public void reloadPage(){
		requestMedicines(currentPage);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		// The map carries the tapped medicine under "medicine_response"; list position minus one
		// is its index in medicines.
		Map<String ,Object> map = new HashMap<String ,Object>();
		map.put("medicine_response", 
				medicines.get(position - 1));
		// Without a list of the person's medicines there is nothing to compare against, so the
		// medicine is forwarded directly.
		if (peopleMedicines == null || peopleMedicines.getPAGE() == null) {
			callback.onPageResult(3, map);
			return;
		}
		String drugId = medicines.get(position - 1).getID();
		boolean flag = false;
		// Scans the person's medicines by drug id; a match shows the already-added toast instead
		// of forwarding.
		for (int i = 0; i < peopleMedicines.getPAGE().size(); i++) {
			if (drugId.equals(((JkxPeopleMedicineResponse) peopleMedicines.getPAGE().get(i)).getDRUG_ID())) {// 早已添加
				flag = true;
				break;
			}
		}
		if (flag) {
			ToastUtil.show(context,
					context.getResources().getString(R.string.medicine_toast_no_add), 
					0);
		}else {

			callback.onPageResult(3, map);
		}

	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		switch (id) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);// 返回
			break;
		case R.id.jkx_title_rights:
			// 转到搜索栏
			callback.onPageResult(5,
					peopleMedicines);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 页面切换时
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {// 当显示页面改变的时候触发
			// currentPage is updated first, since loadMedicines, requestMedicines and
			// finishPageLoading all read it.
			currentPage = position;
			
			int count = tabGroup.getChildCount();
			for (int i = 0; i < count; i++) {
				RadioButton button = (RadioButton) tabGroup.getChildAt(i);
				if (i == position) {
					button.setTextColor(context.getResources().getColor(R.color.blue));
					// Clicking the matching radio button checks it, which runs onCheckedChanged to
					// move the pager and scroll the tab strip.
					button.performClick();// 激活点击事件
				}else {// 恢复默认样式
					button.setTextColor(context.getResources().getColor(R.color.black));
				}
			}

			if (callback != null) {
				// A cached tab is shown at once as a refresh, which copies the cached rows into
				// medicines and stores the same list back in pageCache.
				if (pageCache[currentPage] != null) {
					@SuppressWarnings("unchecked")
					ArrayList<JkxSelectMedicineResponse> list = (ArrayList<JkxSelectMedicineResponse>) pageCache[currentPage];
					refreshing = true;
					loadMedicines(list);
				} else {
					// The slot read here is null, so medicines becomes null and the shared adapter
					// shows no rows until the request for this tab returns.
					if (medicines != null) {
						medicines = (List<JkxSelectMedicineResponse>) pageCache[currentPage];
						medicineAdapter.notifyDataSetChanged();
					}
					requestMedicines(position);
				}
			}
		}
	}
	

	/**
	 * All page views are created up front and kept; instantiateItem attaches the stored view and
	 * returns it as the page key, which isViewFromObject matches by identity.
	 */
	class MedicinePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}
	}
	
	/**
	 * Backs every page's list; all lookups go through getMedicine, so a null medicines list gives
	 * zero rows and null items.
	 */
	class MedicineAdapter extends BaseAdapter {
		final MedicineCatalogueView owner = MedicineCatalogueView.this;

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
			MedicineViewHolder holder;
			// The item is read before the holder so its fields can be bound on both new and
			// recycled rows.
			final JkxSelectMedicineResponse response = getMedicine(position);
			if (convertView == null) {
				holder = new MedicineViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_select_medicine_item, null);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.medicine_name);
				holder.positionText = (TextView) convertView
						.findViewById(R.id.medicine_zhiji);
				holder.addressText = (TextView) convertView
						.findViewById(R.id.medicine_address);
				holder.detailText = (TextView) convertView.findViewById(R.id.detail);
				convertView.setTag(holder);
			} else {
				holder = (MedicineViewHolder) convertView.getTag();
			}
			holder.nameText.setText(response.getTRADE_NAME());
			holder.positionText.setText(response.getDOSAGE_FORM());
			holder.addressText.setText(response.getMANUFACTURER_NAME());
			// A new listener is set on each bind so a recycled row opens its current medicine.
			holder.detailText.setOnClickListener(new MedicineItemClickListener(this, response));
			return convertView;
		}

		class MedicineViewHolder {
			TextView nameText;
			TextView positionText;
			TextView addressText;
			TextView detailText;
		}
	}

}
