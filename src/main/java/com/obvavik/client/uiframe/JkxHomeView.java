/*
 * Builds and drives the app's home screen: the header buttons, the shortcut tiles, the banner
 * carousel, the latest-news list and a location client. The view inflated in initViews must exist
 * before initData runs, because initData looks up every child view through it. User actions do not
 * open screens here; onClick, onItemClick and the popup relay each become a callback.onPageResult
 * call with an integer code and an optional Bundle, request or AreaInfo. Banner state flows from a
 * cached preference string through parseBannerData into bannerMaps, which both setupBanner and the
 * banner click cases read. Scrolling fades the header background in step with the scroll offset.
 */
package com.obvavik.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.adapter.NewsAdapter;
import com.obvavik.client.request.obj.AreaInfo;
import com.obvavik.client.request.obj.RequestRecordCo;
import com.obvavik.client.rsp.obj.JkxQueryNewInfoResponse;
import com.obvavik.client.rsp.obj.JkxSelectAreaResponseChildNew;
import com.obvavik.client.rsp.obj.JkxSelectAreaResponseNew;
import com.obvavik.client.storage.AppPreferences;
import com.obvavik.client.storage.BannerInfo;
import com.obvavik.client.storage.CacheEntry;
import com.obvavik.client.storage.MessageCount;
import com.obvavik.client.tool.NetworkUtils;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.AutoScrollViewPager;
import com.obvavik.client.view.ClearEditText;
import com.obvavik.client.view.ListViewForScrollView;
import com.obvavik.client.view.Mask1PopupWindow;
import com.obvavik.client.view.PullToZoomScrollView;

import java.util.ArrayList;
import java.util.List;

