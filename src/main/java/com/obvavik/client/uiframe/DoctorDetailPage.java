/*
 * Shows one doctor's detail page: a header, an eight-day morning and afternoon booking grid, up to
 * three recommended doctors, the first two evaluations and a follow toggle, under a title bar that
 * fades in as the page scrolls. The page never fetches anything itself. Each request leaves
 * through callback.onPageResult with a numeric code: 6 schedule, 5 recommendations, 7 follow
 * status, 8 and 9 follow and unfollow, 10 evaluations, 3 chosen period, 4 and 11 longer lists, 1
 * back. Data comes in only through public methods such as setDoctorDetail, setRecommendList,
 * setFollowState, setEvaluateList and showPeriodPopup. A usual run is loadDoctor, then
 * setDoctorDetail, which binds the header, requests recommendations and starts DateLoader, whose
 * sixteen cells reach DateAdapter through the dateItems field.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.EvaluateListRequest;
import com.obvavik.client.request.obj.FollowRequest;
import com.obvavik.client.request.obj.RequestRecordCt;
import com.obvavik.client.rsp.obj.HYData;
import com.obvavik.client.rsp.obj.HYDataList;
import com.obvavik.client.rsp.obj.JkxDoctorEvaluateResponse;
import com.obvavik.client.rsp.obj.JkxDoctorEvaluateResponseList;
import com.obvavik.client.rsp.obj.JkxFindDoctorResponse;
import com.obvavik.client.rsp.obj.JkxGetDoctorDetailResponse;
import com.obvavik.client.rsp.obj.JkxHYChildPeriodResponse;
import com.obvavik.client.rsp.obj.JkxHYListResponse;
import com.obvavik.client.rsp.obj.JkxHYPeriodResponse;
import com.obvavik.client.tool.HighlightTextBuilder;
import com.obvavik.client.tool.PrivacyUtils;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CircleImageView;
import com.obvavik.client.view.ExpandableTextView;
import com.obvavik.client.view.HYPeriodPopupWindow;
import com.obvavik.client.view.MyScrollView;
import com.obvavik.client.view.NoScrollGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 查找医生详细信息列表界面
 */
