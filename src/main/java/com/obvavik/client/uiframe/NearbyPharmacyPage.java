/*
 * Searches for pharmacies near the device's position and lists them with their distance, phone and
 * map actions. A refresh checks the keyword, recreates the POI search and starts a location
 * request. PoiLocationListener then stores the city, address and coordinates on this page and runs
 * a city search for the current page index. onGetPoiResult turns each returned POI into a response
 * row with its computed distance and hands the list, or a message, to the page callback; load-more
 * increments the page index and searches again without relocating. showResults replaces or appends
 * rows in the list that PharmacyAdapter renders, and the row listeners forward a phone number or
 * map parameters through the same callback.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.obvavik.client.request.obj.RequestRecord;
import com.obvavik.client.rsp.obj.JkxNearbyPharmacyResponse;
import com.obvavik.client.rsp.obj.JkxNearbyPharmacyResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索附近的药房
 * 
 */
public class NearbyPharmacyPage extends BaseLocationView implements View.OnClickListener, AdapterView.OnItemClickListener, OnGetPoiSearchResultListener, DragListView.OnRefreshLoadingMoreListener
{
    private DragListView pharmacyList;// 药房列表
    private PharmacyAdapter adapter;
    private EditText keywordEditUnused;// 临时用的输入框
    private EditText keywordInput;// 输入
    /**
     * Backing list for PharmacyAdapter; it is created lazily in showResults, so until then the
     * adapter treats null as an empty list.
     */
    private List<JkxNearbyPharmacyResponse> pharmacies;
    private PoiSearch poiSearch;// 检索实例
    private boolean searchStarted;// 检索请求是否成功发起

    // 地图用到的2变量
    String city, currentAddress;// city在获取位置以后使用：当前城市，如深圳市；
                                    // currentAddress在检索药房以后使用：当前
                                    // 点的地址，如广东省深圳市南山区**街道***小区
    double currentLongitude, currentLatitude;// 当前位置的经纬度
    /**
     * Built from the typed keyword plus a fixed suffix, and sent as the keyword of every city
     * search until the next refresh or load-more rebuilds it.
     */
    String searchKeyword;// 默认检索药房
    /**
     * Recreated on each startSearch; the location listener adds the city and MapClickListener adds
     * the destination keys, and this same map object is passed to the callback on every map click.
     */
    HashMap<String, String> mapParams;// 地图的参数
    private DistanceCalculator distanceCalculator;// 距离计算
    /**
     * Zero-based page number sent to the POI search; reset to 0 on refresh and incremented before
     * each load-more search.
     */
    private int pageIndex = 0;
    private String phoneNumber, pharmacyName, pharmacyAddress;// 保存电话跟地址
    /**
     * True for a refresh and false for load-more; decides whether showResults replaces or appends
     * rows and which completion finishLoading reports.
     */
    private boolean refreshing = true;
	private TextView emptyText;

    /** 地图相关 **/
    LocationClient pharmacyLocationClient;

    
    public NearbyPharmacyPage(Context context, PageCallback pageCallback)
    {
        super(context, pageCallback);
    }

    @Override
    protected void initViews()
    {
        this.view = LayoutInflater.from(context).inflate(R.layout.jkx_nearby_search_pharmacy, null);
    }

    @Override
    protected void initData()
    {
        this.bindViews();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.jkx_title_left_btn:
                this.callback.onPageResult(2, null);
                break;

            case R.id.jkx_title_right_btn:
            	// bindViews labels the right title button as the search button, so tapping it runs
            	// the same path as a pull-to-refresh.
            	onRefresh();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
       
    }

    @Override
    public void onRefresh()
	{
    	// This is set before the keyword check, so an empty keyword leaves the page in refresh
    	// mode even though no search starts.
    	refreshing = true;
    	RequestRecord cRecord = new RequestRecord();
		// Resets the page counter that onLoadMore and showResults read; "1" means there are no
		// earlier pages.
		defaultType = "1";
		// 获取数据
		if(keywordInput==null||keywordInput.getText().toString().trim().length()==0)
		{
			ToastUtil.show(context, "请填写搜索关键字", 0);
			return;
		}
		cRecord.setKeyword(keywordInput.getText().toString().trim());
		searchKeyword = cRecord.getKeyword() + " 药店";
		// A new search starts from the first result page, and startSearch relocates before
		// searching, so results wait for a location fix.
		pageIndex = 0;
		// 显示结果
		startSearch();
	}
    
