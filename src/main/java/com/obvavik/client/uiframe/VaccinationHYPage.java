/*
 * Shows one vaccination hospital: its picture, name and brief, up to three recommended entries,
 * and a two-row grid of morning and afternoon slots over eight days. showHyDetail stores the
 * response, fills the hospital header, clears periods and starts a PeriodLoaderThread that builds
 * sixteen Period objects by matching each day and half-day against the products. The thread posts
 * the list to messageHandler, whose PeriodMessageCallback copies it into periods, refreshes the
 * PeriodAdapter and writes the date range. Clicks on the title bar, brief, recommendations,
 * bookable cells and popup all end in callback.onPageResult with a numeric code and a request
 * object. bindViews must run before showHyDetail, and showRecommends before hideRecommends or any
 * recommendation click, because those calls find the views they later use.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.VaccinationHospitalRequest;
import com.obvavik.client.request.obj.RequestRecordCt;
import com.obvavik.client.rsp.obj.HYData;
import com.obvavik.client.rsp.obj.HYDataList;
import com.obvavik.client.rsp.obj.JkxHYChildPeriodResponse;
import com.obvavik.client.rsp.obj.JkxHYListResponse;
import com.obvavik.client.rsp.obj.JkxHYPeriodResponse;
import com.obvavik.client.rsp.obj.JkxVaccinationAreaSelectResponse;
import com.obvavik.client.rsp.obj.JkxVaccinationHYResponse;
import com.obvavik.client.rsp.obj.JkxVaccinationPRODUCTSResponse;
import com.obvavik.client.fragment.WeakHandlers;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CircleImageView;
import com.obvavik.client.view.ExpandableTextView;
import com.obvavik.client.view.NoScrollGridView;
import com.obvavik.client.view.VaccinationHYPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements TransmitData so the slot popup opened by showPeriodPopup can hand the chosen period
 * back through TransmitStringData.
 */
public class VaccinationHYPage extends BaseFrameView implements View.OnClickListener, VaccinationHYPopupWindow.TransmitData {

	/**
	 * Found only in showRecommends; it and the three recommendation layouts below stay null until
	 * that method has run.
	 */
	RelativeLayout emptyLayout;	
	RelativeLayout recommendLayout1;
	RelativeLayout recommendLayout2;
	RelativeLayout recommendLayout3;
	private TextView areaNameText;
	private ScrollView scrollView;
	/**
	 * Package-visible so PeriodMessageCallback can write the shown date range into it.
	 */
	TextView appointmentTimeText;
	private ImageView hyImage;
	private TextView doctorNameText;
	private TextView titleText;
	private TextView hospitalNameText;
	private LinearLayout symptomLayout;
	private ExpandableTextView briefText;
	private TextView lookMoreText;
	private TextView recommendMoreText;
	private NoScrollGridView gridView;

	/**
	 * Gap between the look-more text and its arrow icon, passed to setCompoundDrawablePadding in
	 * both showHospitalInfo and the look_more click.
	 */
	private int drawablePadding = 10;
	
	//医院信息
	private JkxVaccinationHYResponse hyResponse;
	
	//排班信息列表
	private ArrayList<JkxVaccinationPRODUCTSResponse> products;
	
	//推荐医生列表
	private ArrayList<JkxHYListResponse> recommendList;
	
	private final int firstType = 1;
	private final int secondType = 2;
	
	/**
	 * Created on the first showPeriodPopup call and reused afterwards, so the TransmitData link is
	 * set once.
	 */
	private VaccinationHYPopupWindow popupWindow;
	
	/**
	 * Package-visible so PeriodMessageCallback can call notifyDataSetChanged after replacing
	 * periods.
	 */
	PeriodAdapter adapter;
	
	/**
	 * One request object kept for the page life; requestProducts sets its paging fields and the
	 * recommand_more click passes the same instance.
	 */
	private RequestRecordCt productRequest = new RequestRecordCt();
	
	/**
	 * Null until the first showHyDetail; PeriodAdapter treats null as an empty list, so the grid
	 * shows no cells before then.
	 */
	ArrayList<Period> periods = null;
	