public class DoctorDetailPage extends BaseFrameView implements
		View.OnClickListener, HYPeriodPopupWindow.TransmitData,
		MyScrollView.OnScrollListener {

	/**
	 * Its background alpha follows scrolling. onScroll, resetTitleAlpha and setTitleOpaque all
	 * call getBackground() on it, so the layout must give this view a background drawable.
	 */
	private RelativeLayout titleBar;

	/**
	 * 预约挂号日期 的gridview控件
	 */
	private NoScrollGridView gridView;

	// 从列表传递过来的预约信息
	private JkxFindDoctorResponse findResponse;

	/**
	 * 用于填充显示班期的控件GridView
	 */
	DateAdapter dateAdapter;
	/**
	 * 弹出上下班时段选择框
	 */
	private HYPeriodPopupWindow periodPopup;
	/**
	 * 医生详细信息
	 */
	JkxGetDoctorDetailResponse doctorDetail;
	/**
	 * 班期信息
	 */
	private HYDataList hyDataList;

	/**
	 * Header views are looked up once in initDetailViews and refilled by bindDoctorInfo each time
	 * setDoctorDetail runs.
	 */
	private CircleImageView doctorImageView;
	private TextView doctorNameView;
	private TextView doctorTitleView;
	private TextView hosNameView;
	private TextView specialtyView;
	private TextView scoreView;
	private TextView yuyueCountView;
	/**
	 * Set by setEvaluateList from the server's total COUNT, not from the number of rows shown.
	 */
	private TextView evaluateCountView;

	private TextView recommendMoreView;
	/**
	 * Reports to onScroll. loadDoctor and the recommendation clicks scroll it back to the top and
	 * reset the title, so a newly loaded doctor starts unscrolled.
	 */
	private MyScrollView scrollView;
	/**
	 * Half of this view's bottom edge is the scroll distance at which the title bar becomes fully
	 * opaque.
	 */
	private FrameLayout heightLayout;

	/**
	 * The compact name and avatar inside the title bar, shown only once scrolling passes the
	 * opacity threshold.
	 */
	private TextView smallNameView;
	private CircleImageView smallAvatarView;

	/**
	 * Top of the 0 to 255 range that Drawable.setAlpha accepts, meaning a fully opaque title
	 * background.
	 */
	public final static int TITLE_ALPHA_MAX = 255;

	/**
	 * Hospital and department of the doctor being shown. They are set by loadDoctor or a
	 * recommendation click before the schedule request. bindDoctorInfo later reads the name, and
	 * requestRecommendList reads the id and department.
	 */
	String hosId;
	private String hosName;
	private String deptName;

	/**
	 * Holds sixteen schedule cells. Indices 0 to 7 are mornings and 8 to 15 are afternoons, for
	 * today plus 0 to 7 days. It stays null until the first setDoctorDetail, and while null the
	 * grid reports no cells.
	 */
	ArrayList<DateItem> dateItems = null;

	// 推荐医生的请求
	private com.obvavik.client.request.obj.RequestRecordCt recommendRequest = new com.obvavik.client.request.obj.RequestRecordCt();

	/**
	 * Stays null until setFollowState runs. Any value other than "0", null included, is treated as
	 * followed by both the icon and the click handler.
	 */
	private String followState; // 关注状态，"0" 表示未关注

	private TextView lookMoreView;
	/**
	 * Gap in pixels between the "look more" text and its arrow icon.
	 */
	private int drawablePadding = 10;
	TextView yuyueTimeView;

	/**
	 * These are assigned only inside setRecommendList, so hideRecommendCards and any other use of
	 * them must come after the first setRecommendList call.
	 */
	RelativeLayout recommendEmptyLayout, recommendOneLayout,
			recommendTwoLayout, recommendThreeLayout;

	/**
	 * Shows the doctor's description. The look_more click toggles it open and closed.
	 */
	private ExpandableTextView briefTextView;
	private ListView evaluateListView;

	/**
	 * Caps the evaluation list at two rows; loadMoreEvaluateView opens the full list.
	 */
	private EvaluateAdapter evaluateAdapter;
	private TextView loadMoreEvaluateView;

	/**
	 * Assigned in initTitleBar, so setFollowState fails if it is called before initData.
	 */
	private ImageView favoriteIcon;

	// 消息标识
	private final int whatDateLoaded;
	private final int whatReserved;

	/**
	 * The callback receives the messages sent through callbackHandler, including the cell list
	 * built by DateLoader. Both are created in the constructor, so they exist before any
	 * DateLoader can start.
	 */
	com.obvavik.client.fragment.WeakHandlers.Callback dateRangeCallback;
	com.obvavik.client.fragment.WeakHandlers.WeakHandler callbackHandler;

	/**
	 * Assigns the message codes, then builds callbackHandler from WeakHandlers.create using this
	 * page and a DateRangeHandler tied to it.
	 */
	public DoctorDetailPage(Context ctx, BaseFrameParams param) {
		super(ctx, param);
		whatDateLoaded = 1;
		whatReserved = 2;
		dateRangeCallback = new DateRangeHandler(this);
		callbackHandler = com.obvavik.client.fragment.WeakHandlers.create(this, dateRangeCallback);

	}

	/**
	 * Inflates the page layout without a parent. Every later lookup in initData and in the setters
	 * searches this view.
	 */
	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_find_doctor_detail, null);
	}

	/**
	 * Relies on view from initViews. The title bar is wired first, then the schedule header, grid,
	 * header views and evaluation list.
	 */
	@Override
	protected void initData() {
		initTitleBar();

		initDetailViews();

	}

	/**
	 * Hands the centre title view and the given handler to ViewUtils.bindHandler.
	 */
	public void bindTitleHandler(Handler h) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), h);
	}

	/**
	 * Finds the views once and builds the static eight-column date header for today onward. The
	 * header is not rebuilt when another doctor loads.
	 */
	private void initDetailViews() {
		LinearLayout dateLayout = (LinearLayout) view
				.findViewById(R.id.date_layout);

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date startDate = new Date(System.currentTimeMillis());
		// Column i stands for today plus i days, which matches the index of the grid cells below
		// it (i for morning, 8 + i for afternoon).
		for (int i = 0; i < 8; i++) {
			Calendar c = addDays(startDate, i);
			String afterDate = formatter.format(c.getTime());
			String weekNo = c.get(Calendar.DAY_OF_WEEK) + "";
			// afterDate是日期
			afterDate = afterDate.substring(5, afterDate.length());
			String weekDay = toChineseWeekday(weekNo);

			View v = LayoutInflater.from(context).inflate(
					R.layout.jkx_hy_detail_date, null);
			TextView weekTV = (TextView) v.findViewById(R.id.week);
			TextView dateTV = (TextView) v.findViewById(R.id.date);
			// Column 0 sits above the grid's row-label cells (positions 0 and 8), so it shows a
			// label and hides the second text instead of today's date.
			if (i == 0) {
				weekTV.setText("排班");
				dateTV.setVisibility(View.GONE);
			} else {
				// The first text view gets the month and day, and the second gets the weekday.
				// substring(5) drops the year and its hyphen from the yyyy-MM-dd form, leaving
				// MM-dd.
				weekTV.setText(afterDate);
				dateTV.setText(weekDay);
			}
			dateLayout.addView(v);

		}

		// The adapter is attached before any data exists, so the grid starts with zero cells.
		gridView = (NoScrollGridView) view.findViewById(R.id.gridview);
		dateAdapter = new DateAdapter(context);
		gridView.setAdapter(dateAdapter);

		scrollView = (MyScrollView) view.findViewById(R.id.scrollView);
		scrollView.setOnScrollListener(this);
		heightLayout = (FrameLayout) view.findViewById(R.id.height_layout);

		titleBar = (RelativeLayout) view.findViewById(R.id.alter_alpha);
		smallNameView = (TextView) titleBar.findViewById(R.id.doc_name_samll);
		smallAvatarView = (CircleImageView) titleBar
				.findViewById(R.id.doctor_img_small);

		// Must follow the three title lookups just above, because it touches all of them; the
		// title starts fully transparent.
		resetTitleAlpha();

		doctorImageView = (CircleImageView) view.findViewById(R.id.doctor_img);
		doctorNameView = (TextView) view.findViewById(R.id.doc_name);
		doctorTitleView = (TextView) view.findViewById(R.id.doc_title);
		hosNameView = (TextView) view.findViewById(R.id.hos_name);
		yuyueCountView = (TextView) view.findViewById(R.id.yuyue_count);
		scoreView = (TextView) view.findViewById(R.id.haoping_zhishu);
		briefTextView = (ExpandableTextView) view.findViewById(R.id.brief_tell);

		lookMoreView = (TextView) view.findViewById(R.id.look_more);
		specialtyView = (TextView) view.findViewById(R.id.doctor_shanchang);
		// Clicks from the look-more link, the more-recommendations link and the more-evaluations
		// link all go to onClick.
		lookMoreView.setOnClickListener(this);

		recommendMoreView = (TextView) view.findViewById(R.id.recommand_more);
		recommendMoreView.setOnClickListener(this);
		yuyueTimeView = (TextView) view.findViewById(R.id.yuyue_time);

		evaluateListView = (ListView) view
				.findViewById(R.id.doctor_evaluate_list);
		evaluateAdapter = new EvaluateAdapter();
		evaluateListView.setAdapter(evaluateAdapter);
		loadMoreEvaluateView = (TextView) view
				.findViewById(R.id.loading_more_evaluate);
		loadMoreEvaluateView.setOnClickListener(this);

		evaluateCountView = (TextView) view.findViewById(R.id.pingjia_count);
	}

	/**
	 * 在date的基础上，增加days天
	 * 
	 * @param date
	 *            原始日期
	 * @param days
	 *            相加的天数
	 * @see （如addDays(date ,2)-----表示date的基础上加2天）。
	 **/
	private Calendar addDays(Date date, int days) {
		// Adds to the day-of-month field and relies on Calendar's default lenient mode to roll
		// over. For example, day 30 of a 31-day month plus 3 becomes day 2 of the next month. The
		// time of day is kept from date.
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int day = c.get(Calendar.DATE);
		c.set(Calendar.DATE, day + days);
		return c;
	}

	/**
	 * 把weekNmber变成中文的周数 例如1变成"周日"
	 * 
	 * @param weekNmber
	 *            从1到7, 其中1代表周日
	 */
	private String toChineseWeekday(String weekNmber) {
		// Input outside "1" to "7", null included, comes back unchanged, so an unexpected number
		// would show as a raw digit.
		String weekday = weekNmber;

		if ("1".equals(weekNmber)) {
			weekday = "周日";
		} else if ("2".equals(weekNmber)) {
			weekday = "周一";
		} else if ("3".equals(weekNmber)) {
			weekday = "周二";
		} else if ("4".equals(weekNmber)) {
			weekday = "周三";
		} else if ("5".equals(weekNmber)) {
			weekday = "周四";
		} else if ("6".equals(weekNmber)) {
			weekday = "周五";
		} else if ("7".equals(weekNmber)) {
			weekday = "周六";
		}
		return weekday;
	}

	/**
	 * Needs doctorDetail from setDoctorDetail. It sends code 7 with target type "2", the same type
	 * the follow toggle in onClick uses.
	 */
	public void requestFollowStatus() {
		FollowRequest followRequest = new FollowRequest();
		followRequest.setTargetType("2");
		followRequest.setTargetId(doctorDetail.getDOCTOR_ID()); // 医生id.
		callback.onPageResult(7, followRequest);
	}

	/**
	 * Stores the state and swaps the title icon: "0" shows the not-followed icon, and anything
	 * else shows the followed one.
	 */
	public void setFollowState(String followState) {
		this.followState = followState;
		if ("0".equals(this.followState)) {
			favoriteIcon.setImageResource(R.drawable.icon_guanzhu);
		} else {
			favoriteIcon.setImageResource(R.drawable.icon_yiguanzhu);
		}
	}

	@Override
	public void onScroll(int scrollY) {
		// The threshold is half of heightLayout's bottom. For example, a bottom of 400 gives 200;
		// a scrollY of 100 gives alpha 100 * 255 / 200 = 127; and any scrollY of 200 or more is
		// clamped to 200, giving 255 and showing the compact name and avatar.
		int mBuyLayout2ParentTop = heightLayout.getBottom() / 2;
		if (scrollY >= mBuyLayout2ParentTop) {
			smallAvatarView.setVisibility(View.VISIBLE);
			smallNameView.setVisibility(View.VISIBLE);
			scrollY = mBuyLayout2ParentTop;
		} else {
			if (scrollY <= 0) {
				// Overscroll above the top is clamped so that alpha never goes negative.
				scrollY = 0;
			}
			smallAvatarView.setVisibility(View.GONE);
			smallNameView.setVisibility(View.GONE);
		}

		// 只是layout背景透明
		titleBar.getBackground().setAlpha(scrollY * 255 / mBuyLayout2ParentTop);

	}

	/**
	 * Makes the title transparent again and hides the compact name and avatar, matching scroll
	 * position zero.
	 */
	public void resetTitleAlpha() {
		titleBar.getBackground().setAlpha(0);
		smallAvatarView.setVisibility(View.GONE);
		smallNameView.setVisibility(View.GONE);
	}

	/**
	 * Sets full opacity without touching the compact name and avatar.
	 */
	public void setTitleOpaque() {
		titleBar.getBackground().setAlpha(TITLE_ALPHA_MAX);
	}

	/**
	 * Entry point for a doctor picked from a list. It stores the hospital and department for later
	 * binding, then sends code 6 with a schedule request; the page itself is filled only when
	 * setDoctorDetail runs.
	 */
	public void loadDoctor(JkxFindDoctorResponse doctor) {
		scrollView.scrollTo(0, 0);
		resetTitleAlpha();

		this.findResponse = doctor;
		hosName = this.findResponse.getHOS_NAME();
		hosId = this.findResponse.getHOS_ID();
		deptName = this.findResponse.getDEPT_NAME();

		// 查询班期信息
		com.obvavik.client.request.obj.DoctorScheduleRequest scheduleRequest = new com.obvavik.client.request.obj.DoctorScheduleRequest();
		scheduleRequest.setDoctorId(doctor.getDOCTOR_ID());
		scheduleRequest.setHosId(doctor.getHOS_ID());
		scheduleRequest.setDeptId(doctor.getDEPT_ID());
		callback.onPageResult(6, scheduleRequest);

	}

	/**
	 * hyList may be null or empty, in which case DateLoader marks every cell unavailable.
	 * bindDoctorInfo shows hosName, so loadDoctor or a recommendation click must have set it
	 * first.
	 */
	public void setDoctorDetail(HYDataList hyList,
			JkxGetDoctorDetailResponse doctorDetail) {

		this.doctorDetail = doctorDetail;
		this.hyDataList = hyList;
		bindDoctorInfo();
		requestRecommendList();

		// The list is cleared, not replaced, because DateAdapter reads this same field. DateLoader
		// then hands over exactly 16 items, which the handler puts in it.
		if (dateItems == null) {
			dateItems = new ArrayList<DateItem>();
		}
		dateItems.clear();
		// DateLoader reads hyDataList on its own thread, so the field has to be assigned above
		// before start().
		new DateLoader().start();
	}

	/**
	 * Reuses one request object on every call, so the "more" click in onClick passes the same
	 * request the current doctor last used: page "0", size "20".
	 */
	private void requestRecommendList() {
		recommendRequest.setDoctorId(doctorDetail.getDOCTOR_ID());
		recommendRequest.setHosId(hosId);
		recommendRequest.setDeptName(deptName);
		recommendRequest.setPAGE_SIZE("20");
		recommendRequest.setPAGE_NO("0");

		callback.onPageResult(5, recommendRequest);
	}

	/**
	 * Fills the header from doctorDetail. Both avatars use the default doctor image as the stub
	 * and for an empty photo URI.
	 */
	private void bindDoctorInfo() {
		com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_doctor_default)
				.showImageForEmptyUri(R.drawable.ic_doctor_default).build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(doctorDetail.getDOCTOR_PHOTO(), doctorImageView,
				options);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(doctorDetail.getDOCTOR_PHOTO(), smallAvatarView,
				options);

		smallNameView.setText(doctorDetail.getDOCTOR_NAME());
		doctorNameView.setText(doctorDetail.getDOCTOR_NAME());
		doctorTitleView.setText(doctorDetail.getDOCTOR_TITLE());
		hosNameView.setText(hosName);

		// A missing or empty score shows as "5", and a missing or empty order total shows as "0".
		if (doctorDetail.getDOCTOR_SCORE() == null
				|| "".equals(doctorDetail.getDOCTOR_SCORE())) {
			scoreView.setText("5");
		} else {
			scoreView.setText(doctorDetail.getDOCTOR_SCORE());
		}

		if (doctorDetail.getDOCTOR_ORDER_TOTAL() == null
				|| "".equals(doctorDetail.getDOCTOR_ORDER_TOTAL())) {
			yuyueCountView.setText("0");
		} else {
			yuyueCountView.setText(doctorDetail.getDOCTOR_ORDER_TOTAL());
		}

		// Joining the result of Html.fromHtml with a String keeps only its plain text, so HTML
		// styling is dropped and only the "擅长:" prefix is highlighted afterwards.
		String specialty = "擅长: "
				+ Html.fromHtml(doctorDetail.getDOCTOR_DOMAIN());
		HighlightTextBuilder hb = new HighlightTextBuilder(context,
				specialty.trim(), "擅长:", R.color.highlight_color1).highlight();
		specialtyView.setText(hb.getText());

		String brief = "简介: "
				+ Html.fromHtml(doctorDetail.getDOCTOR_DESC()).toString()
						.trim();
		hb = new HighlightTextBuilder(context, brief.trim(), "简介:",
				R.color.highlight_color1).highlight();
		briefTextView.setText(hb.getText(), null);

		if (brief.length() <= 0) {
			briefTextView.setVisibility(View.GONE);
		} else {
			briefTextView.setVisibility(View.VISIBLE);
		}

		// brief includes the four-character prefix "简介: ", so the look-more link appears only when
		// the trimmed description has more than 26 characters. For example, 27 characters give a
		// length of 31.
		if (brief.length() <= 30) {
			lookMoreView.setVisibility(View.GONE);
		} else {
			lookMoreView.setVisibility(View.VISIBLE);
			// setCompoundDrawables draws nothing without bounds, so the bounds are set to the
			// drawable's minimum size first.
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.icon_xiangqing);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			lookMoreView.setCompoundDrawables(null, null, drawable, null);
			lookMoreView.setCompoundDrawablePadding(drawablePadding);
		}
	}

	/**
	 * Called by the period popup with the user's choice. It forwards both objects to the host as
	 * code 3 under the keys "Period" and "Child_Period".
	 */
	@Override
	public void TransmitStringData(JkxHYPeriodResponse selectedPeriod,
			JkxHYChildPeriodResponse selectedChildPeriod) {

		Bundle bundle = new Bundle();
		bundle.putSerializable("Period", selectedPeriod);
		bundle.putSerializable("Child_Period", selectedChildPeriod);

		callback.onPageResult(3, bundle);
	}

	/**
	 * Creates the popup once and registers this page as its receiver. Later calls reuse it, only
	 * swapping the period data, and show it at the bottom of the page.
	 */
	public void showPeriodPopup(JkxHYPeriodResponse pList) {
		// 弹出上下班时段的对话框
		if (periodPopup == null) {
			periodPopup = new HYPeriodPopupWindow(context);
			periodPopup.setTransmitData(this);
		}
		periodPopup.setAdapter(pList);
		periodPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Back to the empty state: only the empty placeholder shows, and the three cards and the
	 * "more" link are hidden.
	 */
	public void hideRecommendCards() {
		recommendEmptyLayout.setVisibility(View.VISIBLE);
		recommendOneLayout.setVisibility(View.GONE);
		recommendTwoLayout.setVisibility(View.GONE);
		recommendThreeLayout.setVisibility(View.GONE);
		recommendMoreView.setVisibility(View.GONE);
	}

	/**
	 * A copy of the last recommendation list; onClick reads indexes 0 to 2 from it when a card is
	 * tapped.
	 */
	private ArrayList<JkxHYListResponse> recommendList;

	/**
	 * Copies list into recommendList, so later changes by the caller don't reach the card clicks.
	 * It looks up the card views on every call, resets them to the empty state, then fills up to
	 * the first three entries.
	 */
	public void setRecommendList(ArrayList<JkxHYListResponse> list) {
		if (recommendList == null) {
			recommendList = new ArrayList<JkxHYListResponse>();
		}
		recommendList.clear();
		recommendList.addAll(list);

		recommendEmptyLayout= (RelativeLayout) view.findViewById(R.id.tuijian_empty);
		recommendOneLayout = (RelativeLayout) view.findViewById(R.id.tuijian);
		recommendTwoLayout = (RelativeLayout) view.findViewById(R.id.tuijian1);
		recommendThreeLayout = (RelativeLayout) view.findViewById(R.id.tuijian2);
		
		recommendOneLayout.setOnClickListener(this);
		recommendTwoLayout.setOnClickListener(this);
		recommendThreeLayout.setOnClickListener(this);

		hideRecommendCards();

		// An empty list leaves only the empty placeholder showing. With five entries the last
		// branch runs: three cards plus the "more" link, whose code 4 request lets the host show
		// the rest.
		if (list.size() > 0) {

			if (list.size() > 0 && list.size() <= 1) {
				recommendEmptyLayout.setVisibility(View.GONE);
				recommendOneLayout.setVisibility(View.VISIBLE);
				// INVISIBLE, unlike GONE, keeps the unused slots' space, so the filled cards keep
				// their positions.
				recommendTwoLayout.setVisibility(View.INVISIBLE);
				recommendThreeLayout.setVisibility(View.INVISIBLE);
				recommendMoreView.setVisibility(View.GONE);
				CircleImageView tuijianImg = (CircleImageView) recommendOneLayout
						.findViewById(R.id.tuijian_img);
				TextView docName = (TextView) recommendOneLayout
						.findViewById(R.id.tuijian_doctor_name);
				TextView docTitle = (TextView) recommendOneLayout
						.findViewById(R.id.tuijian_zhicheng);

				com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
						.showStubImage(R.drawable.ic_doctor_default)
						.showImageForEmptyUri(R.drawable.ic_doctor_default).build();
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(list.get(0).getDOCTOR_IMG(),
						tuijianImg, options);
				docName.setText(list.get(0).getDOCTOR_NAME());
				docTitle.setText(list.get(0).getDOCTOR_TITLE());

			}
			else if (list.size() > 1 && list.size() <= 2) {
				recommendEmptyLayout.setVisibility(View.GONE);
				recommendOneLayout.setVisibility(View.VISIBLE);
				recommendTwoLayout.setVisibility(View.VISIBLE);
				recommendThreeLayout.setVisibility(View.INVISIBLE);
				recommendMoreView.setVisibility(View.GONE);

				CircleImageView tuijianImg0 = (CircleImageView) recommendOneLayout
						.findViewById(R.id.tuijian_img);
				TextView docName0 = (TextView) recommendOneLayout
						.findViewById(R.id.tuijian_doctor_name);
				TextView docTitle0 = (TextView) recommendOneLayout
						.findViewById(R.id.tuijian_zhicheng);

				com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
						.showStubImage(R.drawable.ic_doctor_default)
						.showImageForEmptyUri(R.drawable.ic_doctor_default).build();
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(list.get(0).getDOCTOR_IMG(),
						tuijianImg0, options);
				docName0.setText(list.get(0).getDOCTOR_NAME());
				docTitle0.setText(list.get(0).getDOCTOR_TITLE());

				// Each slot's child views carry their own id suffix (none, 1, 2), so each card is
				// searched with its matching ids.
				CircleImageView tuijianImg1 = (CircleImageView) recommendTwoLayout
						.findViewById(R.id.tuijian_img1);
				TextView docName1 = (TextView) recommendTwoLayout
						.findViewById(R.id.tuijian_doctor_name1);
				TextView docTitle1 = (TextView) recommendTwoLayout
						.findViewById(R.id.tuijian_zhicheng1);

				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(list.get(1).getDOCTOR_IMG(),
						tuijianImg1, options);
				docName1.setText(list.get(1).getDOCTOR_NAME());
				docTitle1.setText(list.get(1).getDOCTOR_TITLE());
			} else {
				recommendEmptyLayout.setVisibility(View.GONE);
				recommendOneLayout.setVisibility(View.VISIBLE);
				recommendTwoLayout.setVisibility(View.VISIBLE);
				recommendThreeLayout.setVisibility(View.VISIBLE);
				recommendMoreView.setVisibility(View.VISIBLE);

				CircleImageView tuijianImg0 = (CircleImageView) recommendOneLayout
						.findViewById(R.id.tuijian_img);
				TextView docName0 = (TextView) recommendOneLayout
						.findViewById(R.id.tuijian_doctor_name);
				TextView docTitle0 = (TextView) recommendOneLayout
						.findViewById(R.id.tuijian_zhicheng);

				com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
						.showStubImage(R.drawable.ic_doctor_default)
						.showImageForEmptyUri(R.drawable.ic_doctor_default).build();
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(list.get(0).getDOCTOR_IMG(),
						tuijianImg0, options);
				docName0.setText(list.get(0).getDOCTOR_NAME());
				docTitle0.setText(list.get(0).getDOCTOR_TITLE());

				CircleImageView tuijianImg1 = (CircleImageView) recommendTwoLayout
						.findViewById(R.id.tuijian_img1);
				TextView docName1 = (TextView) recommendTwoLayout
						.findViewById(R.id.tuijian_doctor_name1);
				TextView docTitle1 = (TextView) recommendTwoLayout
						.findViewById(R.id.tuijian_zhicheng1);
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(list.get(1).getDOCTOR_IMG(),
						tuijianImg1, options);
				docName1.setText(list.get(1).getDOCTOR_NAME());
				docTitle1.setText(list.get(1).getDOCTOR_TITLE());

				CircleImageView tuijianImg2 = (CircleImageView) recommendThreeLayout
						.findViewById(R.id.tuijian_img2);
				TextView docName2 = (TextView) recommendThreeLayout
						.findViewById(R.id.tuijian_doctor_name2);
				TextView docTitle2 = (TextView) recommendThreeLayout
						.findViewById(R.id.tuijian_zhicheng2);
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(list.get(2).getDOCTOR_IMG(),
						tuijianImg2, options);
				docName2.setText(list.get(2).getDOCTOR_NAME());
				docTitle2.setText(list.get(2).getDOCTOR_TITLE());

			}

		}
	}

	/**
	 * 解析服务器返回的医生班期信息.
	 * 
	 * @param doctorInfo
	 *            服务器返回的医生排班信息。
	 */
	public HYDataList parseSchedule(String doctorInfo) {
		HYDataList hyList = null;
		if (doctorInfo == null) {
			return null;
		} else {
			hyList = new HYDataList();
		}

		String schedule[] = doctorInfo.split(";");
		// Java's split drops trailing empty strings, so a trailing ";" adds no entry. Every entry
		// must have at least four "##" fields, or the index reads below throw.
		if (schedule.length > 0 && !"".equals(schedule[0])) {
			for (int j = 0; j < schedule.length; j++) {
				HYData jty = new HYData();
				// 每段结构 id##时间##数量##时段
				String[] scheduleList = schedule[j].split("##");

				jty.setID(scheduleList[0]);
				jty.setTIME(scheduleList[1]);
				jty.setCOUNT(scheduleList[2]);
				jty.setPERIOD(scheduleList[3]);
				hyList.setmListJg(jty);

			}
		}

		return hyList;
	}

	/**
	 * Needs doctorDetail. It sends code 10 for the first page of up to ten evaluations with rate
	 * filter "A".
	 */
	public void requestEvaluateList() {
		EvaluateListRequest request = new EvaluateListRequest();
		request.setPAGE_NO("0");
		request.setPAGE_SIZE("10");
		request.setRateFilter("A");
		request.setDoctorId(doctorDetail.getDOCTOR_ID());
		callback.onPageResult(10, request);
	}

	/**
	 * Replaces the rows in place, because EvaluateAdapter reads evaluateItems directly. A null
	 * list clears the rows but leaves the count text and the more link as they were.
	 */
	public void setEvaluateList(JkxDoctorEvaluateResponseList list) {
		if (evaluateItems == null) {
			evaluateItems = new ArrayList<JkxDoctorEvaluateResponse>();
		}

		evaluateItems.clear();
		if (list != null) {
			evaluateItems.addAll(list.getPAGE());
		}

		evaluateAdapter.notifyDataSetChanged();
		if (list == null) {
			return;
		}

		evaluateCountView.setText(list.getCOUNT());
		// COUNT must be a decimal integer string. The more link shows only above 2, matching the
		// two-row cap; for example, "5" shows two rows and the link, while "2" shows two rows and
		// no link.
		if (Integer.parseInt(list.getCOUNT()) > 0) {
			if (Integer.parseInt(list.getCOUNT()) <= 2) {
				loadMoreEvaluateView.setVisibility(View.GONE);
			} else {
				loadMoreEvaluateView.setVisibility(View.VISIBLE);
			}
		} else {
			loadMoreEvaluateView.setVisibility(View.GONE);
		}

	}

	/**
	 * 初始化 返回 按钮
	 */
	private void initTitleBar() {

		// The back button sends code 1 through onClick. The follow icon is shown right away,
		// before any follow state is known.
		Button return_btn = (Button) view
				.findViewById(R.id.jkx_title_left_btn);
		return_btn.setVisibility(View.VISIBLE);
		return_btn.setBackgroundResource(R.drawable.bt_back);
		return_btn.setOnClickListener(this);

		favoriteIcon = (ImageView) view.findViewById(R.id.jkx_title_right_icon);
		favoriteIcon.setVisibility(View.VISIBLE);
		favoriteIcon.setOnClickListener(this);

	}

	/**
	 * Dispatches on view id. Every branch reports to the host with a numeric code except the
	 * description toggle, which stays on the page.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.look_more:
			// The icon is chosen from the state before openOrCloseText runs: an open description
			// gets icon_xiangqings as it closes, and a closed one gets icon_xiangqing as it opens.
			if (briefTextView.isOpen()) {
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.icon_xiangqings);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				lookMoreView.setCompoundDrawablePadding(drawablePadding);
				lookMoreView.setCompoundDrawables(null, null, drawable, null);
			} else {
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.icon_xiangqing);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				lookMoreView.setCompoundDrawablePadding(drawablePadding);
				lookMoreView.setCompoundDrawables(null, null, drawable, null);
			}

			briefTextView.openOrCloseText();

			break;
		case R.id.jkx_title_left_btn:

			callback.onPageResult(1, null);

			break;

		case R.id.jkx_title_right_icon:

			// Sends code 8 to follow when the state is "0", and code 9 otherwise; while
			// followState is still null, a tap sends 9.
			FollowRequest followRequest = new FollowRequest();
			followRequest.setTargetType("2");
			followRequest.setTargetId(doctorDetail.getDOCTOR_ID()); // 医生id.

			if ("0".equals(followState)) { // 没关注-->关注
				callback.onPageResult(8, followRequest);
			} else {
				callback.onPageResult(9, followRequest);
			}

			break;
		case R.id.recommand_more: // 更多推荐.

			// The host receives the request under the key "recommand_request" and can page through
			// it.
			Map<String, RequestRecordCt> param = new HashMap<String, RequestRecordCt>();

			param.put("recommand_request", recommendRequest);
			callback.onPageResult(4, param);

			break;
		// Same flow as loadDoctor, but for recommendList index 0. The hospital and department
		// fields change before code 6 is sent, so the next setDoctorDetail binds the recommended
		// doctor on this same page.
		case R.id.tuijian:

			scrollView.scrollTo(0, 0);
			resetTitleAlpha();

			com.obvavik.client.request.obj.DoctorScheduleRequest scheduleRequest0 = new com.obvavik.client.request.obj.DoctorScheduleRequest();
			scheduleRequest0.setDoctorId(recommendList.get(0).getDOCTOR_ID());
			scheduleRequest0.setHosId(recommendList.get(0).getHOS_ID());
			scheduleRequest0.setDeptId(recommendList.get(0).getDEPT_ID());

			this.hosName = recommendList.get(0).getHOS_NAME();
			this.hosId = recommendList.get(0).getHOS_ID();
			this.deptName = recommendList.get(0).getDEPT_NAME();

			callback.onPageResult(6, scheduleRequest0);

			break;
		// Same as the first card, for recommendList index 1.
		case R.id.tuijian1:

			scrollView.scrollTo(0, 0);
			resetTitleAlpha();

			com.obvavik.client.request.obj.DoctorScheduleRequest scheduleRequest1 = new com.obvavik.client.request.obj.DoctorScheduleRequest();
			scheduleRequest1.setDoctorId(recommendList.get(1).getDOCTOR_ID());
			scheduleRequest1.setHosId(recommendList.get(1).getHOS_ID());
			scheduleRequest1.setDeptId(recommendList.get(1).getDEPT_ID());

			this.hosName = recommendList.get(1).getHOS_NAME();
			this.hosId = recommendList.get(1).getHOS_ID();
			this.deptName = recommendList.get(1).getDEPT_NAME();

			callback.onPageResult(6, scheduleRequest1);

			break;
		// Same as the first card, for recommendList index 2.
		case R.id.tuijian2:

			scrollView.scrollTo(0, 0);
			resetTitleAlpha();

			com.obvavik.client.request.obj.DoctorScheduleRequest scheduleRequest2 = new com.obvavik.client.request.obj.DoctorScheduleRequest();
			scheduleRequest2.setDoctorId(recommendList.get(2).getDOCTOR_ID());
			scheduleRequest2.setHosId(recommendList.get(2).getHOS_ID());
			scheduleRequest2.setDeptId(recommendList.get(2).getDEPT_ID());

			this.hosName = recommendList.get(2).getHOS_NAME();
			this.hosId = recommendList.get(2).getHOS_ID();
			this.deptName = recommendList.get(2).getDEPT_NAME();

			callback.onPageResult(6, scheduleRequest2);

			break;
		case R.id.loading_more_evaluate:
			// Needs doctorDetail. It sends code 11 with the doctor id under the key "docID".
			Bundle bundle = new Bundle();
			bundle.putString("docID", doctorDetail.getDOCTOR_ID());
			callback.onPageResult(11, bundle);
			break;

		default:
			break;
		}
	}

	/**
	 * 排班表格的适配器，上午和下午各占一行
	 * 
	 */
	class DateAdapter extends BaseAdapter {
		final DoctorDetailPage owner = DoctorDetailPage.this;
		private Context context;
		private LayoutInflater inflater;

		public DateAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}

		/**
		 * The adapter keeps no list of its own: getCount and getItem read the page's dateItems
		 * field, so the grid changes whenever that field's contents change and the adapter is
		 * notified.
		 */
		@Override
		public int getCount() {
			return dateItems == null ? 0 : dateItems.size();
		}

		@Override
		public Object getItem(int position) {
			return dateItems == null ? null : dateItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycled cells keep their old visibility, so every branch below sets all four views.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DateViewHolder holder = null;
			if (convertView == null) {
				// 如果没有缓存，就新建一个缓存对象
				convertView = this.inflater.inflate(
						R.layout.jkx_hy_detail_date_order, null);
				holder = new DateViewHolder();
				holder.orderView = (TextView) convertView
						.findViewById(R.id.order);
				holder.morningView = (TextView) convertView
						.findViewById(R.id.period0);
				holder.afternoonView = (TextView) convertView
						.findViewById(R.id.period1);
				holder.fullView = (TextView) convertView.findViewById(R.id.full);
				convertView.setTag(holder);
			} else {
				// 如果有缓存，取出holder对象
				holder = (DateViewHolder) convertView.getTag();
			}

			final DateItem day = (DateItem) getItem(position);
			// Positions 0 and 8 begin the morning and afternoon halves of dateItems. They are
			// drawn as row labels even though they hold today's data.
			if (position == 0) {
				holder.orderView.setVisibility(View.GONE);
				holder.afternoonView.setVisibility(View.GONE);
				holder.fullView.setVisibility(View.GONE);
				holder.morningView.setVisibility(View.VISIBLE);
				holder.morningView.setText("上午");
			} else if (position == 8) {
				holder.orderView.setVisibility(View.GONE);
				holder.afternoonView.setVisibility(View.GONE);
				holder.fullView.setVisibility(View.GONE);
				holder.morningView.setVisibility(View.VISIBLE);
				holder.morningView.setText("下午");
			} else if (day.isAvailable().equals("true")) {
				if (Integer.parseInt(day.getCount()) > 0) {
					holder.orderView.setVisibility(View.VISIBLE);
					holder.fullView.setVisibility(View.GONE);
				} else {
					holder.orderView.setVisibility(View.GONE);
					holder.fullView.setVisibility(View.VISIBLE);
				}
				holder.morningView.setVisibility(View.GONE);
				holder.afternoonView.setVisibility(View.GONE);

				// A new listener is built on each bind, so a recycled view always points at the
				// cell it currently shows.
				holder.orderView
						.setOnClickListener(new DayClickListener(this, day));
			} else {
				// Unmatched days show only the period1 view, with whatever text the layout gives
				// it.
				holder.orderView.setVisibility(View.GONE);
				holder.morningView.setVisibility(View.GONE);
				holder.afternoonView.setVisibility(View.VISIBLE);
				holder.fullView.setVisibility(View.GONE);
			}
			return convertView;
		}

		/**
		 * Caches the four child views for each recycled cell, so getView does not search them
		 * again.
		 */
		class DateViewHolder {
			TextView orderView;
			TextView morningView;
			TextView afternoonView;
			TextView fullView;
		}
	}

	class DateItem {
		/**
		 * Holds one schedule cell. id and count stay null unless DateLoader found a matching
		 * schedule entry.
		 */
		String id;
		String time;
		String count;

		String period;

		String available;

		/**
		 * Returns the string "true" or "false", not a boolean; DateAdapter compares it with
		 * equals.
		 */
		public String isAvailable() {
			return available;
		}

		public void setAvailable(String available) {
			this.available = available;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public String getPeriod() {
			return period;
		}

		public void setPeriod(String period) {
			this.period = period;
		}
	}

	/**
	 * Worker thread that turns hyDataList into the sixteen grid cells. It reads the field once per
	 * cell and posts the finished list through callbackHandler.
	 */
	class DateLoader extends Thread {
		@Override
		public void run() {
			// Each run makes its own SimpleDateFormat, a class not meant to be shared across
			// threads.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date startDate = new Date(System.currentTimeMillis());
			// Built apart and handed to the main thread, which puts it in dateItems: the grid
			// never reads a list that this thread is still filling.
			ArrayList<DateItem> loaded = new ArrayList<DateItem>();
			// First pass: period "0" cells for today through seven days ahead, filling indices 0
			// to 7.
			for (int i = 0; i < 8; i++) {
				Calendar c = addDays(startDate, i);
				String afterDate = formatter.format(c.getTime());
				afterDate.substring(5, afterDate.length());
				toChineseWeekday(String.valueOf(c.get(Calendar.DAY_OF_WEEK)));

				DateItem aDateItem = new DateItem();
				// The stored time is the full yyyy-MM-dd text, so schedule TIME values must use
				// that exact form to match.
				aDateItem.setTime(afterDate);
				aDateItem.setPeriod("0");

				// A null hyDataList, or one without a list, gives size 0, and every cell becomes
				// unavailable.
				int size = (hyDataList == null || hyDataList.getHYList() == null) ? 0
						: hyDataList.getHYList().size();

				boolean sign = false;
				// The first entry whose trimmed period and time both match wins; later duplicates
				// for the same slot are ignored.
				for (int j = 0; j < size; j++) {
					HYData obj = hyDataList.getHYList().get(j);

					if (obj.getPERIOD().trim().equals(aDateItem.getPeriod())
							&& obj.getTIME().trim()
									.equals(aDateItem.getTime())) {

						aDateItem.setId(obj.getID());
						aDateItem.setCount(obj.getCOUNT());

						sign = true;
						break;
					}
				}

				if (sign == true) {
					aDateItem.setAvailable("true");
				} else {
					aDateItem.setAvailable("false");
				}

				loaded.add(aDateItem);

			}
			// Second pass: the same days with period "1", filling indices 8 to 15.
			for (int i = 0; i < 8; i++) {
				Calendar c = addDays(startDate, i);
				String afterDate = formatter.format(c.getTime());
				afterDate.substring(5, afterDate.length());
				toChineseWeekday(String.valueOf(c.get(Calendar.DAY_OF_WEEK)));

				DateItem aDateItem = new DateItem();
				aDateItem.setTime(afterDate);
				aDateItem.setPeriod("1");

				int size = (hyDataList == null || hyDataList.getHYList() == null) ? 0
						: hyDataList.getHYList().size();

				boolean sign = false;
				for (int j = 0; j < size; j++) {
					HYData obj = hyDataList.getHYList().get(j);

					if (obj.getPERIOD().trim().equals(aDateItem.getPeriod())
							&& obj.getTIME().trim()
									.equals(aDateItem.getTime())) {

						aDateItem.setId(obj.getID());
						aDateItem.setCount(obj.getCOUNT());

						sign = true;
						break;
					}
				}

				if (sign == true) {
					aDateItem.setAvailable("true");
				} else {
					aDateItem.setAvailable("false");
				}

				loaded.add(aDateItem);

			}
			Message msg = new Message();
			// The value 1 equals whatDateLoaded. The list goes out as msg.obj, never as a shared
			// field, so filling it happens entirely on this thread.
			msg.what = 1;// 将handler的标志设为1
			msg.obj = loaded;
			callbackHandler.sendMessage(msg);// 发送消息，通知ui组件显示gridview内容

		}
	}

	class EvaluateAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Shows at most two evaluations: 0 stays 0, 1 stays 1, and 5 becomes 2. The full set
			// stays in evaluateItems.
			int size = evaluateItems == null ? 0 : evaluateItems.size();
			return size < 2 ? size : 2;
		}

		@Override
		public Object getItem(int index) {
			return evaluateItems == null ? null : evaluateItems.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			EvaluateViewHolder holder;
			if (convertView == null) {
				holder = new EvaluateViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_doctor_evaluate_list_item, null);

				holder.mobileView = (TextView) convertView
						.findViewById(R.id.mobile);
				holder.rateIconView = (ImageView) convertView
						.findViewById(R.id.pingjia_img);
				holder.rateTextView = (TextView) convertView
						.findViewById(R.id.pingjia_text);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.pingjia_content);

				holder.dateView = (TextView) convertView
						.findViewById(R.id.pingjia_date);

				convertView.setTag(holder);
			} else {
				holder = (EvaluateViewHolder) convertView.getTag();
			}

			// The mobile number is shown only after PrivacyUtils.maskMobile has processed it.
			JkxDoctorEvaluateResponse item = (JkxDoctorEvaluateResponse) getItem(position);
			holder.mobileView.setText(PrivacyUtils.maskMobile(item
					.getRESIDENT_MOBILE()));
			// "1" shows the good rating, "2" the neutral one, and any other value, null included,
			// the bad rating.
			if ("1".equals(item.getRATE())) {
				holder.rateIconView.setBackgroundResource(R.drawable.icon_hx);
				holder.rateTextView.setText("好评");
			} else if ("2".equals(item.getRATE())) {
				holder.rateIconView.setBackgroundResource(R.drawable.icon_zx);
				holder.rateTextView.setText("中评");
			} else {
				holder.rateIconView.setBackgroundResource(R.drawable.icon_cx);
				holder.rateTextView.setText("差评");
			}
			holder.contentView.setText(item.getCOMMENT_COTENT());
			holder.dateView.setText(item.getCOMMENT_DATE());

			return convertView;
		}

		class EvaluateViewHolder {
			TextView mobileView;
			ImageView rateIconView;
			TextView rateTextView;
			TextView contentView;
			TextView dateView;
		}
	}

	/**
	 * Shared by setEvaluateList and EvaluateAdapter. It stays null until the first
	 * setEvaluateList, and until then the adapter reports zero rows.
	 */
	private ArrayList<JkxDoctorEvaluateResponse> evaluateItems;

}
