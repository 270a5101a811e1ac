/*
 * Shows a region picker. initData asks the callback for the area list with code 3, and
 * setProvinces stores it, reorders it into provinces and refreshes AreaAdapter, whose rows hold
 * one tappable view per area built by createCityView. Relocation starts a Baidu LocationClient,
 * and its listener fills the located fields and calls setAreas. setAreas picks the best-matching
 * area, updates selectedCityInfo and the label, redraws the list and reports the choice with codes
 * 5 and 1. Taps on an area or on the province button report code 4, and back reports code 1.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.AreaInfo;
import com.obvavik.client.request.obj.AreaListRequest;
import com.obvavik.client.rsp.obj.JkxQueryAreaResponseListNew;
import com.obvavik.client.rsp.obj.JkxSelectAreaResponseChildNew;
import com.obvavik.client.rsp.obj.JkxSelectAreaResponseNew;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CitiesLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CitySelectPage extends BaseFrameView implements View.OnClickListener {
	private ListView listView;

	private TextView titleView;
	private AreaAdapter adapter;
	private List<JkxSelectAreaResponseNew> areas;
	private String cityLabel;
	/**
	 * Holds cityName and cityId of the current choice; createCityView compares each entry's id
	 * with cityId to draw that entry as selected.
	 */
	private HashMap<String, String> selectedCityInfo = new HashMap<String, String>();

	private TextView provinceButton;//省份按钮

	private String unusedText;

	private HashMap<String, String> extras;
	/**
	 * The list the adapter actually draws, built from areas by buildProvinceList; while it is null
	 * getCount returns 0.
	 */
	List<JkxSelectAreaResponseNew> provinces;//省份
	// 定位
	LocationClient cityLocationClient;//定位服务的客户端
	/**
	 * These stay null until a fix with a city arrives, and null matches no area name in setAreas.
	 */
	String locatedCity;
	String locatedProvince;
	String locatedDistrict;
	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param params
	 */
	public CitySelectPage(Context context, BaseFrameParams params) {
		super(context, params);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_select_city_new, null);
	}

	@Override
	protected void initData() {

		requestAreas();
		initTitleBar();
		listView = (ListView) view.findViewById(R.id.listview_area);
		adapter = new AreaAdapter();
		listView.setAdapter(adapter);
		RelativeLayout relocation = (RelativeLayout) view.findViewById(R.id.relocation);
		relocation.setOnClickListener(this);
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		Button back = (Button) view.findViewById(R.id.jkx_title_left_btn);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		titleView = (TextView) view.findViewById(R.id.jkx_title_center);
		titleView.setMaxEms(12);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.setText("选择地区");
		provinceButton = (TextView) view.findViewById(R.id.select_province);
		provinceButton.setOnClickListener(this);
	}

	/**
	 * 回调函数
	 * 
	 * @see android.view.View.OnClickListener
	 * @param v
	 *            被点击的按钮
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.relocation:
			//重新定位按钮
			startCityLocation();
			break;
		case R.id.select_province:
			//选择安徽省 按钮
			AreaInfo info = new AreaInfo();
			info.setAreaId("340000");
			info.setAreaName("安徽省");
			info.setAreaLevel("1");
			callback.onPageResult(4, info);
			break;
		}
	}

	/**
	 * The client is built and configured once; later calls only restart it, reusing the same
	 * listener and options, and the listener stops it again after each fix.
	 */
	public void startCityLocation() {
		// 已有定位客户端时直接启动
		if (null != cityLocationClient) {
			cityLocationClient.start();
		} else {
			// 新建一个BDLocationClient
			cityLocationClient = new LocationClient(context.getApplicationContext());
			// 设置监听器
			cityLocationClient.registerLocationListener(new CityLocationListener(this));
			// 启动定位之前执行的设置
			LocationClientOption option = new LocationClientOption();
			// 打开gps，设置坐标类型
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			// 设置发起位置请求的间隔时间,单位ms。定为1秒
			option.setScanSpan(1000);
			option.setAddrType("all");
			cityLocationClient.setLocOption(option);
			// 启动定位
			cityLocationClient.start();
		}
	}

	/**
	 * 设置区划
	 * @param provinces
	 */
	public void setAreas(List<JkxSelectAreaResponseNew> provinces) {
		// The parameter hides the provinces field, and CityLocationListener passes the field
		// itself. The choice is built in rising precedence: the fixed province if it was located,
		// then a top-level entry named like the located city, then a child named like the located
		// district. Each later match overwrites the earlier one.
		AreaInfo info = new AreaInfo();

		if (areas == null) {
			areas = new ArrayList<JkxSelectAreaResponseNew>();
		}
		areas.clear();
		if (provinces != null) {
			areas.addAll(provinces);

			if ("安徽省".equals(locatedProvince)) {
				info.setAreaId("340000");
				info.setAreaName("安徽省");
				info.setAreaLevel("1");
			}

			// No loop breaks, so with duplicate names the last matching entry wins; each entry
			// name must be non-null because equals is called on it.
			for(JkxSelectAreaResponseNew pro : provinces){
				if(pro.getmAREA_NAME().equals(locatedCity)){
					info.setAreaId(pro.getmAREA_ID());
					info.setAreaName(pro.getmAREA_NAME());
					info.setAreaLevel(pro.getmAREA_LEVEL());
				}
			}

			for(JkxSelectAreaResponseNew pro : provinces){
				List<JkxSelectAreaResponseChildNew> citys = pro.getmAreaResponseChildNews();

				if(citys != null){
					for(JkxSelectAreaResponseChildNew cty : citys){
						// Child names follow the same rule, and a district match here overrides
						// any city match found above.
						if(cty.getmChild_REA_NAME().equals(locatedDistrict)){
							info.setAreaId(cty.getmChild_AREA_ID());
							info.setAreaName(cty.getmChild_REA_NAME());
							info.setAreaLevel(cty.getmChild_AREA_LEVEL());
						}
					}
				}
			}


			// With no match, for instance when all three located fields are null, the choice falls
			// back to a fixed level-2 entry.
			if (info.getAreaId() == null || info.getAreaId().length() <= 0) {
				info.setAreaId("340100");
				info.setAreaName("合肥市");
				info.setAreaLevel("2");
			}
			callback.onPageResult(5, info);


			// selectedCityInfo must change before notifyDataSetChanged, because redrawn rows
			// choose their highlighted entry by comparing ids with it.
			updateCityLabel(info);
			adapter.notifyDataSetChanged();
			callback.onPageResult(1, info);
		}
	}

	/**
	 * 更新当前城市标签
	 * 
	 * @param info
	 *            地区信息
	 */
	public void updateCityLabel(AreaInfo info) {
		// A name of 6 or more characters is cut to its first 6 plus "...": a 7-character name
		// keeps 6, and a 6-character name still gets the dots. Null info or an empty name gives
		// the prompt text instead.
		selectedCityInfo = buildCityInfo(info);
		if (selectedCityInfo.get("cityName") == null || selectedCityInfo.get("cityName").length() <= 0) {
			cityLabel = "选择城市";
		} else {
			if (selectedCityInfo.get("cityName").length() >= 6) {
				cityLabel = "当前城市-" + selectedCityInfo.get("cityName").substring(0, 6) + "...";
			} else {
				cityLabel = "当前城市-" + selectedCityInfo.get("cityName");
			}
		}
	}
	/**
	 * Both branches store the same two keys; a level "1" area also restyles provinceButton as
	 * selected. Null info yields an empty map, so no entry is highlighted afterwards.
	 */
	private HashMap<String, String> buildCityInfo(AreaInfo info) {
		HashMap<String, String> result = new HashMap<String, String>();
		if (info != null) {
			if ("1".equals(info.getAreaLevel())) {
				result.put("cityName", info.getAreaName());
				result.put("cityId", info.getAreaId());
				provinceButton.setBackgroundResource(R.drawable.bg_textview);
				ColorStateList csl = (ColorStateList) context.getResources().getColorStateList(R.color.textcolor);
				if (csl != null) {
					provinceButton.setTextColor(csl); // 设置颜色
				}
			} else {
				result.put("cityName", info.getAreaName());
				result.put("cityId", info.getAreaId());
			}
		}
		return result;
	}

	/**
	 * 发起请求，加载省市列表
	 */
	private void requestAreas() {
		AreaListRequest record = new AreaListRequest();
		callback.onPageResult(3, record);
	}

	/**
	 * 设置省市列表返回结果
	 * 
	 * @param provinces
	 *            省市列表结果，为null表明获取失败
	 */
	public void setProvinces(List<JkxSelectAreaResponseNew> provinces) {
		// areas is checked after the copy, so both a null and an empty list report code 2 with the
		// error text. Any other list rebuilds provinces and redraws.
		if (areas == null) {
			areas = new ArrayList<JkxSelectAreaResponseNew>();
		}
		areas.clear();
		if (provinces != null) {
			areas.addAll(provinces);
			buildProvinceList();
		} 
		
		if (areas.size() == 0) {
			callback.onPageResult(2, "未取到区划信息！");
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Passes entries whose type is not "0" to info.setmList first and the type "0" entries after
	 * them, keeping input order within each group; for example, types 1, 0, 2 are passed as 1, 2,
	 * 0. It then copies info.getmList into provinces, reusing that list once it exists.
	 */
	private void buildProvinceList() {
		JkxQueryAreaResponseListNew info=new JkxQueryAreaResponseListNew();
		JkxSelectAreaResponseNew province=new JkxSelectAreaResponseNew();
		province.setmAREA_NAME("直辖市");
		for(int i=0;i<areas.size();i++){
			if(!"0".equals(areas.get(i).getmAREA_TYPE())){
				info.setmList(areas.get(i));
			}
		}
		
		
		for(int i=0;i<areas.size();i++){
			if("0".equals(areas.get(i).getmAREA_TYPE())){
				info.setmList(areas.get(i));
			}
		}
		
		
		if (provinces == null) {
			provinces = new ArrayList<JkxSelectAreaResponseNew>();
		}
		provinces.clear();
		if (info != null) {
			provinces.addAll(info.getmList());
		}	
	}
	
	/**
	 * 创建城市文本视图
	 * 
	 * @param area
	 *            省市项
	 * @return 城市文本视图
	 */
	public TextView createCityView(final JkxSelectAreaResponseChildNew area) {
		final TextView cityView = new TextView(context);
		cityView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		cityView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		cityView.setGravity(Gravity.CENTER);
		// selectedCityInfo stays empty until updateCityLabel sets it, and the child id must be
		// non-null. The entry whose id matches is drawn as selected.
		if (area.getmChild_AREA_ID().equals(selectedCityInfo.get("cityId"))) {
			cityView.setBackgroundResource(R.drawable.bg_textview);
			ColorStateList csl = (ColorStateList) context.getResources().getColorStateList(R.color.textcolor);
			if (csl != null) {
				cityView.setTextColor(csl); // 设置颜色
			}
		} else {
			cityView.setTextColor(Color.BLACK);
			cityView.setBackgroundResource(R.color.white);
		}
		if("1".equals(area.getmChild_AREA_LEVEL())){
			cityView.setText("安徽省") ;
		}else{
			cityView.setText(area.getmChild_REA_NAME());
		}
		
		cityView.setTag(area.getmChild_AREA_ID());
		cityView.setOnClickListener(new AreaItemClickListener(this, area, cityView));
		return cityView;
	}
	/**
	 * 省市列表适配器
	 * 
	 */
	class AreaAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return provinces == null ? 0 : provinces.size();
		}

		@Override
		public Object getItem(int position) {
			return provinces == null ? null : provinces.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on every call instead of reusing convertView, so each
			// CitiesLayout starts empty and the addView calls below never stack onto an earlier
			// row's children.
			View v = LayoutInflater.from(context).inflate(R.layout.jkx_area_item_new, parent, false);
			TextView name = (TextView) v.findViewById(R.id.tv_province);
			CitiesLayout layout = (CitiesLayout) v.findViewById(R.id.layout_area);
			name.setText(provinces.get(position).getmAREA_NAME());
			ArrayList<JkxSelectAreaResponseChildNew> areas = provinces.get(position).getmAreaResponseChildNews();
			// A synthetic child built from the row's own entry is added first at level 2, so the
			// top-level area can be tapped and highlighted like its cities; a row with 3 children
			// holds 4 views.
			JkxSelectAreaResponseChildNew cn = new JkxSelectAreaResponseChildNew();
			cn.setmChild_REA_NAME(provinces.get(position).getmAREA_NAME());
			cn.setmChild_AREA_ID(provinces.get(position).getmAREA_ID());
			cn.setmChild_AREA_LEVEL("2");
			layout.addView(createCityView(cn));
			if (areas != null) {
				for (int i = 0; i < areas.size(); i++) {
					layout.addView(createCityView(areas.get(i)));
				}
			}
			return v;
		}
	}


	/**
	 * 添加处理消息的handler
	 * 
	 * @param handler
	 *            处理消息的handler
	 */
	public void attachHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}
}