	public VaccinationHYPage(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		// Inflated without a parent; every findViewById in this class searches this view.
		view = LayoutInflater.from(context).inflate(R.layout.jkx_vaccination_hy_view, null);
	}

	/**
	 * 初始化
	 */
	@Override
	protected void initData() {
		
		// Sets up the back and switch buttons, whose clicks reach onClick as result codes 1 and 6.
		initTitleBar();
		
		bindViews();
	}
	
	/**
	 * 为标题中间项绑定handler
	 */
	public void bindTitleHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}
	
	/**
	 * 初始化Views
	 */
	private void bindViews() {

		// Header row above the grid; the loop below adds one cell per column.
		LinearLayout dateLayout = (LinearLayout)view.findViewById(R.id.date_layout);
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());

		// Eight header cells: cell 0 is a label and cells 1 to 7 carry the dates of the next seven
		// days, the same eight-day span PeriodLoaderThread builds per half-day.
		for (int i = 0; i < 8; i++) {
			
			// With i = 0 this is today, so the header and the loader thread walk the same dates
			// from the same starting day.
			Calendar calendar = addDays(curDate, i);
			String nowDate = formatter.format(calendar.getTime());
			// The formatted value is yyyy-MM-dd, so dropping the first five characters leaves
			// MM-dd.
			String monthDate = nowDate.substring(5, nowDate.length());
			String weekName = "";

			String weekValue = "";
			
			//周
			weekValue = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
			weekName = weekdayName(weekValue);
			
			View v = LayoutInflater.from(context).inflate(R.layout.jkx_hy_detail_date, null);
			TextView weekText = (TextView)v.findViewById(R.id.week);
			TextView dateText = (TextView)v.findViewById(R.id.date);
			
			// Cell 0 shows a label instead of today's date, matching PeriodAdapter, which draws
			// positions 0 and 8 as row labels.
			if (i == 0) {
				weekText.setText("排班");
				dateText.setVisibility(View.GONE);
			} else {
				// The view with id week receives the MM-dd text and the view with id date receives
				// the weekday name.
				weekText.setText(monthDate);
				dateText.setText(weekName);
			}
			
			dateLayout.addView(v);
		}
		
		gridView = (NoScrollGridView)view.findViewById(R.id.gridview);
		// Starts with periods still null, so the grid shows no cells until the first loader result
		// arrives.
		adapter = new PeriodAdapter(context);
		gridView.setAdapter(adapter);
		
		scrollView = (ScrollView)view.findViewById(R.id.scrollView);
		hyImage = (ImageView)view.findViewById(R.id.hy_img);
		doctorNameText = (TextView)view.findViewById(R.id.doctor_name);
		titleText = (TextView)view.findViewById(R.id.zhicheng);
		hospitalNameText = (TextView)view.findViewById(R.id.hospital_name);
		symptomLayout = (LinearLayout)view.findViewById(R.id.zhengzhuangArray);
		briefText = (ExpandableTextView)view.findViewById(R.id.brief_tell);
		lookMoreText = (TextView)view.findViewById(R.id.look_more);
		lookMoreText.setOnClickListener(this);
		recommendMoreText = (TextView)view.findViewById(R.id.recommand_more);
		recommendMoreText.setOnClickListener(this);
		appointmentTimeText = (TextView)view.findViewById(R.id.yuyue_time);
		areaNameText = (TextView)view.findViewById(R.id.vaccination_area_name);
	}
	
    /**
     * Sets DATE to day plus days on a lenient Calendar, which rolls over into the next month; day
     * 30 plus 5 in a 31-day month becomes day 4 of the following month.
     */
    private Calendar addDays(Date date, int days) {

	    Calendar calendar = Calendar.getInstance();
	    calendar.setTime(date);
	    int day = calendar.get(Calendar.DATE);
	    calendar.set(Calendar.DATE, day+days);
	    return calendar;
    }

    /**
     * Calendar.DAY_OF_WEEK counts 1 for Sunday up to 7 for Saturday, so "1" maps to 周日 and "7" to
     * 周六; any other string comes back unchanged.
     */
    private String weekdayName(String weekday) {
    	if ("1".equals(weekday))
    		return "周日";
    	else if ("2".equals(weekday))
    		return "周一";
    	else if ("3".equals(weekday))
    		return "周二";
    	else if ("4".equals(weekday))
    		return "周三";
    	else if ("5".equals(weekday))
    		return "周四";
    	else if ("6".equals(weekday))
    		return "周五";
    	else if ("7".equals(weekday))
    		return "周六";
    	else 
    		return weekday;
    }
    
    /**
     * 切换地区
     */
	public void selectArea(JkxVaccinationAreaSelectResponse responses) {
		// Builds the area switch request from the chosen area's id and name, with type "1", and
		// sends it as result code 7.
		VaccinationHospitalRequest request = new VaccinationHospitalRequest();
		request.setAreaId(responses.getID());
		request.setAreaName(responses.getNAME());
		
		request.setType("1");
		
		callback.onPageResult(7, request);
	}
    /**
     * 显示医院详情
     */
    public void showHyDetail(JkxVaccinationHYResponse response) {
    	// The stored response feeds showHospitalInfo; products gets a copy of its product list
    	// that the loader thread reads.
    	this.hyResponse = response;
    	
    	if (products == null)
    		products = new ArrayList<JkxVaccinationPRODUCTSResponse>();
    	
    	products.clear();
    	products.addAll(hyResponse.getPRODUCTS());
    	
    	// Runs on the calling thread before the loader starts, so the header fills at once while
    	// the grid waits for the posted result.
    	showHospitalInfo();
    	
    	//生成排班列表
    	if (periods == null)
    		periods = new ArrayList<Period>();
    	
    	// periods is emptied here and refilled from the loader thread's list, so the grid positions
    	// always start again at the morning row.
    	periods.clear();
    	
    	// A new thread is started on every call; it only reads products and hands its result back
    	// through messageHandler.
    	PeriodLoaderThread loaderThread = new PeriodLoaderThread();
    	loaderThread.start();
    }

    //排班循环
    class PeriodLoaderThread extends Thread {
    	
    	@Override
    	public void run() {
    		// Dates are formatted as yyyy-MM-dd so they can be compared as strings with each
    		// product's trimmed NS_TIME.
    		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    		Date curDate = new Date(System.currentTimeMillis());
    		// Built apart and handed to the main thread, which puts it in periods: the grid never
    		// reads a list that this thread is still filling.
    		ArrayList<Period> loaded = new ArrayList<Period>();

    		//上午
    		for (int i = 0; i < 8; i++) {
    			
    			// Same eight days as the header row, starting with today at i = 0.
    			Calendar calendar = addDays(curDate, i);
    			String nowDate = formatter.format(calendar.getTime());
    			String monthDate = nowDate.substring(5, nowDate.length());
    			String weekName = "";

    			String weekValue = "";
    			
    			//周
    			weekValue = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
    			weekName = weekdayName(weekValue);
    			
    			Period period = new Period();
    			period.setTime(nowDate);
    			// Period "0" is the morning half-day; a product matches only if its trimmed
    			// NS_PERIOD equals this string and its trimmed NS_TIME equals the date.
    			period.setPeriod("0");
    			
    			boolean isExist = false;
    			
    			// Linear scan in which the first matching product wins; later products with the
    			// same date and period are ignored, and an unmatched Period keeps a null id and
    			// count.
    			for (int j = 0; j < products.size(); j++) {
    				JkxVaccinationPRODUCTSResponse product = products.get(j);
    				if (product.getNS_PERIOD().trim().equals(period.getPeriod()) && product.getNS_TIME().trim().equals(period.getTime())) {
    					isExist = true;
    					period.setId(product.getNS_ID());
    					period.setCount(product.getNS_SURPLUS());
    					break;
    				}
    			}
    			
    			// Stored as the string "true" or "false" because PeriodAdapter tests it with
    			// equals("true").
    			if (isExist == true)
    				period.setAvailable("true");
    			else
    				period.setAvailable("false");
    			
    			// Morning entries fill indexes 0 to 7 of the list; the afternoon loop appends
    			// indexes 8 to 15.
    			loaded.add(period);
    		}
    		
    		//下午
    		for (int i = 0; i < 8; i++) {
    			
    			Calendar calendar = addDays(curDate, i);
    			String nowDate = formatter.format(calendar.getTime());
    			String monthDate = nowDate.substring(5, nowDate.length());
    			String weekName = "";

    			String weekValue = "";
    			
    			//周
    			weekValue = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
    			weekName = weekdayName(weekValue);
    			
    			Period period = new Period();
    			period.setTime(nowDate);
    			// Period "1" is the afternoon half-day, matched against products the same way as
    			// the morning loop.
    			period.setPeriod("1");
    			
    			boolean isExist = false;

    			for (int j = 0; j < products.size(); j++) {
    				JkxVaccinationPRODUCTSResponse product = products.get(j);
    				if (product.getNS_PERIOD().trim().equals(period.getPeriod()) && product.getNS_TIME().trim().equals(period.getTime())) {
    					isExist = true;
    					period.setId(product.getNS_ID());
    					period.setCount(product.getNS_SURPLUS());
    					break;
    				}
    			}
    			
    			if (isExist == true)
    				period.setAvailable("true");
    			else
    				period.setAvailable("false");
    			
    			// The afternoon entry for day i lands at index 8 + i, so today's afternoon is at
    			// index 8, which the adapter draws as a label.
    			loaded.add(period);
    		}
    		
    		//通知数据适配器数据已经变化
        	Message msg = new Message();
        	// what = 1 is the only case PeriodMessageCallback acts on; any other value is ignored
        	// there.
        	msg.what = 1;
        	msg.obj = loaded;
        	// Posting hands the finished list to the handler, which replaces periods and refreshes
        	// the grid on the handler's thread.
        	messageHandler.sendMessage(msg);
    	}
    }

    /**
     * 发送分页请求
     */
    private void requestProducts() {
    	// Asks for the first page, page number "0", with 20 entries, sent as result code 5.
    	productRequest.setPAGE_SIZE("20");
    	productRequest.setPAGE_NO("0");
    	
		callback.onPageResult(5, productRequest);
    }
    
    private void showHospitalInfo() {

    	// icon_mr is shown while the picture loads and when the picture URI is empty.
    	DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.icon_mr).showImageForEmptyUri(R.drawable.icon_mr)
		.build();
		ImageLoader.getInstance().displayImage(hyResponse.getHOS().getHOS_PIC(), hyImage, options);

		areaNameText.setText(hyResponse.getHOS().getHOS_NAME());
		
		// Html.fromHtml strips the markup so the length checks below count only the visible text.
		String brief = Html.fromHtml(hyResponse.getHOS().getHOS_DESC()).toString().trim();
		
		// The brief is set first; if it is empty it is then replaced by the placeholder 暂无简介.
		briefText.setText(brief, null);
		if (brief.length() <= 0) {
			briefText.setText("暂无简介");
		}
		
		// The look-more link appears only for briefs longer than 30 characters: a 31-character
		// brief shows it, while an empty one, length 0, hides it.
		if (brief.length() <= 30) {
			lookMoreText.setVisibility(View.GONE);
		} else {
			lookMoreText.setVisibility(View.VISIBLE);
			Drawable drawable= context.getResources().getDrawable(R.drawable.icon_xiangqing);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			lookMoreText.setCompoundDrawables(null, null, drawable, null);
			lookMoreText.setCompoundDrawablePadding(drawablePadding);
		}
    }
    
    @Override
    public void onClick(View v) {
        // Result codes sent from here are 1 for back, 6 for switch and 4 for more recommendations.
        switch (v.getId()) {
        case R.id.jkx_title_left_btn:
        	callback.onPageResult(1, null);
        	break;
        case R.id.jkx_title_right:
        	callback.onPageResult(6, null);
        	break;
        case R.id.look_more:
        	// isOpen is read before openOrCloseText toggles the text, so each branch sets the icon
        	// for the state the brief is about to enter.
        	if (briefText.isOpen()) {
    			Drawable drawable= context.getResources().getDrawable(R.drawable.icon_xiangqings);
    			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    			lookMoreText.setCompoundDrawablePadding(drawablePadding);
    			lookMoreText.setCompoundDrawables(null, null, drawable, null);
    		} else {
    			Drawable drawable= context.getResources().getDrawable(R.drawable.icon_xiangqing);
    			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    			lookMoreText.setCompoundDrawablePadding(drawablePadding);
    			lookMoreText.setCompoundDrawables(null, null, drawable, null);		
    		}
        	briefText.openOrCloseText();
        	break;
        case R.id.recommand_more:
        	Map<String, Object> data = new HashMap<String, Object>();
        	// The shared productRequest travels under the key recommand_request.
        	data.put("recommand_request", productRequest);
        	callback.onPageResult(4, data);
        break;
        // The three recommendation cases differ only in the list index, 0, 1 or 2, and scroll back
        // to the top before parsing that entry's DAYNUM schedule string.
        case R.id.tuijian: {
        	//显示详情
        	scrollView.scrollTo(0, 0);
        	
        	// recommendList is filled by showRecommends, and these layouts get this listener only
        	// there.
        	JkxHYListResponse response = recommendList.get(0);
        	
        	parseSchedule(response.getDAYNUM());
        	
        	break;
        }
        case R.id.tuijian1: {
        	//显示详情
        	scrollView.scrollTo(0, 0);
        	
        	JkxHYListResponse response = recommendList.get(1);
        	
        	parseSchedule(response.getDAYNUM());
        	
        	break;
        }
        case R.id.tuijian2: {
        	//显示详情
        	scrollView.scrollTo(0, 0);
        	
        	JkxHYListResponse response = recommendList.get(2);
        	
        	parseSchedule(response.getDAYNUM());
        	
        	break;
        }
        
        default:
        	break;
        }
    }
    
    @Override
    public void TransmitStringData(JkxHYPeriodResponse pPeriodResponse, JkxHYChildPeriodResponse pChildPeriodResponse) {
		// Both popup selections go to the callback as Serializable extras under the keys Period
		// and Child_Period with result code 3.
		Bundle bundle = new Bundle();
		bundle.putSerializable("Period", pPeriodResponse);
		bundle.putSerializable("Child_Period", pChildPeriodResponse);
		callback.onPageResult(3, bundle);
    }
    
    public void showPeriodPopup(JkxHYPeriodResponse pAdapters) {
    	// Created once and reused; only its adapter is replaced before each showing.
    	if (popupWindow == null) {
    		popupWindow=new VaccinationHYPopupWindow(context);
    		popupWindow.setTransmitData(this);
    	}
    	
    	popupWindow.setAdapter(pAdapters);
    	
    	// Anchored to the page's root view at the bottom edge, with no offset.
    	popupWindow.showAtLocation(view, Gravity.BOTTOM, 0,0); 
    	
    }
    
    /**
     * Resets the section to its empty state; the layout fields must already be found by
     * showRecommends or these calls fail on null.
     */
    public void hideRecommends() {
    	
    	emptyLayout.setVisibility(View.VISIBLE);
        recommendLayout1.setVisibility(View.GONE);
        recommendLayout2.setVisibility(View.GONE);
        recommendLayout3.setVisibility(View.GONE);
        recommendMoreText.setVisibility(View.GONE);
    }
    /**
     * 刷新推荐列表
     */
    public void showRecommends(ArrayList<JkxHYListResponse> responses) {
    	// Kept and reused across calls; it holds a copy of the responses so the click cases can
    	// index it later.
    	if (recommendList == null)
    		recommendList = new ArrayList<JkxHYListResponse>();
    	
    	recommendList.clear();
    	recommendList.addAll(responses);
    	
		//医生推荐
        emptyLayout = (RelativeLayout)view.findViewById(R.id.tuijian_empty);
        // Views are looked up on every call, which also sets the fields that hideRecommends uses.
        recommendLayout1 = (RelativeLayout)view.findViewById(R.id.tuijian);
        recommendLayout2 = (RelativeLayout)view.findViewById(R.id.tuijian1);
        recommendLayout3 = (RelativeLayout)view.findViewById(R.id.tuijian2);
        
        recommendLayout1.setOnClickListener(this);
        recommendLayout2.setOnClickListener(this);
        recommendLayout3.setOnClickListener(this);
        
        // Starts from the empty state, and the branches below reveal only as many entries as there
        // are responses.
        hideRecommends();
        
        // One response fills the first slot, two fill two slots, three or more fill three and show
        // the more link; with five responses only the first three appear.
        if (responses.size() > 0) {
        	if (responses.size() > 0 && responses.size() <= 1) {
                emptyLayout.setVisibility(View.GONE);
                recommendLayout1.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the unused slots' space, so the first entry
                // keeps its place in the row.
                recommendLayout2.setVisibility(View.INVISIBLE);
                recommendLayout3.setVisibility(View.INVISIBLE);
                recommendMoreText.setVisibility(View.GONE);
                
                CircleImageView doctorImage = (CircleImageView)recommendLayout1.findViewById(R.id.tuijian_img);
                TextView doctorNameText = (TextView)recommendLayout1.findViewById(R.id.tuijian_doctor_name);
                TextView titleText = (TextView)recommendLayout1.findViewById(R.id.tuijian_zhicheng);
                
                DisplayImageOptions options = new DisplayImageOptions.Builder()
        		.showStubImage(R.drawable.ic_doctor_default)
        		.showImageForEmptyUri(R.drawable.ic_doctor_default)
        		.build();
        		ImageLoader.getInstance().displayImage(responses.get(0).getDOCTOR_IMG(), doctorImage, options);
        		
        		doctorNameText.setText(responses.get(0).getNS_NAME());
        		titleText.setText(responses.get(0).getDOCTOR_TITLE());
            } else if (responses.size() > 1 && responses.size() <= 2) {
                emptyLayout.setVisibility(View.GONE);
                recommendLayout1.setVisibility(View.VISIBLE);
                recommendLayout2.setVisibility(View.VISIBLE);
                recommendLayout3.setVisibility(View.INVISIBLE);
                recommendMoreText.setVisibility(View.GONE);
                
                CircleImageView doctorImage = (CircleImageView)recommendLayout1.findViewById(R.id.tuijian_img);
                TextView doctorNameText = (TextView)recommendLayout1.findViewById(R.id.tuijian_doctor_name);
                TextView titleText = (TextView)recommendLayout1.findViewById(R.id.tuijian_zhicheng);
                
                // One options object serves every image in this branch, each with
                // ic_doctor_default as stub and empty-URI fallback.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
        		.showStubImage(R.drawable.ic_doctor_default)
        		.showImageForEmptyUri(R.drawable.ic_doctor_default)
        		.build();
        		ImageLoader.getInstance().displayImage(responses.get(0).getDOCTOR_IMG(), doctorImage, options);
        		
        		doctorNameText.setText(responses.get(0).getNS_NAME());
        		titleText.setText(responses.get(0).getDOCTOR_TITLE());
        		
        		CircleImageView doctorImage1 = (CircleImageView)recommendLayout2.findViewById(R.id.tuijian_img1);
                TextView doctorNameText1 = (TextView)recommendLayout2.findViewById(R.id.tuijian_doctor_name1);
                TextView titleText1 = (TextView)recommendLayout2.findViewById(R.id.tuijian_zhicheng1);
                
                ImageLoader.getInstance().displayImage(responses.get(1).getDOCTOR_IMG(), doctorImage1, options);
        		
        		doctorNameText1.setText(responses.get(1).getNS_NAME());
        		titleText1.setText(responses.get(1).getDOCTOR_TITLE());
            } else {
                // Three or more responses: all three slots and the more link become visible.
                emptyLayout.setVisibility(View.GONE);
                recommendLayout1.setVisibility(View.VISIBLE);
                recommendLayout2.setVisibility(View.VISIBLE);
                recommendLayout3.setVisibility(View.VISIBLE);
                recommendMoreText.setVisibility(View.VISIBLE);
                
                CircleImageView doctorImage = (CircleImageView)recommendLayout1.findViewById(R.id.tuijian_img);
                TextView doctorNameText = (TextView)recommendLayout1.findViewById(R.id.tuijian_doctor_name);
                TextView titleText = (TextView)recommendLayout1.findViewById(R.id.tuijian_zhicheng);
                
                DisplayImageOptions options = new DisplayImageOptions.Builder()
        		.showStubImage(R.drawable.ic_doctor_default)
        		.showImageForEmptyUri(R.drawable.ic_doctor_default)
        		.build();
        		ImageLoader.getInstance().displayImage(responses.get(0).getDOCTOR_IMG(), doctorImage, options);
        		
        		doctorNameText.setText(responses.get(0).getNS_NAME());
        		titleText.setText(responses.get(0).getDOCTOR_TITLE());
        		
        		CircleImageView doctorImage1 = (CircleImageView)recommendLayout2.findViewById(R.id.tuijian_img1);
                TextView doctorNameText1 = (TextView)recommendLayout2.findViewById(R.id.tuijian_doctor_name1);
                TextView titleText1 = (TextView)recommendLayout2.findViewById(R.id.tuijian_zhicheng1);
                
                ImageLoader.getInstance().displayImage(responses.get(1).getDOCTOR_IMG(), doctorImage1, options);
        		
        		doctorNameText1.setText(responses.get(1).getNS_NAME());
        		titleText1.setText(responses.get(1).getDOCTOR_TITLE());
        		
        		CircleImageView doctorImage2 = (CircleImageView)recommendLayout3.findViewById(R.id.tuijian_img2);
                TextView doctorNameText2 = (TextView)recommendLayout3.findViewById(R.id.tuijian_doctor_name2);
                TextView titleText2 = (TextView)recommendLayout3.findViewById(R.id.tuijian_zhicheng2);
                
                ImageLoader.getInstance().displayImage(responses.get(2).getDOCTOR_IMG(), doctorImage2, options);
        		
                doctorNameText2.setText(responses.get(2).getNS_NAME());
                titleText2.setText(responses.get(2).getDOCTOR_TITLE());
            }
        }
    }
    
    /**
     * Parses entries split by ";", each holding id, time, count and period split by "##"; for
     * example "a##t##3##0;b##t##0##1" yields two HYData entries.
     */
    private HYDataList parseSchedule(String hy_daynum) {
        HYDataList arr = new HYDataList();

		String[] schArr = hy_daynum.split(";");
		// "".split(";") returns one empty string, so an empty schedule is caught by the check on
		// schArr[0] and yields an empty list; each other entry needs all four "##" fields or
		// indexing it fails.
		if (schArr.length >= 0 && !"".equals(schArr[0])) {
			for (int i = 0; i < schArr.length; i++) {

				HYData data = new HYData();
				String[] item = schArr[i].split("##");

				//排班记录id
				data.setID(item[0]);
				//排班时间
				data.setTIME(item[1]);
				//数量
				data.setCOUNT(item[2]);
				//排班类型
				data.setPERIOD(item[3]);

				// Each parsed entry is handed to setmListJg in the order it appears in the string.
				arr.setmListJg(data);
			}
		}
        
        return arr;
    }
    
    /**
     * 标题栏
     */
    private void initTitleBar() {
        // The back button and the right text both route to onClick, where their ids pick result
        // codes 1 and 6.
        Button mLeftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        mLeftBtn.setVisibility(View.VISIBLE);
        mLeftBtn.setBackgroundResource(R.drawable.bt_back);
        mLeftBtn.setOnClickListener(this);
        TextView centerText = (TextView) view.findViewById(R.id.jkx_title_center);
        centerText.setText("免疫接种");
        TextView rightText = (TextView)view.findViewById(R.id.jkx_title_right);
        rightText.setOnClickListener(this);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("切换");
    }

	/**
	 * Reads the outer page's periods list directly, so any change to it must be followed by
	 * notifyDataSetChanged, as PeriodMessageCallback does.
	 */
	class PeriodAdapter extends BaseAdapter
	{
		private LayoutInflater inflater;
		private Context context;
		
		public PeriodAdapter(Context c)
		{
		    context = c;
			inflater = LayoutInflater.from(context);
		}

		// 所属页面，供条目点击时回调
		VaccinationHYPage getPage()
		{
			// PeriodClickListener uses this to reach the page's callback when a bookable cell is
			// tapped.
			return VaccinationHYPage.this;
		}
		
		public int getCount()
		{
			// A null list counts as empty, so the grid can be attached before any period has
			// loaded.
			return (periods == null ? 0 : periods.size());
		}

		public Object getItem(int arg0)
		{
			return (periods == null ? null : periods.get(arg0));
		}

		public long getItemId(int arg0)
		{
			// Cells have no stable ids; the position itself is the id.
			return arg0;
		}

		public View getView(final int position, View convertView, ViewGroup parent)
		{
			ViewHolder v;
			// Inflates and fills a ViewHolder only for a new cell; recycled cells reuse the holder
			// stored in their tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.jkx_hy_detail_date_order, null);
				v = new ViewHolder();
				v.orderText = (TextView)convertView.findViewById(R.id.order);
				v.period0Text = (TextView)convertView.findViewById(R.id.period0);
				v.period1Text = (TextView)convertView.findViewById(R.id.period1);
				v.fullText = (TextView)convertView.findViewById(R.id.full);
				convertView.setTag(v);
			} else {
				v = (ViewHolder)convertView.getTag();
			}

			Period period = (Period) getItem(position);
			
			// Positions 0 and 8 are the first entries of the morning and afternoon runs, today's
			// date, and always show the row labels 上午 and 下午 instead of slot data.
			if (position == 0) {
    			v.orderText.setVisibility(View.GONE);
    			v.period1Text.setVisibility(View.GONE);
    			v.fullText.setVisibility(View.GONE);
    			v.period0Text.setVisibility(View.VISIBLE);
    			v.period0Text.setText("上午");
			} else if (position == 8) {
    			v.orderText.setVisibility(View.GONE);
    			v.period1Text.setVisibility(View.GONE);
    			v.fullText.setVisibility(View.GONE);
    			v.period0Text.setVisibility(View.VISIBLE);
    			v.period0Text.setText("下午");
			} else {
				// Count is parsed only when available is "true", because an unmatched Period keeps
				// a null count; the count must be a decimal integer string.
				if (period.getAvailable().equals("true")) {
					// A remaining count above zero shows the order button; zero or less shows the
					// full marker instead.
					if (Integer.parseInt(period.getCount()) > 0) {
						v.orderText.setVisibility(View.VISIBLE);
						v.fullText.setVisibility(View.GONE);
					} else {
						v.orderText.setVisibility(View.GONE);
						v.fullText.setVisibility(View.VISIBLE);
					}
					
					v.period0Text.setVisibility(View.GONE);
					v.period1Text.setVisibility(View.GONE);
					// A new listener is bound on every call, so a recycled cell always sends the
					// Period now at its position.
					v.orderText.setOnClickListener(new PeriodClickListener(PeriodAdapter.this, period));
				} else {
					// With no matching product the cell shows only period1Text.
					v.orderText.setVisibility(View.GONE);
					v.period0Text.setVisibility(View.GONE);
					v.fullText.setVisibility(View.GONE);
					v.period1Text.setVisibility(View.VISIBLE);
				}
			}
			
			return convertView;
		}

		/**
		 * Holds the four text views of a grid cell so a recycled cell skips findViewById.
		 */
		class ViewHolder
		{
			TextView orderText;
			TextView period0Text;
			TextView period1Text;
			TextView fullText;
		}
    	
	}
	
	/**
	 * Built by PeriodLoaderThread: available is "true" or "false", period is "0" for morning or
	 * "1" for afternoon, and id and count stay null when no product matched.
	 */
	class Period {
		
		//是否有排班
		String available;
		
		//ID
		String id;
		//时间
		String time;
		//剩余数量
		String count;
		//时间段（上午0/下午1）
		String period;
		
		public String getAvailable() {
			return available;
		}
		
		public void setAvailable(String pAvailable) {
			available = pAvailable;
		}
		
		public String getId() {
			return id;
		}
		
		public void setId(String pid) {
			id = pid;
		}
		
		public String getTime() {
			return time;
		}
		
		public void setTime(String pTime) {
			time = pTime;
		}
		
		public String getCount() {
			return count;
		}
		
		public void setCount(String pCount) {
			count = pCount;
		}
		
		public String getPeriod() {
			return period;
		}
		
		public void setPeriod(String pPeriod) {
			period = pPeriod;
		}
	}
	
	// UI handler
	WeakHandlers.Callback periodCallback = new PeriodMessageCallback(this);
	/**
	 * Built with the page, so it exists before showHyDetail can start a loader thread that posts
	 * to it.
	 */
	WeakHandlers.WeakHandler messageHandler = WeakHandlers.create(this, periodCallback);
}