    @Override
    public void onLoadMore()
	{
		refreshing = false;
		RequestRecord cRecord = new RequestRecord();
		// defaultType becomes the number of the page being requested: with 20 rows shown, 20/10+1
		// gives "3". The integer division assumes pages of 10 rows, matching setLimitPage("10").
		if (adapter == null)
		{
			defaultType = "1";
		}
		else
		{
			// 获取新的loadMore状态值
			defaultType = String
					.valueOf((adapter.getCount() / 10 + 1));
		}
		// 获取新的数据
		if(keywordInput!=null&&keywordInput.getText()!=null)
		{
			cRecord.setKeyword(keywordInput.getText().toString().trim());
		}
		// Unlike onRefresh, this needs no keyword and does not relocate; it reuses the poiSearch
		// and city from the last startSearch, so a refresh must have run first.
		searchKeyword = cRecord.getKeyword() + " 药店";
		// 显示结果
		loadNextPage(null);
	}
    
    public void finishLoading()
	{
		// refreshing still holds the mode set by the most recent onRefresh or onLoadMore, so the
		// matching completion is reported.
		if (refreshing == true)
		{
			pharmacyList.onRefreshComplete(true);
		}
		else
		{
			pharmacyList.onLoadMoreComplete(true);
		}
	}
    
    public void showResults(List<JkxNearbyPharmacyResponse> listData)
	{
		if (pharmacies == null)
		{
			pharmacies = new ArrayList<JkxNearbyPharmacyResponse>();
		}

		if (refreshing == true)
		{
			// 刷新列表清空原有数据
			pharmacies.clear();
			// Only a null list shows the empty message here; an empty but non-null list hides the
			// message and shows an empty list view.
			if (listData == null)
			{
				emptyText.setVisibility(View.VISIBLE);
				emptyText.setText("没检索到数据!");
				pharmacyList.setVisibility(View.GONE);
			}
			else
			{
				pharmacies.addAll(listData);
				emptyText.setVisibility(View.GONE);
				pharmacyList.setVisibility(View.VISIBLE);

				adapter.notifyDataSetChanged();
				// Scrolls back to the top so a new search starts at its first row.
				pharmacyList.setSelection(0);
			}
		}
		else
		{
			if (listData != null)
			{
				// preCount is the number of rows on earlier pages and addCount is how many more
				// rows listData holds than are shown; their sum is how many rows are taken from
				// the tail of listData. Example: 10 rows shown, defaultType "2", a 10-row page
				// arrives: preCount 10, addCount 0, so all 10 rows are appended. A sum of zero or
				// less appends nothing, and a sum above listData's size stops at its first
				// element.
				int preCount = (Integer.parseInt(defaultType) - 1)
						* 10;
				int addCount = listData.size() - adapter.getCount();
				// 只从末尾追加尚未显示的条数
				if (addCount + preCount > 0)
				{
					int size = listData.size();
					int start = pharmacies.size();
					// Rows are taken from the end of listData toward its start and appended in
					// their original order, stopping once the computed count is reached.
					for (int itr = size - 1, count = 0; itr >= 0; itr--)
					{
						pharmacies.add(start, listData.get(itr));
						count++;
						if (count == addCount + preCount)
						{
							break;
						}
					}
				}
				// In load-more mode a null page changes nothing, and the empty message appears
				// only if no rows remain after appending.
				adapter.notifyDataSetChanged();
				// 列表仍为空时显示提示
				if (pharmacies.isEmpty())
				{
					emptyText.setVisibility(View.VISIBLE);
					emptyText.setText("没检索到数据!");
					pharmacyList.setVisibility(View.GONE);
				}
			}
		}
	}