public class JkxHomeView extends BaseFrameView implements
		ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemClickListener,
		Mask1PopupWindow.TransmitDatass, PullToZoomScrollView.OnScrollListener {

	/**
	 * Indicator dots, one per banner image; dot i is highlighted when the carousel shows image i.
	 */
	private ImageView pointViews[];

	/**
	 * Fallback drawables; this array's length of 3 sets how many dots, image views and distinct
	 * carousel pages exist.
	 */
	private int imgRes[];
	/**
	 * One reusable ImageView per banner, each given the id of its own index (0, 1 or 2) so
	 * onClick's cases 0 to 2 can tell the banners apart.
	 */
	private ImageView imgViews[];
	private AutoScrollViewPager mViewPager;
	private MyAdapter myAdapter;

	private ListViewForScrollView newsList;
	private NewsAdapter newsAdapter;

	private LinearLayout reservationLayout;
	private ImageView rightButton;

	private Mask1PopupWindow popupWindow;

	private FrameLayout heightLayout;
	private RelativeLayout alterAlphaLayout;

	/**
	 * Stays null until parseBannerData succeeds; setupBanner reads entries 0 to 2 as image
	 * addresses, and onClick reads entries 3 to 8.
	 */
	private List<String> bannerMaps;
	private List<String> titleMaps;

	public JkxHomeView(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		// Inflated with no parent; every findViewById in initData depends on this view having been
		// assigned first.
		view = LayoutInflater.from(context).inflate(R.layout.jkx_home_view,
				null);
	}

	@Override
	protected void initData() {
		// Order matters: bindTopViews sets rightButton for updateMessageIcon, bindListeners sets
		// the layouts onScroll uses, and setupBanner sets mViewPager for the banner paging
		// methods.
		bindTopViews();
		bindListeners();

		setupBanner();

		startHomeLocation();
	}

	public void bindTopViews() {
		((ImageView) view.findViewById(R.id.jkx_saomiao)).setOnClickListener(this);

		rightButton = (ImageView) view.findViewById(R.id.jkx_title_right_btn);
		rightButton.setOnClickListener(this);
	}

	/**
	 * 更新头部“信息”按钮状态
	 * 
	 * @param hasMessage
	 */
	public void updateMessageIcon(boolean hasMessage) {
		// Relies on bindTopViews having set rightButton; a call made before that point fails on a
		// null reference.
		if (hasMessage)
			rightButton.setBackgroundResource(R.drawable.ic_sys_red);
		else
			rightButton.setBackgroundResource(R.drawable.icon_xx);
	}

	/**
	 * Created lazily on the first startHomeLocation call and reused after that.
	 */
	LocationClient homeLocationClient;

	public void startHomeLocation() {

		// A repeat call only restarts the existing client, keeping the listener and options
		// registered the first time.
		if (homeLocationClient != null)
			homeLocationClient.start();
		else {
			homeLocationClient = new LocationClient(context.getApplicationContext());
			
			HomeLocationListener homeLocationListener = new HomeLocationListener(this);
			
			homeLocationClient.registerLocationListener(homeLocationListener);
			// Options: GPS on, bd09ll coordinates, a scan span of 1000 and address type "all".
			LocationClientOption locationClientOption = new LocationClientOption();
			locationClientOption.setOpenGps(true);
			locationClientOption.setCoorType("bd09ll");
			locationClientOption.setScanSpan(1000);
			locationClientOption.setAddrType("all");
			homeLocationClient.setLocOption(locationClientOption);
			homeLocationClient.start();
		}
	}
	
	/**
	 * Forwards code 27 with no payload.
	 */
	public void openFeature() {
		callback.onPageResult(27, null);
	}

	private List<JkxSelectAreaResponseNew> areaList;
	/**
	 * Package-visible names that dispatchAreaSelection matches against; any of them left null
	 * simply matches nothing.
	 */
	String areaName;
	String childAreaName;
	String province;

	/**
	 * Replaces areaList with data, then fills one AreaInfo through layered overrides, where each
	 * later match wins: the fixed province entry (340000, level 1) when province is "安徽省", then
	 * any top-level record named areaName, then any child named childAreaName. For example, if
	 * both areaName and childAreaName match, the child's id, name and level are the ones sent.
	 * When data is null the list is only cleared and no callback fires.
	 */
	public void dispatchAreaSelection(List<JkxSelectAreaResponseNew> data) {
		AreaInfo areaInfo = new AreaInfo();

		if(areaList == null)
			areaList = new ArrayList<JkxSelectAreaResponseNew>();
		
		areaList.clear();
		
		if (data != null) {
			areaList.addAll(data);
			if ("安徽省".equals(province)) {
				areaInfo.setAreaId("340000");
				areaInfo.setAreaName("安徽省");
				areaInfo.setAreaLevel("1");
			}

			for (JkxSelectAreaResponseNew record : data) {
				// Exact, case-sensitive string match; if several records match, the last one in
				// list order wins.
				if (record.getmAREA_NAME().equals(areaName)) {
					areaInfo.setAreaId(record.getmAREA_ID());
					areaInfo.setAreaName(record.getmAREA_NAME());
					areaInfo.setAreaLevel(record.getmAREA_LEVEL());
				}
			}

			for (JkxSelectAreaResponseNew childrenRecord : data) {
				List<JkxSelectAreaResponseChildNew> mChildren = childrenRecord
						.getmAreaResponseChildNews();
				// Records with a null or empty child list contribute nothing to the child pass.
				if (mChildren != null && !mChildren.isEmpty()) {
					for (JkxSelectAreaResponseChildNew child : mChildren) {
						if (child.getmChild_REA_NAME().equals(childAreaName)) {
							areaInfo.setAreaId(child.getmChild_AREA_ID());
							areaInfo.setAreaName(child.getmChild_REA_NAME());
							areaInfo.setAreaLevel(child.getmChild_AREA_LEVEL());
						}
					}
				}

			}
			// Sent even when nothing matched, so the AreaInfo may carry no fields at all.
			callback.onPageResult(28, areaInfo);
		}

	}

	/**
	 * 绑定点击事件
	 */
	private void bindListeners() {

		reservationLayout = (LinearLayout) view
				.findViewById(R.id.layout_reservation);

		newsList = (ListViewForScrollView) view.findViewById(R.id.news_list);
		newsList.setOnItemClickListener(this);

		
		reservationLayout.setOnClickListener(this);

		RelativeLayout latestNewsLayout = (RelativeLayout) view
				.findViewById(R.id.ly_more_list);
		latestNewsLayout.setOnClickListener(this);

		LinearLayout erkeLayout = (LinearLayout) view.findViewById(R.id.erke);
		LinearLayout fuchankeLayout = (LinearLayout) view.findViewById(R.id.fuchanke);
		LinearLayout pifukeLayout = (LinearLayout) view.findViewById(R.id.pifuke);
		LinearLayout puwaikeLayout = (LinearLayout) view.findViewById(R.id.puwaike);
		LinearLayout erbihoukeLayout = (LinearLayout) view.findViewById(R.id.erbihouke);
		LinearLayout gukeLayout = (LinearLayout) view.findViewById(R.id.guke);
		LinearLayout xiaohuanLayout = (LinearLayout) view.findViewById(R.id.xiaohuaneike);

		LinearLayout moreLayout = (LinearLayout) view.findViewById(R.id.more);
		LinearLayout myorderLayout = (LinearLayout) view
				.findViewById(R.id.my_order);
		LinearLayout myyaofangLayout = (LinearLayout) view
				.findViewById(R.id.layout_pharmacy);

		RelativeLayout mIV_doctor = (RelativeLayout) view
				.findViewById(R.id.iv_doctor);
		mIV_doctor.setOnClickListener(this);

		myyaofangLayout.setOnClickListener(this);
		erkeLayout.setOnClickListener(this);
		fuchankeLayout.setOnClickListener(this);
		pifukeLayout.setOnClickListener(this);
		puwaikeLayout.setOnClickListener(this);
		erbihoukeLayout.setOnClickListener(this);
		gukeLayout.setOnClickListener(this);
		xiaohuanLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		myorderLayout.setOnClickListener(this);

		ClearEditText et = (ClearEditText) view.findViewById(R.id.search);
		et.setOnClickListener(this);

		ImageView qianyue = (ImageView) view.findViewById(R.id.qianyue);
		qianyue.setOnClickListener(this);

		heightLayout = (FrameLayout) view.findViewById(R.id.height_layout);
		heightLayout.setOnClickListener(this);
		alterAlphaLayout = (RelativeLayout) view
				.findViewById(R.id.alter_alpha);
		PullToZoomScrollView scrollView = (PullToZoomScrollView) view
				.findViewById(R.id.scrollView);
		scrollView.setOnScrollListener(this);
		resetAlphaBackground();
	}

	/**
	 * 透明度初始化
	 */
	public void resetAlphaBackground() {
		alterAlphaLayout.getBackground().setAlpha(0);
	}

	@Override
	public void onScroll(int oldScrollValue) {
		int scrollHeight = heightLayout.getBottom();
		int value = 0;
		if (oldScrollValue >= (scrollHeight / 2)) {
			value = scrollHeight / 2;
		} else if (oldScrollValue <= 0) {
			value = 0;
		} else {
			value = oldScrollValue;
		}
		// Multiplying before dividing keeps the integer result from collapsing to 0 for small
		// offsets.
		int showValue = value * 255 / (scrollHeight / 2);
		alterAlphaLayout.getBackground().setAlpha(showValue);
	}

	/**
	 * 设置广告条
	 */
	private void setupBanner() {

		imgRes = new int[] { R.drawable.img_banner1, R.drawable.img_banner2,
				R.drawable.img_banner3 };

		int len = imgRes.length;
		pointViews = new ImageView[len];
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.home_point);
		mViewPager = (AutoScrollViewPager) view.findViewById(R.id.home_Pager);
		for (int i = 0; i < pointViews.length; i++) {
			ImageView imageView = new ImageView(context);
			LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(10,
					10);
			imageView.setLayoutParams(dp);
			pointViews[i] = imageView;
			if (i == 0) {
				// 默认选中第一张图片
				pointViews[i].setBackgroundResource(R.drawable.ic_jkx_point_select);
			} else {
				pointViews[i].setBackgroundResource(R.drawable.ic_jkx_point_def);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			// 设置每个小圆点距离左边的间距
			params.leftMargin = 5;
			// 设置每个小圆点距离右边的间距
			params.rightMargin = 5;
			ll.addView(imageView, params);
		}
		imgViews = new ImageView[len];
		BannerInfo banner = null;
		// If nothing is cached, banner is null and getUrl throws; the catch below then leaves
		// bannerMaps null, so every banner uses its default image.
		banner = (BannerInfo) AppPreferences.getInstance(context).load(
				"key_banner_image");
		try {
			parseBannerData(banner.getUrl());
		} catch (Exception e) {
			// 没有缓存的广告数据时使用默认图片
		}
		for (int i = 0; i < imgViews.length; i++) {
			View view1 = LayoutInflater.from(context).inflate(
					R.layout.jkx_layout_imageview, null);

			ImageView img = (ImageView) view1.findViewById(R.id.img_layout);
			imgViews[i] = img;

			// Ids 0 to 2 are exactly the cases onClick checks for banner taps.
			imgViews[i].setId(i);
			imgViews[i].setOnClickListener(this);
			String url = "";
			try {
				// An empty address is used when the lists are null or the entry is null, blank or
				// "NO"; a list shorter than i+1 throws, and the catch also leaves the address
				// empty.
				url = (bannerMaps == null || titleMaps == null
						|| bannerMaps.get(i) == null
						|| bannerMaps.get(i).trim().length() < 1
						|| bannerMaps.get(i).equals("NO") ? ""
						: bannerMaps.get(i));
			} catch (Exception e) {
			}

			// When online, the remote image loads with imgRes[i] as both placeholder and
			// empty-address fallback; when offline, the drawable is set directly as the
			// background.
			if (NetworkUtils.isNetworkAvailable(context)) {
				loadBannerImage(url, imgViews[i], imgRes[i]);
			} else {
				img.setBackgroundResource(imgRes[i]);
			}
		}

		myAdapter = new MyAdapter();
		mViewPager.setAdapter(myAdapter);
		mViewPager.setOnPageChangeListener(this);
		// 从中间位置开始，使左右两个方向都可以循环滑动
		mViewPager.setCurrentItem(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2)%imgRes.length);
	}

	/**
	 * 将以“#”分隔、以“@”连接的字符串拆分为地址列表和标题列表
	 * 
	 * @param arg
	 */
	public void parseBannerData(String arg) {

		bannerMaps = new ArrayList<String>();
		titleMaps = new ArrayList<String>();
		String[] temp = arg.split("#");
		for (int i = 0; i < temp.length; i++) {
			String[] temp2 = temp[i].split("@");
			if (temp2.length == 2) {
				bannerMaps.add(temp2[0]);
				titleMaps.add(temp2[1]);
			}
			if (temp2.length == 1) {
				bannerMaps.add(temp2[0]);
				titleMaps.add("");
			}
		}

	}

	/**
	 * Gives an effectively endless carousel: getCount reports Integer.MAX_VALUE, and
	 * instantiateItem maps each position modulo imgRes.length onto the same three ImageViews.
	 */
	public class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		/**
		 * 在这里判断显示的界面是否为同一个元素，
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * 不做释放，图片视图在instantiateItem中重复使用
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		/**
		 * 返回滑动到目标条目的对象 container：viewpage对象 position：目标条目的位置
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// 将位置转成数组的3位数的位置
			int index = position % imgRes.length;
			// 将条目添加到父控件上
			ImageView imageView = imgViews[index];
			// Positions three apart share one ImageView, which may still be attached from an
			// earlier position; Android throws if a view that already has a parent is added, so it
			// is detached first.
			ViewParent parent = imageView.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(imageView);
			}
			container.addView(imageView);

			return imageView;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Called on every selection, whether from a swipe or from setCurrentItem, so auto-scroll
		// has to be restarted through startBannerAutoScroll.
		mViewPager.stopAutoScroll();
		// 更换图片下标
		int size = position % imgViews.length;
		updateBannerIndicator(size);
	}

	/**
	 * 更新banner页面下方点的显示
	 * 
	 * @param position
	 */
	private void updateBannerIndicator(int position) {
		// Exactly one dot, the one at position, gets the selected drawable.
		for (int i = 0; i < pointViews.length; i++) {
			if (i == position) {
				pointViews[i].setBackgroundResource(R.drawable.ic_jkx_point_select);
			} else {
				pointViews[i].setBackgroundResource(R.drawable.ic_jkx_point_def);
			}
		}

	}

	/**
	 * Uses Universal Image Loader, with defRes shown while loading and for an empty address, which
	 * is what setupBanner passes when no usable address exists.
	 */
	private void loadBannerImage(final String url, final ImageView imageView,
			int defRes) {

		com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showStubImage(defRes)
				.showImageForEmptyUri(defRes).build();

		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	/**
	 * 获得最新健康信息
	 */
	public void requestNewsList() {
		// Page "0" with size "5", sent as strings; the view only builds the request and hands it
		// to the callback as code 2.
		RequestRecordCo request = new RequestRecordCo();
		request.setPAGE_NO("0");
		request.setPAGE_SIZE("5");

		callback.onPageResult(2, request);
	}

	/**
	 * 显示最新健康信息
	 * @param data
	 */
	public void showNewsList(List<JkxQueryNewInfoResponse> data) {
		// Null data leaves the current adapter in place; non-null data replaces it with a fresh
		// adapter.
		if (data != null) {
			newsAdapter = new NewsAdapter(data, context);
			newsList.setAdapter(newsAdapter);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Requires showNewsList to have set newsAdapter; before that, a tap fails on a null
		// adapter.
		JkxQueryNewInfoResponse item = newsAdapter.getResponse(position);
		
		Bundle data = new Bundle();
		data.putString("title", "新闻资讯");
		data.putString("url", item.getARTICLE_URL());
		callback.onPageResult(14, data);
	}

	/**
	 * The popup is built once with this view as its data receiver, and later calls reshow the same
	 * instance.
	 */
	public void showMaskPopup() {
		if (popupWindow == null) {
			popupWindow = new Mask1PopupWindow(this.context, R.style.self_dialog);
			popupWindow.setTransmitData(this);
		}
		popupWindow.show();
	}

	@Override
	public void TransmitStringData(String name) {
		// Ignores name and sends code 25, the same code as the doctor tile.
		callback.onPageResult(25, null);
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;

		new Bundle().putString("title", "安徽医疗便民");
		
		// Department tiles all send code 17 with a Bundle of "pcateID" and "pacteNAME"; cases 0 to
		// 2 are the banner image ids assigned in setupBanner.
		switch (v.getId()) {
		case R.id.qianyue:
			callback.onPageResult(24, null);
			break;
		case R.id.jkx_title_right_btn:
			// Clears the unread state and saves it before the message screen code 19 is sent.
			sendMessageQuery();
			callback.onPageResult(19, null);
			break;
		case R.id.ly_more_list:
			callback.onPageResult(13, null);
			break;
		case R.id.iv_doctor:
			callback.onPageResult(25, null);
			break;
		case R.id.layout_reservation:
			callback.onPageResult(3, null);
			break;
		case R.id.layout_pharmacy:
			callback.onPageResult(21, null);
			break;
		case R.id.my_order:
			callback.onPageResult(15, null);
			break;
		case R.id.more:
			callback.onPageResult(16, null);
			break;
		case R.id.erke:
			bundle = new Bundle();
			bundle.putString("pcateID", "54");
			bundle.putString("pacteNAME", "儿科");
			callback.onPageResult(17, bundle);
			break;
		case R.id.fuchanke:
			bundle = new Bundle();
			bundle.putString("pcateID", "45");
			bundle.putString("pacteNAME", "妇产科");
			callback.onPageResult(17, bundle);
			break;
		case R.id.pifuke:
			bundle = new Bundle();
			bundle.putString("pcateID", "101");
			bundle.putString("pacteNAME", "皮肤科");
			callback.onPageResult(17, bundle);
			break;
		case R.id.puwaike:
			bundle = new Bundle();
			bundle.putString("pcateID", "33");
			bundle.putString("pacteNAME", "普外科");
			callback.onPageResult(17, bundle);
			break;
		case R.id.erbihouke:
			bundle = new Bundle();
			bundle.putString("pcateID", "171");
			bundle.putString("pacteNAME", "耳鼻喉科");
			callback.onPageResult(17, bundle);
			break;
		case R.id.guke:
			bundle = new Bundle();
			bundle.putString("pcateID", "144");
			bundle.putString("pacteNAME", "骨科");
			callback.onPageResult(17, bundle);
			break;
		case R.id.xiaohuaneike:
			bundle = new Bundle();
			bundle.putString("pcateID", "23");
			bundle.putString("pacteNAME", "消化内科");
			callback.onPageResult(17, bundle);
			break;
		case R.id.search:
			callback.onPageResult(22, null);
			break;
		case R.id.jkx_saomiao:
			callback.onPageResult(23, null);
			break;
		case R.id.height_layout:
			callback.onPageResult(29, null);
			break;
		// 广告条图片（id 为 0~2）
		case 0:
			bundle = new Bundle();

			// bannerMaps is read up to entry 8 here; missing entries count as empty. Entries 0..2 are image addresses, 3..5
			// are link addresses for banners 0..2, and 6..8 are their titles.
			int index = 3;
			String url = "" ;
			if (bannerMaps == null || bannerMaps.size() <= index || bannerMaps.get(index) == null
					|| bannerMaps.get(index).trim().length() < 1
					|| bannerMaps.get(index).equals("NO")) {
				url = "" ;
			}else{
				url = bannerMaps.get(index);
			}
			
			// Appends the session parameter with "&" if the address already has a query, and with
			// "?" otherwise; for example, "p?a=1" becomes "p?a=1&sessionId=" followed by the id,
			// and an empty address becomes "?sessionId=" followed by the id.
			if (url.indexOf("?") != -1) {
				url = url + "&sessionId=";
			} else {
				url = url + "?sessionId=";
			}
			// Java string concatenation turns a null session id into the text "null".
			url = url + getSessionId();

			index = 6;
			String title = "";
			if (bannerMaps == null || bannerMaps.size() <= index || bannerMaps.get(index) == null
					|| bannerMaps.get(index).trim().length() < 1
					|| bannerMaps.get(index).equals("NO")) {
				title = "" ;
			}else {
				title = bannerMaps.get(index);
			}
			
			bundle.putString("title", title);
			bundle.putString("url", url);

			callback.onPageResult(14, bundle);
			break;
		// Same steps as case 0, reading the link from entry 4 and the title from entry 7.
		case 1:
			bundle = new Bundle();

			String urlExtra = "";
			int index1 = 4;
			if (bannerMaps == null || bannerMaps.size() <= index1 || bannerMaps.get(index1) == null
					|| bannerMaps.get(index1).trim().length() < 1
					|| bannerMaps.get(index1).equals("NO")) {
				urlExtra = "" ;
			}else{
				urlExtra = bannerMaps.get(index1);
			}
			
			if (urlExtra.indexOf("?") != -1) {
				urlExtra = urlExtra + "&sessionId=";
			} else {
				urlExtra = urlExtra + "?sessionId=";
			}
			urlExtra = urlExtra + getSessionId();

			int indexTitle1 = 7;
			String titleTitle1 = "";
			if (bannerMaps == null || bannerMaps.size() <= indexTitle1 || bannerMaps.get(indexTitle1) == null
					|| bannerMaps.get(indexTitle1).trim().length() < 1
					|| bannerMaps.get(indexTitle1).equals("NO")) {
				titleTitle1 = "" ;
			}else {
				titleTitle1 = bannerMaps.get(indexTitle1);
			}
			
			bundle.putString("title", titleTitle1);
			bundle.putString("url", urlExtra);

			callback.onPageResult(14, bundle);
			break;
		// Same steps as case 0, reading the link from entry 5 and the title from entry 8.
		case 2:

			bundle = new Bundle();

			String urlExtra2 = "";
			int index2 = 5;
			if (bannerMaps == null || bannerMaps.size() <= index2 || bannerMaps.get(index2) == null
					|| bannerMaps.get(index2).trim().length() < 1
					|| bannerMaps.get(index2).equals("NO")) {
				urlExtra2 = "" ;
			}else{
				urlExtra2 = bannerMaps.get(index2);
			}
			
			if (urlExtra2.indexOf("?") != -1) {
				urlExtra2 = urlExtra2 + "&sessionId=";
			} else {
				urlExtra2 = urlExtra2 + "?sessionId=";
			}
			urlExtra2 = urlExtra2 + getSessionId();

			int indexTitle = 8;
			String titleTitle = "";
			if (bannerMaps == null || bannerMaps.size() <= indexTitle || bannerMaps.get(indexTitle) == null
					|| bannerMaps.get(indexTitle).trim().length() < 1
					|| bannerMaps.get(indexTitle).equals("NO")) {
				titleTitle = "" ;
			}else {
				titleTitle = bannerMaps.get(indexTitle);
			}
			bundle.putString("title", titleTitle);
			bundle.putString("url", urlExtra2);

			callback.onPageResult(14, bundle);
			break;
		}

	}

	public String getSessionId() {
		// Requires context to be an Activity whose Application is a JkxApp; any other context
		// throws ClassCastException.
		return ((JkxApp) ((Activity) context).getApplication())
				.getDataStore().sessionId;
	}

	public void nextBannerPage() {
		// Advances one page with animation and wraps to 0 only at the last index,
		// Integer.MAX_VALUE - 1, which is about 1.07e9 steps from the starting position.
		if (mViewPager.getCurrentItem() < myAdapter.getCount() - 1) {
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
		} else {
			mViewPager.setCurrentItem(0, true);
		}
	}

	public void startBannerAutoScroll() {
		mViewPager.startAutoScroll();
	}

	public void stopBannerAutoScroll() {
		mViewPager.stopAutoScroll();
	}

	/**
	 * 更新本地消息通知数量
	 */
	private void sendMessageQuery() {
		// Marks messages as read: it resets the icon and saves a MessageCount of 0 under
		// "key_message".
		updateMessageIcon(false);

		CacheEntry e = new CacheEntry();
		e.setKey("key_message");
		MessageCount count = new MessageCount();
		count.setCount(0);
		e.setValue(count);
		AppPreferences.getInstance(context).save(e);
	}

	public void attachHandler(Handler handler) {
		// Requires the view inflated by initViews, since it looks up the header button through it.
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_right_btn), handler);
	}
}
