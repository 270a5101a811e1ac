/*
 * Builds a news screen with a scrollable row of category radio buttons, a ViewPager holding one
 * pull-to-refresh DragListView per category, and an auto-scrolling banner placed as a header on
 * the first category's list. Choosing a category, whether by radio button, swipe or popup menu,
 * moves the pager. The pager's page listener then serves the list from cachedNewsLists or asks the
 * callback for page 0. Results come back through setNewsList and finishLoading, and one adapter
 * shows the shared newsList on every page. initData must run its init steps in order, because each
 * step uses views or arrays the one before it set up.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.RequestRecordCo;
import com.obvavik.client.rsp.obj.JkxQueryNewInfoResponse;
import com.obvavik.client.storage.AppPreferences;
import com.obvavik.client.storage.BannerInfo;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.AutoScrollViewPager;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯信息View类
 * 
 */
public class JkxNewsView extends BaseLocationView implements ViewPager.OnPageChangeListener, View.OnClickListener,
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener,
		DragListView.OnRefreshLoadingMoreListener {
	// 定义类别所占的页面中的变量
	private RadioGroup categoryGroup;
	/** 分割线 */
	private ImageView lineImage;
	/** 类别的菜单 */
	private HorizontalScrollView categoryScrollView;
	/** 滑动的页面 */
	private ViewPager newsPager;
	/** "更多"按钮的响应事件 */
	private MenuClickListener menuClickListener;
	/** 更多分类的弹出菜单 */
	private PopupWindow menuPopup;

	/**
	 * Banner header region inside the first list; onPageSelected shows it only while category 0 is
	 * current.
	 */
	private RelativeLayout titleLayout;

	/** 对应某一个分类的新闻页面集合 */
	private ArrayList<View> pageViews;

	/** 资讯适配器 */
	private NewsListAdapter newsListAdapter;
	/** 轮播图适配器 */
	private MyAdapter bannerAdapter;

	/**
	 * Back button in the title bar; selectCategory shows it and resetCategory hides it.
	 */
	private Button titleLeftButton;

	/**
	 * The one list all category pages display through the shared adapter; setNewsList replaces or
	 * appends to it, and switching to an uncached category sets it to null so the adapter reports
	 * 0 rows.
	 */
	private List<JkxQueryNewInfoResponse> newsList;
	/** 所有已经获取的新闻集合 */
	private Object[] cachedNewsLists;

	private TextView titleText;
	private ImageView[] bannerImages;
	/**
	 * Four placeholder drawables; this array's length fixes how many banner images and indicator
	 * dots are created.
	 */
	private int[] bannerResIds;
	private LinearLayout pointLayout;
	private ImageView[] pointDots;
	private AutoScrollViewPager autoScrollPager;
	// 分类的id 与 名称
	private String[] categoryNames;
	/**
	 * Parallel to categoryNames by index; onLoadMore and loadNews send categoryIds[currentIndex]
	 * as the request's category.
	 */
	private String[] categoryIds;

	/** 是否为刷新模式 */
	private boolean refreshMode = true;
	/**
	 * Banner captions, indexed by banner position in showBannerPage.
	 */
	private List<String> bannerTitles;
	/** 轮播图旋转图标集合 */
	private List<String> imageUrls;
	/** 轮播图跳转链接集合 */
	private List<String> linkUrls;
	/** 当前显示的page的下标 */
	private int currentIndex = 0;

	public JkxNewsView(Context context, PageCallback p) {
		super(context, p);
	}

	@Override
	protected void initViews() {
		// Every findViewById in the init methods searches this inflated root, so it must exist
		// before initData runs.
		view = LayoutInflater.from(context).inflate(R.layout.jkx_news_view, null);
	}

	/**
	 * The order matters: initCategoryViews loops over categoryNames from initCategories,
	 * initBanner sets the adapter on newsPager found in initCategoryViews, and initBannerImages
	 * fills pointLayout and autoScrollPager found in initBanner.
	 */
	@Override
	protected void initData() {
		// 初始化类别名称、id与标题栏
		initCategories();
		// 初始化新闻子栏目及其内部所有内容
		initCategoryViews();
		// 初始化各类别的新闻列表页面
		initBanner();

		// 初始化子栏目内部分类
		((RadioButton)categoryGroup.getChildAt(0)).setChecked(true);
		((RadioButton)categoryGroup.getChildAt(0)).setTextColor(context.getResources().getColor(R.color.bg_news_menu_font));
		// Button 0 was checked just above, so calcLineOffset returns 0 and the divider line starts
		// under the first category.
		newsPager.setCurrentItem(0);
		lineOffset = calcLineOffset();

		// 初始化图片
		initBannerImages();

		// 初始化新闻
		loadNews(0, false);
	}

	/** 选择某一个类别 */
	public void selectCategory(int id) {
		// Checking the button fires onCheckedChanged, which animates the divider and scrolls the
		// category row before the pager is set here.
		currentIndex = id;
		titleLeftButton.setVisibility(View.VISIBLE);
		((RadioButton)categoryGroup.getChildAt(currentIndex)).setChecked(true);
		newsPager.setCurrentItem(currentIndex);
		lineOffset = calcLineOffset();
	}

	/** 为title bar设置handler */
	public void setTitleHandler(Handler h) {
		// Binds the handler to the centre title view of the title bar.
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), h);
	}

	/** 隐藏返回按钮并重新加载当前类别 */
	public void resetCategory() {
		// Always asks for page 0 of the current category through the non-refresh request code,
		// leaving any cached list in place.
		titleLeftButton.setVisibility(View.GONE);
		loadNews(currentIndex, false);
	}

	/**
	 * 初始化与类别栏目相关信息
	 */
	private void initCategories() {
		// 资讯分类
		categoryNames = new String[] { "热门资讯", "健康教育", "预防接种", "儿童健康", "孕产妇健康", "老年保健", "慢性病", "合理用药" };
		// Index i here describes the same category as categoryNames[i] and as radio button id i.
		categoryIds = new String[] { "", "ah0201", "ah0202", "ah0203", "ah0204", "ah0205", "ah0206", "ah0207" };
		// 新闻列表对象的集合
		cachedNewsLists = new Object[8];

		// 使用title作为顶部导航栏
		((TextView)view.findViewById(R.id.jkx_title_center)).setText(R.string.public_title_new);
		// Every back-button press goes to a BackClickListener built with this view.
		titleLeftButton = (Button)view.findViewById(R.id.jkx_title_left_btn);
		titleLeftButton.setOnClickListener(new BackClickListener(this));

	}

	private float lineOffset;

	/** 计算向左滑动的距离 */
	private float calcLineOffset() {
		// Finds the checked button's index and multiplies it by one button width; for example,
		// index 3 with a width of 80 gives 240. Returns 0 if nothing is checked.
		int length = categoryGroup.getChildCount();
		for (int i = 0; i < length; ++i) {
			RadioButton r = (RadioButton)categoryGroup.getChildAt(i);
			if (r.isChecked()) {
				return context.getResources().getDimension(R.dimen.new_radio_btn_width) * i;
			}
		}
		return 0;
	}

	/** 初始化新闻子栏目及其内部所有内容 */
	private void initCategoryViews() {
		// 定义类别所占的页面中的变量
		categoryGroup = (RadioGroup)view.findViewById(R.id.radioGroup);// RadioGroup
		titleLeftButton = (Button)view.findViewById(R.id.jkx_title_left_btn);// 返回按钮
		// Each button's id is set to its loop index, so onCheckedChanged receives the category
		// index directly as the checked id.
		RadioButton radioButton = null;
		for (int i = 0; i < categoryNames.length; i++) {
			View view = LayoutInflater.from(context).inflate(R.layout.jkx_radiobutton_layout, null);
			radioButton = (RadioButton)view.findViewById(R.id.radiobutton);
			radioButton.setText(categoryNames[i]);
			radioButton.setId(i);
			categoryGroup.addView(radioButton);// 装进rg
		}
		categoryGroup.setOnCheckedChangeListener(this);
		lineImage = (ImageView)view.findViewById(R.id.jkx_line_img);// 分割线
		categoryScrollView = (HorizontalScrollView)view.findViewById(R.id.jkx_horizontalScrollView);// 类别菜单
		newsPager = (ViewPager)view.findViewById(R.id.jkx_viewPager);// 新闻viewpager
		// Category swipes go to PageChangeListener, while the view itself listens to the banner
		// pager.
		newsPager.setOnPageChangeListener(new PageChangeListener());
		// 选择类别的更多按钮
		ImageButton menuButton = (ImageButton)view.findViewById(R.id.jkx_open_news_menu);
		// One instance serves both the more button and every popup label; its switch tells them
		// apart by view id.
		menuClickListener = new MenuClickListener();
		menuButton.setOnClickListener(menuClickListener);

	}

	/** 设置为刷新后，新闻列表应该为什么样子 */
	public void setNewsList(List<JkxQueryNewInfoResponse> obj) {
		// In refresh mode the result replaces the list and becomes the category's cache. In
		// load-more mode only part of it may be appended; a null result changes nothing.
		int totalNum, num;
		if (obj != null) {
			if (newsList == null) {
				newsList = new ArrayList<JkxQueryNewInfoResponse>();
			}
			if (refreshMode) {// 刷新模式
				cachedNewsLists[currentIndex] = obj;
				newsList.clear();
				newsList.addAll(obj);
			} else {// 加载更多模式
					// 计算由这次得到的信息而导致的news应该增加的条数
				totalNum = Integer.parseInt(defaultType) * 20;
				// 计算多出来的条数
				num = obj.size() + totalNum - newsListAdapter.getCount();
				// 如果多出来的条数大于0才允许加载
				if (num > 0) {
					// Appends at most num items. With 45 rows, onLoadMore sends page 2, so
					// totalNum is 40; a 20-item reply gives num = 20 + 40 - 45 = 15, and only the
					// first 15 are added.
					for (int i = 0, len = obj.size(); i < len; ++i) {
						newsList.add(obj.get(i));
						if (i + 1 == num)
							break;
					}
					// 重新缓存数据，以备切换列表时的使用
					cachedNewsLists[currentIndex] = new ArrayList<JkxQueryNewInfoResponse>(newsList);
				}
			}
			if (newsListAdapter != null) {
				newsListAdapter.notifyDataSetChanged();
			}
		}
	}

	/** 清空所有的缓存 */
	public void clearCache() {
		// Drops every category's cache, so the next page switch to any category sends a new
		// request.
		cachedNewsLists = new Object[8];
	}

	/**
	 * 初始化工作它亲自为newsPager服务
	 */
	private void initBanner() {
		// Builds the eight category pages. The banner layout is inflated once here, and its child
		// views are kept in fields for initBannerImages.
		pageViews = new ArrayList<View>();
		View view = LayoutInflater.from(context).inflate(R.layout.jkx_img_layout, null);// 获取轮播图布局
		titleLayout = (RelativeLayout)view.findViewById(R.id.ly_view);// 获取relativelayout
		autoScrollPager = (AutoScrollViewPager)view.findViewById(R.id.home_Pager);// 获取AutoScrollViewPager
		titleText = (TextView)view.findViewById(R.id.NewsTitle);// 获取textview
		pointLayout = (LinearLayout)view.findViewById(R.id.home_point);
		View page;
		DragListView newsList;
		// 对于新闻的每个类别都添加下拉刷新
		for (int i = 0; i < categoryNames.length; i++) {
			page = LayoutInflater.from(context).inflate(R.layout.jkx_list, null);
			newsList = (DragListView)page.findViewById(R.id.Jkx_drag_listview);// 获取dragListView
			// 对于第一个类别，在listView上加一个头部
			if (i == 0) {
				// Only the first category's list carries the banner header, which is why
				// onItemClick subtracts an extra row for that page.
				newsList.addHeaderView(view);
			}
			// A single adapter is shared by all lists; it is created on the first pass and reused
			// afterwards.
			if (newsListAdapter == null) {
				newsListAdapter = new NewsListAdapter();
			}
			newsList.setAdapter(newsListAdapter);
			newsList.setOnRefreshListener(this);
			newsList.setOnItemClickListener(this);
			pageViews.add(page);
		}
		newsPager.setAdapter(new PageViewAdapter());
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int index) {
		// 得到以该类别为stay点的动画
		AnimationSet a = new AnimationSet(true);
		// Slides the divider from the previous lineOffset to the new button's x position;
		// fill-after keeps it there once the 100 ms animation ends.
		a.addAnimation(new TranslateAnimation(lineOffset, context.getResources()
				.getDimension(R.dimen.new_radio_btn_width) * index, 0, 0));
		a.setFillBefore(false);
		a.setFillAfter(true);
		a.setDuration(100);
		// 启动下面那根分割线的动画
		lineImage.startAnimation(a);
		newsPager.setCurrentItem(index);
		// Recomputed from the now-checked button so that the next animation starts from this
		// position.
		lineOffset = calcLineOffset();
		// The scroll target is one button width left of the chosen button; for example, index 3
		// with a width of 80 scrolls to 160, leaving one category visible on its left.
		Log.e("i", "" + ((int)lineOffset - (int)context.getResources().getDimension(R.dimen.new_radio_btn_width)));
		// 使得类别随着选择，在它的左边留有一个类别的空白
		categoryScrollView.smoothScrollTo((int)lineOffset
				- (int)context.getResources().getDimension(R.dimen.new_radio_btn_width), 0);
	}

	@Override
	public void onClick(View v) {
		// Banner taps: the tapped image's id (0 to 3, set in initBannerImages) picks its link, and
		// an empty link sends nothing.
		Bundle sendData = new Bundle();
		sendData.putString("title", "资讯");
		switch (v.getId()) {// 跳转相应界面
		case 0:
			if (!"".equals(linkUrls.get(0))) {
				sendData.putString("url", linkUrls.get(0));
				callback.onPageResult(4, sendData);
			}
			break;
		case 1:
			if (!"".equals(linkUrls.get(1))) {
				sendData.putString("url", linkUrls.get(1));
				callback.onPageResult(4, sendData);
			}
			break;
		case 2:
			if (!"".equals(linkUrls.get(2))) {
				sendData.putString("url", linkUrls.get(2));
				callback.onPageResult(4, sendData);
			}
			break;
		case 3:
			if (!"".equals(linkUrls.get(3))) {
				sendData.putString("url", linkUrls.get(3));
				callback.onPageResult(4, sendData);
			}
			break;
		}
	}

	/**
	 * 新闻分类页面切换的监听
	 * 
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int pos) {
			// Records the category first, because the cache lookup and setNewsList both index by
			// currentIndex.
			currentIndex = pos;
			if (currentIndex == 0) {
				titleLayout.setVisibility(View.VISIBLE);
			} else {
				titleLayout.setVisibility(View.GONE);
			}
			// 选中对应按钮，并改变其颜色
			int count = categoryGroup.getChildCount();
			RadioButton button;
			for (int i = 0; i < count; i++) {
				button = (RadioButton)categoryGroup.getChildAt(i);
				if (i == pos) {
					button.setTextColor(context.getResources().getColor(R.color.bg_news_menu_font));
					// performClick checks the button and fires onCheckedChanged. That handler
					// calls setCurrentItem with this same index, so the pager does not change page
					// again.
					button.performClick();
				} else {
					button.setTextColor(context.getResources().getColor(R.color.bg_black));
				}
			}
			// 加载数据
			if (callback != null) {
				// 有数据就直接加载
				if (cachedNewsLists[currentIndex] != null) {
					// A cached list is shown in refresh mode, so setNewsList replaces the list
					// instead of appending.
					refreshMode = true;
					ArrayList<JkxQueryNewInfoResponse> temp = (ArrayList<JkxQueryNewInfoResponse>)cachedNewsLists[currentIndex];
					setNewsList(temp);
				} else {
					// 若要加载暂无数据的栏目，应该清空原有数据
					if (newsList != null) {
						// The cache entry is null in this branch, so newsList becomes null and the
						// adapter shows no rows until the request returns.
						newsList = (List<JkxQueryNewInfoResponse>)cachedNewsLists[currentIndex];
						newsListAdapter.notifyDataSetChanged();
					}
					// 请求当前栏目的数据
					loadNews(pos, false);
				}
			}
		}
	}

	public void finishLoading() {
		if (pageViews != null) {
			// Uses the list of the current page; refreshMode decides whether the pull-down header
			// or the load-more footer is told that loading finished.
			DragListView lv = (DragListView)pageViews.get(currentIndex).findViewById(R.id.Jkx_drag_listview);
			// 根据刷新模式的不同，调整相应的刷新
			if (refreshMode) {
				lv.onRefreshComplete(true);
			} else {
				lv.onLoadMoreComplete(true);
			}
		}
	}

	/**
	 * 旋转木马的页面适配器类
	 * 
	 */
	public class MyAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// A very large count lets the banner scroll without end; instantiateItem maps each
			// position back onto the four images.
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// 循环滚动：按位置取模得到对应的图片
			position %= 4;
			// Positions repeat every four, so position 1073741821 shows image 1.
			ImageView button = bannerImages[position];
			// 图片可能仍在原来的父布局中，需要先移除
			ViewParent vp = button.getParent();
			// Each image is reused for many positions, so it is detached from its old parent
			// before being added again; adding a view that still has a parent would throw.
			if (vp != null) {
				ViewGroup parent = (ViewGroup)vp;
				parent.removeView(button);
			}
			// 把这个图片添加到vpager中
			container.addView(button);
			return button;
		}
	}

	@Override
	public void onPageSelected(int pos) {
		// Called by autoScrollPager; the modulo turns its huge position into a banner index.
		showBannerPage(pos % bannerImages.length);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onRefresh() {
		// Refresh reloads from page 0 and sends request code 3.
		refreshMode = true;
		loadNews(currentIndex, true);// 正在刷新
	}

	@Override
	public void onLoadMore() {
		refreshMode = false;
		RequestRecordCo co = new RequestRecordCo();
		// 设置分类id
		co.setCategoryId(categoryIds[currentIndex]);
		// 固定空
		co.setSearchKey("");
		// 计算下一页的页码
		if (newsListAdapter == null) {
			co.setPAGE_NO("0");
		} else {
			// The next page number is the row count divided by 20; with 40 rows it is page 2. The
			// value is kept in defaultType so setNewsList can work out the overlap.
			defaultType = String.valueOf(newsListAdapter.getCount() / 20);
			co.setPAGE_NO(defaultType);
		}
		// 设置页面大小
		co.setPAGE_SIZE("20");
		// 发出请求查询
		callback.onPageResult(3, co);
	}

	/** 从第一页开始请求某一类别的新闻 */
	private void loadNews(int index, boolean refresh) {
		// Resets the page counter to 0; request code 3 is used for a pull refresh and 2 otherwise.
		defaultType = "0";
		RequestRecordCo co = new RequestRecordCo();
		co.setCategoryId(categoryIds[index]);
		co.setPAGE_SIZE("20");
		co.setPAGE_NO(defaultType);
		callback.onPageResult(refresh ? 3 : 2, co);
	}

	class MenuClickListener implements View.OnClickListener {// 分类菜单的点击监听

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 打开菜单
			case R.id.jkx_open_news_menu:
				showMenu();
				break;
			// 如果不是点击的这个按钮，说明点击的是一个类子菜单
			// 将其他所有按钮颜色都变黑，跳转到对应的分类中
			default:
				// The popup labels have ids 0 to 7, matching category indices; any other id breaks
				// out without dismissing the menu.
				boolean hasMatchId = false;
				int length = categoryNames.length;
				int index = 0;
				for (; index < length; ++index) {
					if (v.getId() == index) {
						hasMatchId = true;
						break;
					}
				}
				if (!hasMatchId) {
					break;
				}

				RadioButton button;
				int count = categoryGroup.getChildCount();
				// Recolours the buttons and clicks the chosen one, which triggers onCheckedChanged
				// and moves the pager.
				for (int i = 0; i < count; i++) {
					button = (RadioButton)categoryGroup.getChildAt(i);
					if (index == i) {
						button.setTextColor(context.getResources().getColor(R.color.bg_news_menu_font));
						button.performClick();
					} else {
						button.setTextColor(context.getResources().getColor(R.color.bg_black));
					}
				}
				// 点击后要关闭
				menuPopup.dismiss();
			}
		}
	}

	private void showMenu() {
		// The popup is built on the first call and reused afterwards, anchored below the category
		// row.
		if (menuPopup != null) {
			menuPopup.showAsDropDown(categoryScrollView);
		} else {
			View view = LayoutInflater.from(context).inflate(R.layout.jkx_news_menu, null);
			LinearLayout leftColumn, midColumn, rightColumn;
			leftColumn = (LinearLayout)view.findViewById(R.id.jkx_news_menu_left);
			midColumn = (LinearLayout)view.findViewById(R.id.jkx_news_menu_mid);
			rightColumn = (LinearLayout)view.findViewById(R.id.jkx_news_menu_right);

			int length = categoryNames.length;
			TextView textView;
			LinearLayout.LayoutParams lp;
			// 标签的长宽都设置成了wrap_content，使得各种情况下都适用，即使字符串长可以换行
			for (int i = 0; i < length; ++i) {
				// 按列添加到三个layout中，每个标签都有id，都有点击回调
				textView = new TextView(context);
				textView.setId(i);
				lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.gravity = Gravity.CENTER;
				lp.setMargins(5, 5, 5, 5);
				textView.setLayoutParams(lp);
				textView.setText(categoryNames[i]);
				textView.setTextColor(context.getResources().getColor(R.color.bg_black));
				textView.setOnClickListener(menuClickListener);
				// Labels are dealt across the columns in turn; the eight categories put 0, 3 and 6
				// on the left, 1, 4 and 7 in the middle, and 2 and 5 on the right.
				switch (i % 3) {
				case 0:
					leftColumn.addView(textView);
					break;
				case 1:
					midColumn.addView(textView);
					break;
				case 2:
					rightColumn.addView(textView);
					break;
				}
			}
			menuPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			menuPopup.setFocusable(true);
			menuPopup.setOutsideTouchable(true);
			// A background drawable is set because PopupWindow needs one before outside touches
			// and the back key can dismiss it.
			menuPopup.setBackgroundDrawable(new BitmapDrawable());
			menuPopup.showAsDropDown(categoryScrollView);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View jkxView, int position, long id) {
		// 跳转到对应的资讯界面
		if (newsList != null) {
			JkxQueryNewInfoResponse obj;
			// Maps the list position to a data index, subtracting 2 on the first page (whose list
			// also holds the banner header) and 1 on the others; for example, position 2 on page 0
			// opens item 0.
			if (currentIndex == 0) {
				obj = (JkxQueryNewInfoResponse)newsListAdapter.getItemAt(position - 2);
			} else {
				obj = (JkxQueryNewInfoResponse)newsListAdapter.getItemAt(position - 1);
			}
			Bundle b = new Bundle();
			b.putString("title", "资讯");
			b.putString("url", obj.getARTICLE_URL());
			callback.onPageResult(1, b);
		}
	}

	/** 对于某一种类别的新闻适配器 */
	class NewsListAdapter extends BaseAdapter {
		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		@Override
		public int getCount() {
			// All category pages read the shared newsList, so a null list shows as empty.
			return newsList == null ? 0 : newsList.size();
		}

		/** 取得指定位置的新闻 */
		public JkxQueryNewInfoResponse getItemAt(int index) {
			return newsList == null ? null : newsList.get(index);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused as they are; only the inflation is skipped, and the text
			// and images are reset below.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.jkx_newslist_item, null);
			}
			JkxQueryNewInfoResponse rec = getItemAt(position);
			convertView.setTag(rec);
			((TextView)convertView.findViewById(R.id.item_name)).setText(rec.getARTICLE_TITLE());// 设置标题
			((TextView)convertView.findViewById(R.id.item_time)).setText(rec.getARTICLE_CTIME());// 设置时间
			((TextView)convertView.findViewById(R.id.item_desc)).setText(rec.getARTICLE_DESC());// 设置描述
			ImageView iv = (ImageView)convertView.findViewById(R.id.icon_img);// 获取logo
			ImageView bg = (ImageView)convertView.findViewById(R.id.bg_img);// 获取bg
			// 有图片地址时加载图片
			if (rec.getARTICLE_IMG() != "" && !rec.getARTICLE_IMG().equals("")) {
				iv.setVisibility(View.GONE);
				bg.setVisibility(View.VISIBLE);

				com.nostra13.universalimageloader.core.DisplayImageOptions.Builder b = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
				b.cacheInMemory().cacheOnDisc().showImageForEmptyUri(R.drawable.icon_gdmr).showStubImage(R.drawable.icon_gdmr);
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(rec.getARTICLE_IMG(), bg, b.build());// 加载图片
			} else {
				// 没有背景图片的话，默认使用logo图
				iv.setVisibility(View.VISIBLE);
				bg.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

	/**
	 * 新闻分类页面的适配器
	 * 
	 */
	class PageViewAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page's own view, so each cached page view can be added again later.
			ViewPager pViewPager = ((ViewPager)container);
			pViewPager.removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ViewPager pViewPager = ((ViewPager)container);
			pViewPager.addView(pageViews.get(position));
			return pageViews.get(position);
		}
	};

	// 轮播图初始化工作
	private void initBannerImages() {
		// The third drawable appears twice, giving four banner slots, the same count as the four
		// cases in onClick.
		bannerResIds = new int[] {R.drawable.img_banner1, R.drawable.img_banner2, R.drawable.img_banner3,
				R.drawable.img_banner3};
		pointDots = new ImageView[bannerResIds.length];
		ImageView image;
		LinearLayout.LayoutParams lp;
		for (int i = 0; i < pointDots.length; i++) {
			image = new ImageView(context);
			// This 10x10 size is replaced when addView passes the wrap_content params below.
			lp = new LinearLayout.LayoutParams(10, 10);
			image.setLayoutParams(lp);
			pointDots[i] = image;
			if (i == 0) {
				pointDots[i].setBackgroundResource(R.drawable.ic_jkx_point_select);
			} else {
				pointDots[i].setBackgroundResource(R.drawable.ic_jkx_point_def);
			}

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 5;
			layoutParams.rightMargin = 5;
			// 在圆点布局中添加圆点
			pointLayout.addView(image, layoutParams);
		}
		// 图片
		bannerImages = new ImageView[bannerResIds.length];
		// 从本地缓存读取轮播图数据
		BannerInfo bannerInfo = (BannerInfo)AppPreferences.getInstance(context).load("key_banner_images");
		// If the cached banner data cannot be read or parsed, the exception is swallowed and
		// imageUrls may stay unset; bannerTitles and linkUrls are filled with empty entries.
		try {
			parseBannerData(bannerInfo.getUrl());
			parseTitles(bannerInfo.getTitle());// 获取标题
		} catch (Exception e) {
			if (bannerTitles == null) {
				bannerTitles = new ArrayList<String>();
			}
			if (linkUrls == null) {
				linkUrls = new ArrayList<String>();
			}
			while (bannerTitles.size() < bannerResIds.length) {
				bannerTitles.add("");
			}
			while (linkUrls.size() < bannerResIds.length) {
				linkUrls.add("");
			}
		}
		for (int i = 0; i < bannerImages.length; i++) {
			image = (ImageView)LayoutInflater.from(context).inflate(R.layout.jkx_layout_imageview, null)
					.findViewById(R.id.img_layout);
			bannerImages[i] = image;
			bannerImages[i].setId(i);
			bannerImages[i].setOnClickListener(this);
			// An empty URL, a blank entry, the marker "NO" or a missing index all fall back to the
			// placeholder drawable for this slot.
			String findImage = "";
			try {
				if (imageUrls != null && imageUrls.get(i) != null && imageUrls.get(i).trim().length() >= 1
						&& !imageUrls.get(i).equals("NO")) {
					findImage = imageUrls.get(i);
				}
			} catch (Exception e) {

			}
			loadImage(findImage, image, bannerResIds[i]);
		}
		bannerAdapter = new MyAdapter();
		autoScrollPager.setAdapter(bannerAdapter);
		// 添加监听事件
		autoScrollPager.setOnPageChangeListener(this);
		// Starts near the middle so the user can scroll either way. Integer.MAX_VALUE / 2 is
		// 1073741823 and its remainder mod 4 is 3, giving 1073741820, which maps to image 0.
		autoScrollPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % bannerResIds.length);
	}

	/*
	 * 获取翻页的标题
	 */
	public void parseTitles(String titles) {
		bannerTitles = new ArrayList<String>();// 标题集合
		// Splits the stored title string on "#", one caption per banner in order.
		String[] tittle = titles.split("#");
		for (int i = 0; i < tittle.length; i++) {
			bannerTitles.add(tittle[i]);
		}
	}

	/*
	 * 解析数据
	 */
	public void parseBannerData(String bannerLinks) {

		// Drops the last two characters and then splits on "#". Entries alternate: even positions
		// fill imageUrls and odd positions fill linkUrls.
		String[] gainUrls = bannerLinks.substring(0, bannerLinks.length() - 2).split("#");

		// 去除旋转图标url字符串集合、跳转链接url字符串集合
		imageUrls = new ArrayList<String>();
		linkUrls = new ArrayList<String>();
		String[] imgArr;
		for (int i = 0; i < gainUrls.length; i++) {// 解析出来的参数在一个数组中获取,方便存储，传参
			imgArr = gainUrls[i].split("@");
			// For images the part after "@" is used if present, else the whole entry. For links
			// the part after "@" is always taken, so a link entry with no "@" throws, and
			// initBannerImages catches it.
			if (i % 2 == 0) {
				// 为图片
				if (imgArr.length > 1) {
					imageUrls.add(imgArr[1]);
				} else {
					imageUrls.add(imgArr[0]);
				}
			} else {
				linkUrls.add(imgArr[1]);
			}
		}
	}

	/** 加载图片，以本地图片作为占位图 */
	private void loadImage(String url, ImageView iv, int holderid) {
		// An empty URL shows the local drawable through showImageForEmptyUri, and the same
		// drawable appears while a remote image loads.
		com.nostra13.universalimageloader.core.DisplayImageOptions dio = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().showStubImage(holderid).showImageForEmptyUri(holderid).build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, iv, dio);
	}

	private void showBannerPage(int p) {
		// Shows the caption for banner p and highlights only dot p, leaving the other dots in the
		// default style.
		titleText.setText(bannerTitles.get(p));
		// 显示选择的图标
		for (int i = 0; i < pointDots.length; i++) {
			if (i == p) {
				pointDots[i].setBackgroundResource(R.drawable.ic_jkx_point_select);
			} else {
				pointDots[i].setBackgroundResource(R.drawable.ic_jkx_point_def);
			}
		}
	}
}
