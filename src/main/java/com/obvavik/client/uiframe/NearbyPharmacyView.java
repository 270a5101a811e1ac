/*
 * Finds pharmacies near the device and lists them in a pull-to-refresh list. initData wires the
 * title bar, search box and list, then starts a location client. Its PharmacyLocationListener
 * copies the city, address and coordinates into this view's fields and triggers the first city
 * search. POI results arrive in onGetPoiResult, are converted into response objects with a
 * computed distance, and are passed to the callback as code 5. showPharmacies and finishRefreshing
 * are the public entry points for displaying a batch and closing the list's loading state.
 * onRefresh and onLoadMore set refreshing, the keyword and the page number before searching, and
 * showPharmacies reads refreshing to decide whether to replace or append rows.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.request.obj.KeywordSearchRequest;
import com.obvavik.client.rsp.obj.JkxNearbyPharmacyResponse;
import com.obvavik.client.rsp.obj.JkxNearbyPharmacyResponseList;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NearbyPharmacyView extends BaseFrameView implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnGetPoiSearchResultListener,
		com.obvavik.client.view.DragListView.OnRefreshLoadingMoreListener {
	private boolean refreshing = true;// true下拉刷新、false加载更多
	private DragListView listView;
	/**
	 * Zero-based page index sent with the POI search. onRefresh resets it to 0 and loadNextPage
	 * increments it.
	 */
	private int pageNum = 0;
	private TextView emptyView;
	private EditText searchInput;
	private List<JkxNearbyPharmacyResponse> pharmacies;
	private PharmacyAdapter adapter;

	private PoiSearch poiSearch;
	LocationClient locationClient;
	private boolean searchLaunched;
	private DistanceCalculator distanceCalculator;
	/**
	 * startAddress, city, keyword and the two coordinates are written by PharmacyLocationListener,
	 * which is why they are package-private.
	 */
	String startAddress;
	String city;
	String keyword;
	double myLongitude;
	double myLatitude;
	/**
	 * One map reused by every navigation click. mCity is put by the location listener and the
	 * other keys by NavigateClickListener, so values from an earlier click stay until they are
	 * overwritten.
	 */
	HashMap<String, String> navParams;
	private String phoneNumber;
	private String pharmacyName;
	private String pharmacyAddress;

	public NearbyPharmacyView(Context context, BaseFrameParams frameParams) {
		super(context, frameParams);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_nearby_pharmacy, null);
	}

	@Override
	protected void initData() {
		// search pharmacy
		initTitleBar();
		// initSearchViews creates the list and adapter that showPharmacies and the row click
		// listeners depend on.
		initSearchViews();

		// find pharmacy
		initPoiSearch();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			// hideKeyboard; go back only when no keyboard was hidden
			View v1 = ((JkxContentActivity) context).getWindow().peekDecorView();
			if (v1 != null
					&& ((InputMethodManager) context
							.getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(v1.getWindowToken(), 0)) {
				break;
			}
			callback.onPageResult(1, null);
			break;
		// The search box itself is registered for clicks, so tapping it reports code 8 instead of
		// searching here.
		case R.id.search_pharmacy:
			callback.onPageResult(8, null);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	/**
	 * Restarts at page 0 using the search box text followed by the pharmacy suffix. It sets
	 * defaultType to "1" so that showPharmacies treats the batch as page one.
	 */
	@Override
	public void onRefresh() {
		refreshing = true;
		KeywordSearchRequest bw = new KeywordSearchRequest();
		defaultType = "1";
		if (searchInput != null) {
			if (searchInput.getText() != null) {
				bw.setKeyword(searchInput.getText().toString().trim());
			}
		}
		keyword = bw.getKeyword() + " 药店";
		pageNum = 0;
		searchPharmacies(null);
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		KeywordSearchRequest bw = new KeywordSearchRequest();
		if (adapter == null) {
			defaultType = "1";
		} else {
			// Gives the 1-based page the next batch should fill, at 10 rows per page: 23 rows give
			// 23 / 10 + 1 = 3, and 20 rows also give 3.
			defaultType = String.valueOf((adapter.getCount()
					/ 10 + 1));
		}
		if (searchInput != null) {
			if (searchInput.getText() != null) {
				bw.setKeyword(searchInput.getText().toString().trim());
			}
		}
		keyword = bw.getKeyword() + " 药店";
		// loadNextPage advances pageNum on its own, separately from defaultType.
		loadNextPage(null);
	}

	/**
	 * Closes whichever list animation the last onRefresh or onLoadMore started, as recorded in
	 * refreshing.
	 */
	public void finishRefreshing() {
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}

	/**
	 * A null batch shows the empty view. Otherwise a refresh replaces all rows, while a load-more
	 * appends only the rows beyond what the list already holds, using defaultType as the page
	 * number.
	 */
	public void showPharmacies(List<JkxNearbyPharmacyResponse> pharmacies) {
		if (pharmacies == null) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			if (this.pharmacies == null) {
				this.pharmacies = new ArrayList<JkxNearbyPharmacyResponse>();
			}
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);

			if (refreshing) {
				this.pharmacies.clear();
				if (pharmacies == null) {
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setText("没检索到数据!");
					listView.setVisibility(View.GONE);
				} else {
					this.pharmacies.addAll(pharmacies);
					adapter.notifyDataSetChanged();
					listView.setSelection(0);
				}

			} else {
				// Example: defaultType "3" with a batch of 10 expects 20 + 10 = 30 rows in total.
				// With 23 rows already shown, needAddNum is 7, so the last 7 of the batch are
				// appended. If 30 or more rows are already shown, nothing is added.
				int tempCurrentPage = Integer.parseInt(defaultType);
				int tempTotalCount = (tempCurrentPage - 1)
						* 10
						+ pharmacies.size();
				int needAddNum = tempTotalCount - adapter.getCount();
				if (needAddNum > 0) {
					// Takes the last needAddNum entries of the batch and appends them in batch
					// order.
					int initialPos = Math.max(0, pharmacies.size() - needAddNum);
					int addedCount = 0;
					for (int i = initialPos; i < pharmacies.size(); i++) {
						this.pharmacies.add(pharmacies.get(i));
						addedCount++;
						if (addedCount == needAddNum) {
							break;
						}
					}
				}
				adapter.notifyDataSetChanged();
				// Only load-more reaches this point, so an empty list here means neither earlier
				// pages nor this batch produced rows.
				if (this.pharmacies.isEmpty()) {
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setText("没检索到数据!");
					listView.setVisibility(View.GONE);
				}
			}
		}
	}

	public void initSearchViews() {
		searchInput = (EditText) view.findViewById(R.id.search_pharmacy);
		searchInput.setFocusable(true);
		searchInput.setFocusableInTouchMode(true);
		searchInput.requestFocus();
		searchInput.setOnClickListener(this);
		emptyView = (TextView) view.findViewById(R.id.nearby_pharmacy_text);
		listView = (DragListView) view.findViewById(R.id.nearby_pharmacy_list);
		// A page size of 10 is also hard-coded in onLoadMore and showPharmacies, so these values
		// must change together.
		listView.setLimitPage("10");
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		adapter = new PharmacyAdapter();
		listView.setAdapter(adapter);
	}

	public void initTitleBar() {
		Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
		title.setText("附近药店");
	}

	public void setUpdateHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}

	public class DistanceCalculator {
		private static final double EARTH_RADIUS = 6371229;
		private static final double PI = 3.14159265358979323;

		/**
		 * Example: a pure latitude difference of 0.01 degrees gives 0.01 × π × 6371229 / 180 ≈
		 * 1112 metres. The longitude term shrinks with the cosine of the mean latitude.
		 */
		public double distance(double longitude1, double latitude1,
				double longitude2, double latitude2) {
			double distance;
			// 平面近似，经纬度为角度
			distance = Math.hypot(
					(longitude2 - longitude1) * PI * EARTH_RADIUS
							* Math.cos((latitude1 + latitude2) / 2.0 * PI
									/ 180.0) / 180.0,
					(latitude2 - latitude1) * PI * EARTH_RADIUS / 180.0);
			// 单位为米
			return distance;
		}
	}

	/**
	 * poiSearch and navParams must exist before location starts, because the location listener
	 * writes into navParams and calls searchPharmacies.
	 */
	public void initPoiSearch() {
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		navParams = new HashMap<String, String>();
		distanceCalculator = new DistanceCalculator();

		startPageLocation();
	}

	/**
	 * Shows a loading indicator that the location listener dismisses. Later calls only restart the
	 * existing client. The first call configures GPS, bd09ll coordinates, a 1000 ms scan span and
	 * full address data.
	 */
	private void startPageLocation() {
		ViewUtils.showLoading(context);
		if (locationClient != null) {
			locationClient.start();
		} else {
			locationClient = new LocationClient(
					context.getApplicationContext());
			locationClient
					.registerLocationListener(new PharmacyLocationListener(
							this));
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			option.setScanSpan(1000);
			option.setAddrType("all");
			locationClient.setLocOption(option);
			locationClient.start();
		}
	}

	public void stopLocation() {
		if (locationClient != null)
			locationClient.stop();
	}

	/**
	 * Searches the stored city and keyword at the current pageNum. If searchInCity reports that
	 * the search was not launched, an empty response list is still reported as code 5.
	 */
	public void searchPharmacies(View v) {
		PoiCitySearchOption searcher = new PoiCitySearchOption().city(city)
				.keyword(keyword).pageNum(pageNum);
		searchLaunched = poiSearch.searchInCity(searcher);
		if (!searchLaunched) {
			JkxNearbyPharmacyResponseList response = new JkxNearbyPharmacyResponseList();
			callback.onPageResult(5, response);
		}
	}

	/**
	 * Keeps the current city and uses whatever keyword onLoadMore last set.
	 */
	public void loadNextPage(View v) {
		pageNum++;
		searchPharmacies(null);
	}

	// 查询回调接口，分析返回的POI数据
	@Override
	public void onGetPoiDetailResult(PoiDetailResult arg0) {

	}

	/**
	 * Null and not-found results report code 2 with a message. Success reports code 5 with one
	 * entry per POI, or an empty list when there are none. An ambiguous keyword reports the
	 * suggested cities as a code 2 message. Any other error code produces no callback.
	 */
	@Override
	public void onGetPoiResult(PoiResult result) {
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			callback.onPageResult(2, "未找到符合条件的信息！");
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			JkxNearbyPharmacyResponseList response = new JkxNearbyPharmacyResponseList();
			double tempDistance;
			double latitude;
			double longitude;
			int nearbyShopCount = result.getAllPoi().size();
			if (nearbyShopCount > 0) {
				for (int i = 0; i < result.getAllPoi().size(); i++) {
					latitude = result.getAllPoi().get(i).location.latitude;
					longitude = result.getAllPoi().get(i).location.longitude;
					JkxNearbyPharmacyResponse jkxNearbyPharmacyResponse = new JkxNearbyPharmacyResponse();
					jkxNearbyPharmacyResponse.setmPharmacyAddress(result.getAllPoi().get(i).address);
					jkxNearbyPharmacyResponse.setmPharmacyName(result.getAllPoi().get(i).name);
					jkxNearbyPharmacyResponse.setmCity(result.getAllPoi().get(i).city);
					jkxNearbyPharmacyResponse.setmPhoneNum(result.getAllPoi().get(i).phoneNum);
					jkxNearbyPharmacyResponse.setmLatitude(String.valueOf(latitude));
					jkxNearbyPharmacyResponse.setmLongitude(String.valueOf(longitude));
					jkxNearbyPharmacyResponse.setmUid(result.getAllPoi().get(i).uid);
					// Measures from myLongitude and myLatitude; until a location fix arrives, both
					// are still 0.
					tempDistance = distanceCalculator.distance(myLongitude,
							myLatitude, longitude, latitude);
					jkxNearbyPharmacyResponse.setmPharmacyDistance(String.valueOf(tempDistance));
					response.setmList(jkxNearbyPharmacyResponse);
				}
			}
			callback.onPageResult(5, response);
		}

		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			// 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
			String strInfo = "在";
			// Example: suggested cities X and Y produce 在X,Y,找到结果, with a comma after every city,
			// including the last.
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			callback.onPageResult(2, strInfo);
		}
	}

	/**
	 * Stores the row position when getView binds the listener and reads that adapter item at click
	 * time. A null or empty number reports code 2; otherwise the number is passed as code 3.
	 */
	private class PhoneCallClickListener implements View.OnClickListener {
		int position;

		public PhoneCallClickListener(int i) {
			position = i;
		}

		@Override
		public void onClick(View v) {
			JkxNearbyPharmacyResponse pharmacyItem = (JkxNearbyPharmacyResponse) adapter
					.getItem(position);
			phoneNumber = pharmacyItem.getmPhoneNum();
			if (phoneNumber == null || phoneNumber.equals("")) {
				callback.onPageResult(2, "没有电话号码！");
			} else {
				callback.onPageResult(3, phoneNumber);
			}
		}
	}

	/**
	 * Requires both a name and an address. On success it fills the shared navParams with the shop
	 * coordinates as strings, the start address from the location fix, and the shop name and
	 * address, then passes the map as code 4.
	 */
	private class NavigateClickListener implements View.OnClickListener {
		int position;

		public NavigateClickListener(int i) {
			position = i;
		}

		@Override
		public void onClick(View v) {
			JkxNearbyPharmacyResponse pharmacyItem = (JkxNearbyPharmacyResponse) adapter
					.getItem(position);
			pharmacyName = pharmacyItem.getmPharmacyName();
			pharmacyAddress = pharmacyItem.getmPharmacyAddress();
			if (pharmacyName == null || pharmacyAddress == null) {
				callback.onPageResult(2, "网络不给力！获取地图参数不全！");
			} else {
				navParams.put("Shop_Lng",
						pharmacyItem.getmLongitude());
				navParams.put("Shop_Lat",
						pharmacyItem.getmLatitude());
				navParams.put("MapStart",
						startAddress);
				navParams.put("MapEndName",
						pharmacyName);
				navParams.put("MapEndAdress",
						pharmacyAddress);
				callback.onPageResult(4, navParams);
			}
		}
	}

	/**
	 * Reads the outer pharmacies list directly, so every change to that list needs
	 * notifyDataSetChanged before the list redraws.
	 */
	class PharmacyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return pharmacies == null ? 0 : pharmacies.size();
		}

		@Override
		public Object getItem(int position) {
			return pharmacies == null ? null : pharmacies.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses inflated rows through the ViewHolder tag. New click listeners are created on
		 * every bind, so a recycled row always points at its current position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_nearby_pharmacy_item, null);
				holder = new ViewHolder();
				holder.headerImage = (ImageView) convertView
						.findViewById(R.id.pharmacy_header);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.pharmacy_name);
				holder.addressView = (TextView) convertView
						.findViewById(R.id.pharmacy_address);
				holder.distanceView = (TextView) convertView
						.findViewById(R.id.pharmacy_distance);
				holder.phoneView = (TextView) convertView
						.findViewById(R.id.pharmacy_phone);
				holder.telephoneLayout = (LinearLayout) convertView
						.findViewById(R.id.pharmacy_telephone);
				holder.hereLayout = (LinearLayout) convertView
						.findViewById(R.id.pharmacy_here);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			JkxNearbyPharmacyResponse pharmacy = (JkxNearbyPharmacyResponse) getItem(position);
			holder.nameView.setText(pharmacy.getmPharmacyName());
			holder.addressView.setText(pharmacy.getmPharmacyAddress());
			holder.distanceView.setText(pharmacy.getmPharmacyDistance());
			holder.phoneView.setText(pharmacy.getmPhoneNum());

			// The default drawable appears while an image loads and when the URI is empty. Loaded
			// images are cached in memory and on disk.
			com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
					.cacheInMemory().cacheOnDisc()
					.showStubImage(R.drawable.bg_pharmacy_default)
					.showImageForEmptyUri(R.drawable.bg_pharmacy_default)
					.build();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(pharmacy.getmPharmacyImage(),
					holder.headerImage, options);

			holder.telephoneLayout.setTag(position);
			holder.telephoneLayout
					.setOnClickListener(new PhoneCallClickListener(position));

			holder.hereLayout.setTag(position);
			holder.hereLayout
					.setOnClickListener(new NavigateClickListener(position));

			return convertView;
		}

		class ViewHolder {
			ImageView headerImage;
			TextView nameView;
			TextView addressView;
			TextView distanceView;
			TextView phoneView;
			LinearLayout telephoneLayout;
			LinearLayout hereLayout;
		}
	}

}
