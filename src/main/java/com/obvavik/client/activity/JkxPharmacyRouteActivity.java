/*
 * Plans and shows a route on a Baidu map from the device's current location to a shop. The shop's
 * coordinates, city and the labels for the two text fields come in a serialized map, which is read
 * from the intent's "loc" bundle or from saved state. The first location fix sets the start point
 * and starts a search, and any change of the transport radio buttons searches again. The route
 * callbacks draw the first returned route as an overlay and keep it in routeLine. The pre and next
 * buttons then step through its steps by stepIndex, showing each instruction in an info window.
 */
package com.obvavik.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mobstat.StatService;
import com.obvavik.client.R;

import java.util.HashMap;

/**
 * 
 * this class is used to search a route between user current location
 * and the shop
 */
public class JkxPharmacyRouteActivity extends JkxParentActivity implements
		RadioGroup.OnCheckedChangeListener, BDLocationListener,
		BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {

	/**
	 * startAddress and endName only fill the two text fields. city is used only by the transit
	 * search.
	 */
	private String startAddress, endName,city;
	/**
	 * currentLatLng stays null until the first location fix, and searchRoute uses it as the start
	 * node.
	 */
	LatLng currentLatLng;
	private LatLng shopLatLng;
	private LocationClient locationClient;
	private HashMap<String, String> shopInfo;
	private EditText startEdit, endEdit;
	private RadioButton driveRadio, transitRadio, walkRadio;
	private Button preButton = null; // 上一个节点
	private Button nextButton = null; // 下一个节点
	private TextView stepInfoView = null; // 路线步行信息
	/**
	 * A stepIndex of -1 means no step is shown yet. Every successful route result resets it to -1.
	 */
	private int stepIndex = -1;
	private RouteLine routeLine = null; // 配置好的路线显示对象
	private MapView mapView = null; // 百度地图View
	private BaiduMap baiduMap = null; // 百度地图控制器
	private RoutePlanSearch routeSearch = null; // 线路规划搜索接口
	private GeoCoder geoCoder = null; // 地理编码搜索接口
	private OnGetGeoCoderResultListener geoCodeListener = new PharmacyRouteGeocodeListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK is initialized before the layout that holds the MapView is inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.jkx_pharmacy_route);
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("loc");
		shopInfo = (HashMap<String, String>) bundle
				.getSerializable("Shop_LatLng");
		// When the activity is recreated, the map saved by onSaveInstanceState replaces the one
		// from the intent.
		if (savedInstanceState != null)
			shopInfo = (HashMap<String, String>) savedInstanceState
					.getSerializable("Shop_LatLng");
		// A missing or non-numeric coordinate is reported, and then no route search runs. Fields
		// after the failing read stay null. For example, without "Shop_Lng", shopLatLng, city,
		// startAddress and endName are all left null.
		try {
			if (shopInfo != null) {
				double Shop_LatitudeDouble = Double.valueOf(shopInfo.get(
						"Shop_Lat").trim());
				double Shop_LongitudeDouble = Double.valueOf(shopInfo.get(
						"Shop_Lng").trim());
				shopLatLng = new LatLng(Shop_LatitudeDouble,
						Shop_LongitudeDouble);
			// The error toast below appears only when parsing the coordinates fails. A missing
			// "mCity", "MapStart" or "MapEndName" after valid coordinates is silent.
			city= shopInfo.get("mCity").trim();
				startAddress = shopInfo.get("MapStart").trim();
				endName = shopInfo.get("MapEndName").trim();

			}
		} catch (Exception e) {
			if (shopLatLng == null) {
				Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			}
		}
		// initViews must run first, because the location, route and step setup use baiduMap and
		// the buttons it looks up.
		initViews();
		initLocation();
		initRouteSearch();
		initGeoCoder();
		initStepView();
	}

	public void initViews() {
		startEdit = (EditText) findViewById(R.id.start);
		endEdit = (EditText) findViewById(R.id.map_end);
		startEdit.setText(startAddress);
		endEdit.setText(endName);
		driveRadio = (RadioButton) findViewById(R.id.drive);
		transitRadio = (RadioButton) findViewById(R.id.transit);
		walkRadio = (RadioButton) findViewById(R.id.walk);
		RadioGroup group = (RadioGroup) findViewById(R.id.route_group);
		group.setOnCheckedChangeListener(this);
		mapView = (MapView) findViewById(R.id.map);
		baiduMap = mapView.getMap();
		baiduMap.setOnMapClickListener(this);
		preButton = (Button) findViewById(R.id.pre);
		nextButton = (Button) findViewById(R.id.next);
		// The step buttons stay hidden until a route result succeeds.
		preButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
	}

	public void initLocation() {
		// The location layer uses NORMAL mode with direction enabled, and null selects the default
		// marker.
		baiduMap
				.setMyLocationConfigeration(new MyLocationConfiguration(
						MyLocationConfiguration.LocationMode.NORMAL, true, null));
		baiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Fixes use bd09ll coordinates, the same system the map and route search take.
		option.setCoorType("bd09ll");
		// A 1000 ms span requests repeated fixes, but onReceiveLocation stops the client after the
		// first fix.
		option.setScanSpan(1000);
		option.setAddrType("all");
		locationClient.setLocOption(option);
		locationClient.start();
	}

	public void initRouteSearch() {
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);
	}

	public void initGeoCoder() {
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
	}

	/**
	 * Each search first drops the old route, hides the step buttons and clears the map overlays.
	 * Without shop coordinates it stops there. If no radio button is checked, no search is sent.
	 */
	public void searchRoute() {
		routeLine = null;
		preButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
		baiduMap.clear();
		if (shopLatLng == null) {
			return;
		}
		PlanNode stNode = PlanNode.withLocation(currentLatLng);
		PlanNode enNode = PlanNode.withLocation(shopLatLng);
		if (driveRadio.isChecked()) {
			routeSearch.drivingSearch((new DrivingRoutePlanOption())
					.from(stNode).to(enNode));
		} else if (transitRadio.isChecked()) {
			// The transit search is the only one that needs the city, taken from the shop's
			// "mCity".
			routeSearch.transitSearch((new TransitRoutePlanOption()).from(
					stNode).city(city).to(enNode));
		} else if (walkRadio.isChecked()) {
			routeSearch.walkingSearch((new WalkingRoutePlanOption()).from(
					stNode).to(enNode));
		}

	}

	/**
	 * One TextView is reused for every step's info window.
	 */
	public void initStepView() {
		stepInfoView = new TextView(this);
		stepInfoView.setPadding(10, 10, 10, 30);
		stepInfoView.setEms(10);
		stepInfoView.setTextColor(0xFF00A7D2);
	}

	/**
	 * With a 3-step route and stepIndex at -1, next moves through 0, 1 and 2, and a further next
	 * returns. Pre steps back but never goes below 0, so the first press that does anything must
	 * be next.
	 */
	public void nodeClick(View view) {
		String nodeTitle = null;
		LatLng nodeLocation = null;
		if (routeLine == null || routeLine.getAllStep() == null) {
			return;
		}
		if (stepIndex == -1 && view.getId() == R.id.pre) {
			return;
		}
		if (view.getId() == R.id.next) {
			if (stepIndex < routeLine.getAllStep().size() - 1) {
				stepIndex++;
			} else {
				return;
			}
		} else if (view.getId() == R.id.pre) {
			if (stepIndex > 0) {
				stepIndex--;
			} else {
				return;
			}
		}
		// routeLine may come from any of the three searches, so the step's type decides which cast
		// gets its entrance location and its instructions.
		Object step = routeLine.getAllStep().get(stepIndex);
		if (step instanceof DrivingRouteLine.DrivingStep) {
			nodeLocation = ((DrivingRouteLine.DrivingStep) step).getEntrace()
					.getLocation();
			nodeTitle = ((DrivingRouteLine.DrivingStep) step).getInstructions();
		} else if (step instanceof WalkingRouteLine.WalkingStep) {
			nodeLocation = ((WalkingRouteLine.WalkingStep) step).getEntrace()
					.getLocation();
			nodeTitle = ((WalkingRouteLine.WalkingStep) step).getInstructions();
		} else if (step instanceof TransitRouteLine.TransitStep) {
			nodeLocation = ((TransitRouteLine.TransitStep) step).getEntrace()
					.getLocation();
			nodeTitle = ((TransitRouteLine.TransitStep) step).getInstructions();
		}
		if (nodeLocation == null || nodeTitle == null) {
			return;
		}
		// The map centres on the step's entrance, and the instruction text appears in an info
		// window there.
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(nodeLocation));
		stepInfoView.setText(nodeTitle);
		baiduMap.showInfoWindow(new InfoWindow(stepInfoView, nodeLocation, 0));
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The location layer is turned back on because a successful route result turns it off.
		baiduMap.setMyLocationEnabled(true);
		searchRoute();
	}

	/**
	 * The first fix fills the start field with the address, places the location marker, centres
	 * the map and runs a search. It then stops updates, and onRelocation starts them again.
	 */
	public void onReceiveLocation(BDLocation location) {
		if (location == null || mapView == null) {
			return;
		}
		startEdit.setText(location.getAddrStr());
		currentLatLng = new LatLng(location.getLatitude(),
				location.getLongitude());
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius()).direction(100)
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		baiduMap.setMyLocationData(locData);
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(currentLatLng));
		searchRoute();
		locationClient.stop();
	}

	public void onReceivePoi(BDLocation poiLocation) {
	}

	/**
	 * For driving routes, any error gives the same generic toast.
	 */
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			stepIndex = -1;
			preButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			// Only the first of the returned route lines is used, both for stepping and for the
			// overlay.
			routeLine = result.getRouteLines().get(0);
			DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);
			// The overlay handles marker clicks on the drawn route.
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
			baiduMap.setMyLocationEnabled(false);
		}
	}

	/**
	 * For transit routes, a city without bus support and a trip across cities each get their own
	 * message.
	 */
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if (result == null) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		} else if (result.error == SearchResult.ERRORNO.NOT_SUPPORT_BUS) {
			Toast.makeText(this, "该城市不支持公交搜索", Toast.LENGTH_SHORT).show();
		} else if (result.error == SearchResult.ERRORNO.NOT_SUPPORT_BUS_2CITY) {
			Toast.makeText(this, "不支持跨城市公交", Toast.LENGTH_SHORT).show();
		} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			stepIndex = -1;
			preButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			routeLine = result.getRouteLines().get(0);
			TransitRouteOverlay overlay = new TransitRouteOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
			baiduMap.setMyLocationEnabled(false);
		} else {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
	}

	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if (result == null) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		} else if (result.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR) {
			Toast.makeText(this, "起终点太近", Toast.LENGTH_SHORT).show();
		} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			stepIndex = -1;
			preButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			routeLine = result.getRouteLines().get(0);
			WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			// If addToMap throws IllegalArgumentException, a toast is shown, but the step buttons
			// are already visible and zoomToSpan still runs.
			try {
				overlay.addToMap();
				baiduMap.setMyLocationEnabled(false);
			} catch (IllegalArgumentException e) {
				Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			}
			overlay.zoomToSpan();
		} else {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
	}

	public void onMapClick(LatLng point) {
		baiduMap.hideInfoWindow();
	}

	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

	/**
	 * Geocodes the typed start address with an empty city. The result goes to geoCodeListener.
	 */
	public void onQuery(View v) {
		baiduMap.setMyLocationEnabled(false);
		GeoCodeOption geoCodeOption = new GeoCodeOption().city("")
				.address(startEdit.getText().toString().trim());
		geoCoder.geocode(geoCodeOption);
	}

	/**
	 * Clears the overlays and restarts location updates, so the next fix runs a new route search.
	 */
	public void onRelocation(View v) {
		baiduMap.clear();
		baiduMap.setMyLocationEnabled(true);
		locationClient.start();
	}

	protected void onSaveInstanceState(Bundle outState) {
		// The shop map is saved so that onCreate can read it back when the activity is recreated.
		outState.putSerializable("Shop_LatLng", shopInfo);
		super.onSaveInstanceState(outState);
	}

	public void onBack(View v) {
		// Back finishes this screen, which shows the JkxContentActivity page it was opened from.
		finish();
	}

	@Override
	protected void onPause() {
		// The MapView lifecycle is forwarded along with the activity's own.
		mapView.onPause();
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Location updates are stopped and the search objects destroyed before the MapView itself
		// is destroyed.
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		routeSearch.destroy();
		geoCoder.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}

}