    public void bindViews()
    {
        LinearLayout search = (LinearLayout)view.findViewById(R.id.hospital_search);
        search.setVisibility(View.VISIBLE);
        Button jkx_title_left_btn = (Button)view.findViewById(R.id.jkx_title_left_btn);
        jkx_title_left_btn.setVisibility(View.VISIBLE);
        jkx_title_left_btn.setOnClickListener(this);
        Button jkx_title_right_btn = (Button)view.findViewById(R.id.jkx_title_right_btn);
        jkx_title_right_btn.setVisibility(View.VISIBLE);
        jkx_title_right_btn.setText("搜索");
        jkx_title_right_btn.setOnClickListener(this);
        keywordInput = (EditText)view.findViewById(R.id.search_key_word);
        keywordInput.setFocusable(true);// 获得焦点
        //暂无数据提示
        emptyText = (TextView) view.findViewById(R.id.nearby_pharmacy_text);
        pharmacyList = (DragListView) view.findViewById(R.id.nearby_pharmacy_list);
        pharmacyList.setLimitPage("10");
        pharmacyList.setOnItemClickListener(this);
        pharmacyList.setOnRefreshListener(this);
        // The adapter reads pharmacies, which is still null here, so it reports no rows until
        // showResults runs.
        adapter = new PharmacyAdapter();
        pharmacyList.setAdapter(adapter);
    }

    /**
     * 定义地图检索的实例
     */
    public void startSearch()
    {
        // Destroying the previous instance before creating a new one leaves a single search object
        // per search, with this page as its result listener.
        if (poiSearch != null)
        {
            poiSearch.destroy();
        }
        poiSearch = PoiSearch.newInstance();// 检索实例
        poiSearch.setOnGetPoiSearchResultListener(this);// 设置检索监听器为本窗口
        // mapParams must exist before the location request starts, because the location listener
        // writes the city into it.
        mapParams = new HashMap<String, String>();// 地图的参数
        distanceCalculator = new DistanceCalculator();// 距离计算
        startPoiLocation();
    }

    /**
     * 获取位置请求（定位请求）
     */
    private void startPoiLocation()
    {
        // The dialog stays up until the location listener dismisses it after the first fix.
        ViewUtils.showLoading(context);// 显示进度对话框
        // The client and its listener are built once and later searches only restart it, so the
        // listener is not registered twice.
        if (pharmacyLocationClient != null)
        {
            pharmacyLocationClient.start();
        }
        else
        {
            pharmacyLocationClient = new LocationClient(context.getApplicationContext());
            PoiLocationListener listener = new PoiLocationListener(this);// 地图监听
            pharmacyLocationClient.registerLocationListener(listener);// 注册监听函数
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // Coordinates come back as latitude and longitude in degrees, the unit
            // DistanceCalculator expects.
            option.setCoorType("bd09ll");
            // A 1000 ms scan span requests repeated fixes, but the listener stops the client after
            // the first one, so each search uses a single fix.
            option.setScanSpan(1000);
            // Asks for address details, which the listener reads through getCity and getAddrStr.
            option.setAddrType("all");
            pharmacyLocationClient.setLocOption(option);
            pharmacyLocationClient.start();
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation()
    {
        if (pharmacyLocationClient != null)
        {
            pharmacyLocationClient.stop();
        }
    }

    /**
     * 搜索附近的
     */
    public void searchNearby(View v)
    {
            // Searches in the city stored by the location listener for the current pageIndex; city
            // stays null until the first fix has been handled.
            searchStarted = poiSearch
                    .searchInCity(new PoiCitySearchOption().city(city).keyword(searchKeyword).pageNum(pageIndex));
        	// When the request cannot be sent, an empty result list goes to the callback under
        	// code 3, the same code used for successful results.
        	if (!searchStarted)
            {
                JkxNearbyPharmacyResponseList list = new JkxNearbyPharmacyResponseList();
                callback.onPageResult(3, list);
            }
    }

    /**
     * 下一页
     */
    public void loadNextPage(View v)
    {
        ++pageIndex;
        searchNearby(null);
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult arg0)
    {
        // 不需要查详情
    }

    @Override
    public void onGetPoiResult(PoiResult result)
    {
        // 获取POI检索结果
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND)
        {
            callback.onPageResult(4, "未找到符合条件的信息！");
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR)
        {
            // 检索结果正常返回
            JkxNearbyPharmacyResponseList mList = new JkxNearbyPharmacyResponseList();
            if (result.getAllPoi().size() > 0)//查询的药店个数大于0
            {
            		for (int i = 0; i < result.getAllPoi().size(); i++)
            		{
            		  //获得查询到的药房的信息
                     double pharmacyLatitude = result.getAllPoi().get(i).location.latitude;
                     double pharmacyLongitude = result.getAllPoi().get(i).location.longitude;
                     JkxNearbyPharmacyResponse nearbyPharmacy = new JkxNearbyPharmacyResponse();
                     nearbyPharmacy.setmPharmacyAddress(result.getAllPoi().get(i).address);
                     nearbyPharmacy.setmPharmacyName(result.getAllPoi().get(i).name);
                     nearbyPharmacy.setmCity(result.getAllPoi().get(i).city);
                     nearbyPharmacy.setmPhoneNum(result.getAllPoi().get(i).phoneNum);
                     nearbyPharmacy.setmLatitude(String.valueOf(pharmacyLatitude));
                     nearbyPharmacy.setmLongitude(String.valueOf(pharmacyLongitude));
                     nearbyPharmacy.setmUid(result.getAllPoi().get(i).uid);
                     // Stores meters as an unrounded double string, shown as is in the row; a
                     // pharmacy 0.01 degrees of latitude north of the device gives about 1112.
                     nearbyPharmacy.setmPharmacyDistance(String
                                .valueOf(distanceCalculator.distanceMeters(currentLongitude, currentLatitude,
                                        pharmacyLongitude, pharmacyLatitude)));
                     mList.setmList(nearbyPharmacy);
            		}
               
            }
            // A successful search with no POIs still sends an empty list.
            callback.onPageResult(3, mList);
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD)
        {
            // 检索词有歧义，通过以下接口获取建议查询信息
            String sStr = "在";
            // Each suggested city is followed by a comma, so cities A and B give 在A,B,找到结果.
            for (CityInfo cCityInfo : result.getSuggestCityList())
            {
                sStr += cCityInfo.city;
                sStr += ",";
            }
            sStr += "找到结果";
            callback.onPageResult(4, sStr);
        }
    }

    // 计算距离
    public class DistanceCalculator
    {
        private static final double EARTH_RADIUS = 6.371229E06; // 平均半径（米）

        /**
         * Flat-earth approximation: the longitude difference is scaled by the cosine of the mean
         * latitude, both differences become arc lengths on a sphere of EARTH_RADIUS, and the
         * result is their hypotenuse. Arguments are degrees with longitude first; at 22.5 degrees
         * latitude a 0.01 degree longitude difference gives about 1027 m.
         */
        public double distanceMeters(double long1, double lat1, double long2, double lat2)
        {
            double a, b, distance;
            a = (long2 - long1) * PI * EARTH_RADIUS * Math.cos((lat1 + lat2) / 2.0 * PI / 180.0) / 180.0;
            b = (lat2 - lat1) * PI * EARTH_RADIUS / 180.0;
            distance = Math.hypot(a, b);// 单位是米
            return distance;
        }

        private static final double PI = 3.141592653589793; // PI
    }

    class PharmacyAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            // Reads the page's shared list directly, so rows change only after showResults edits
            // it and notifies the adapter.
            return pharmacies == null ? 0 : pharmacies.size();
        }

        @Override
        public Object getItem(int position)
        {
            return pharmacies == null ? null : pharmacies.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder = null;
            if (convertView == null)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.jkx_nearby_pharmacy_item, null);
                holder = new ViewHolder();
                holder.headerImage = (ImageView)convertView.findViewById(R.id.pharmacy_header);
                holder.nameView = (TextView)convertView.findViewById(R.id.pharmacy_name);
                holder.addressView = (TextView)convertView.findViewById(R.id.pharmacy_address);
                holder.distanceView = (TextView)convertView.findViewById(R.id.pharmacy_distance);
                holder.phoneView = (TextView)convertView.findViewById(R.id.pharmacy_phone);
                holder.telephoneLayout = (LinearLayout)convertView.findViewById(R.id.pharmacy_telephone);
                holder.hereLayout = (LinearLayout)convertView.findViewById(R.id.pharmacy_here);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder)convertView.getTag();
            }

            // A recycled row is fully rebound here, including new click listeners bound to this
            // position.
            JkxNearbyPharmacyResponse pharmacy = (JkxNearbyPharmacyResponse)getItem(position);
            holder.nameView.setText(pharmacy.getmPharmacyName());
            holder.addressView.setText(pharmacy.getmPharmacyAddress());
            holder.distanceView.setText(pharmacy.getmPharmacyDistance());
            holder.phoneView.setText(pharmacy.getmPhoneNum());
            // The image is cached in memory and on disc, with the default pharmacy drawable shown
            // while loading and when the image URI is empty.
            com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc()
                    .showStubImage(R.drawable.bg_pharmacy_default).showImageForEmptyUri(R.drawable.bg_pharmacy_default).build();
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(pharmacy.getmPharmacyImage(), holder.headerImage, options);
            // 设置每一项的打电话监听
            holder.telephoneLayout.setTag(Integer.valueOf(position));
            // A fresh listener per bind carries the current position, so a recycled row never acts
            // on the row it showed before.
            holder.telephoneLayout.setOnClickListener(new PhoneClickListener(position));// 监听内部图标的点击事件

            // 设置每一项的地图监听
            holder.hereLayout.setTag(Integer.valueOf(position));
            holder.hereLayout.setOnClickListener(new MapClickListener(position));
            return convertView;
        }

        class ViewHolder
        {
            TextView nameView;
            TextView addressView;
            TextView distanceView;
            TextView phoneView;
            LinearLayout telephoneLayout;
            LinearLayout hereLayout;
            ImageView headerImage;
        }
    }

    /**
     * 拨打电话功能
     */
    private class PhoneClickListener implements View.OnClickListener
    {
        int position;

        public PhoneClickListener(int position)
        {
            this.position = position;
        }

        @Override
        public void onClick(View view)
        {
            // The row is looked up again at click time, so the number comes from whatever the list
            // holds at that position then.
            JkxNearbyPharmacyResponse pharmacy = (JkxNearbyPharmacyResponse)adapter.getItem(position);
            phoneNumber = pharmacy.getmPhoneNum();
            // A null or empty number sends a message under code 4 instead of the number under code
            // 6.
            if (phoneNumber != null && !phoneNumber.equals(""))
            {
                callback.onPageResult(6,phoneNumber);
            }
            else
            {
                callback.onPageResult(4,"没有电话号码！");
            }

        }
    }

    /**
     * 转到地图功能
     */
    private class MapClickListener implements View.OnClickListener
    {
        int position;

        public MapClickListener(int position)
        {
            this.position = position;
        }

        @Override
        public void onClick(View view)
        {
            JkxNearbyPharmacyResponse pharmacy = (JkxNearbyPharmacyResponse)adapter.getItem(position);
            pharmacyName = pharmacy.getmPharmacyName();
            pharmacyAddress = pharmacy.getmPharmacyAddress();

            // 地图参数
            if (pharmacyName != null && pharmacyAddress != null)
            {
                mapParams.put("Shop_Lng", pharmacy.getmLongitude());
                mapParams.put("Shop_Lat", pharmacy.getmLatitude());
                // currentAddress comes from the last location fix, so it serves as the start
                // point.
                mapParams.put("MapStart", currentAddress);
                mapParams.put("MapEndName", pharmacyName);
                mapParams.put("MapEndAdress", pharmacyAddress);
                // The whole shared map is sent, including the city key the location listener
                // added.
                callback.onPageResult(5,mapParams);
            }
            else
            {
                callback.onPageResult(4,"网络不给力！获取地图参数不全！");
            }

        }
    }
    
    
}
