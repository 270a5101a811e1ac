/*
 * Drives the vaccination home screen: a baby summary, a preview of vaccinations with a suggested
 * next date, and at most five news items. Taps become numeric result codes for the host callback,
 * with a Bundle of title and URL when an item is opened. requestVaccinations and requestNews only
 * fill request objects and hand them to the callback. showVaccinations and showNews take lists of
 * responses and fill the lists that the two inner adapters read. initData calls bindViews, which
 * finds the views and creates those adapters, so it must run after initViews has inflated view and
 * before any show method.
 */
package com.obvavik.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.ChildListRequest;
import com.obvavik.client.request.obj.RequestRecordCo;
import com.obvavik.client.rsp.obj.JkxQueryNewInfoResponse;
import com.obvavik.client.rsp.obj.JkxVaccinationResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VaccinationHomePage extends BaseLocationView implements
		View.OnClickListener, AdapterView.OnItemClickListener  {
	/**
	 * Package-private so VaccinationPreviewClickListener can read it.
	 */
	VaccinationPreviewAdapter vaccinationAdapter;
	private NewsAdapter newsAdapter;
	private TextView babyNameText;
	private TextView babyBirthdayText;
	private TextView vaccinationInfoText;
	private TextView suggestionText;
	private RelativeLayout bindBabyLayout;
	private RelativeLayout vaccinationLayout;
	private RelativeLayout moreNewsLayout;
	private LinearLayout addBabyVisibleLayout;
	private LinearLayout addBabyInvisibleLayout;
	private ListViewForScrollView vaccinationListView;
	private ListViewForScrollView newsListView;
	/**
	 * Reused by every requestVaccinations call; type, page number and page size are set again each
	 * time.
	 */
	private ChildListRequest request = new ChildListRequest();
	/**
	 * Stays null until the first showVaccinations call; the preview adapter reports zero rows
	 * while it is null.
	 */
	private List<JkxVaccinationResponse> vaccinations;
	/**
	 * Null until the first showNews call; the news adapter reports zero rows until then.
	 */
	private List<JkxQueryNewInfoResponse> newsList;
	/**
	 * Starts true. When it is true the show methods replace their list, and when it is false they
	 * append a page to it.
	 */
	private boolean refreshing = true;

	public VaccinationHomePage(Context context, BaseFrameParams callback) {
		super(context, callback);
	}

	@Override
	protected void initViews(){
		view = LayoutInflater.from(context).inflate(R.layout.jkx_vaccination_view,
				null);
	}

	public void bindHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}

	/**
	 * Must run before showBaby, showVaccinations or showNews, which use the views and adapters set
	 * here. Layout and text clicks go to onClick, preview rows go to
	 * VaccinationPreviewClickListener and news rows go to onItemClick.
	 */
	public void bindViews() {
		babyNameText = (TextView) view.findViewById(R.id.baby_name);
		babyBirthdayText = (TextView) view.findViewById(R.id.baby_birthday);
		bindBabyLayout = (RelativeLayout) view.findViewById(R.id.bindBaby);
		bindBabyLayout.setOnClickListener(this);
		vaccinationLayout = (RelativeLayout) view.findViewById(R.id.vaccation);
		vaccinationLayout.setOnClickListener(this);
		moreNewsLayout = (RelativeLayout) view.findViewById(R.id.more_news);
		moreNewsLayout.setOnClickListener(this);
		vaccinationInfoText = (TextView) view
				.findViewById(R.id.vaccination_info);
		vaccinationInfoText.setOnClickListener(this);
		TextView editText = (TextView) view.findViewById(R.id.edit_baby);
		editText.setOnClickListener(this);
		addBabyVisibleLayout = (LinearLayout) view
				.findViewById(R.id.if_add_baby_visible);
		addBabyVisibleLayout.setOnClickListener(this);
		addBabyInvisibleLayout = (LinearLayout) view
				.findViewById(R.id.add_baby_invisible);
		addBabyInvisibleLayout.setOnClickListener(this);
		suggestionText = (TextView) view.findViewById(R.id.babyWarning);
		vaccinationListView = (ListViewForScrollView) view
				.findViewById(R.id.rh_vaccination_list);
		vaccinationAdapter = new VaccinationPreviewAdapter();
		vaccinationListView.setAdapter(vaccinationAdapter);
		vaccinationListView
				.setOnItemClickListener(new VaccinationPreviewClickListener(this));
		newsListView = (ListViewForScrollView) view.findViewById(R.id.news_list);
        newsListView.setOnItemClickListener(this);
        newsAdapter = new NewsAdapter(context);
		newsListView.setAdapter(newsAdapter);
		newsListView.setOnItemClickListener(this);
	}

	/**
	 * A null or empty name shows the add-baby layout, hides the info text and returns before the
	 * name and age texts are touched.
	 */
	public void showBaby(String name, String babyDays) {
		if (name == null || "".equals(name)) {
			addBabyVisibleLayout.setVisibility(View.VISIBLE);
			addBabyInvisibleLayout.setVisibility(View.GONE);
			vaccinationInfoText.setVisibility(View.GONE);
			return;
		}else
		babyNameText.setText(name);
		// Traced: "8" gives y 0 and shows 8个月; "24" gives y 2, m 0 and shows 2周岁; "30" gives y 2,
		// m 6 and shows 2周岁6个月. A value that is not all digits, such as "" or "-3", shows 无.
		if(isNumeric(babyDays)){
			int days = Integer.parseInt(babyDays);
			int y = days / 12;
			int m = days % 12;
			if (y <= 0) {
				babyBirthdayText.setText(babyDays + "个月");
			} else if (m <= 0) {
				babyBirthdayText.setText(y + "周岁");
			} else {
				babyBirthdayText.setText(y + "周岁" + m + "个月");
			}
		}else{
			babyBirthdayText.setText("无");
		}
		addBabyVisibleLayout.setVisibility(View.GONE);
		addBabyInvisibleLayout.setVisibility(View.VISIBLE);
		vaccinationInfoText.setVisibility(View.VISIBLE);
		
	}
	
	
	
	
	/**
	 * matches() needs the whole string to be digits, and + needs at least one, so "" and "12a"
	 * both give false.
	 */
	private boolean isNumeric(String str){ 
		   Pattern pattern = Pattern.compile("[0-9]+"); 
		   Matcher isNum = pattern.matcher(str);
		   if( !isNum.matches() ){
		       return false; 
		   } 
		   return true; 
		}

	public void onBabyInfoChanged(String name, String sex, String ayah,
			String ibu, String birthday) {
	}

	/**
	 * Sends type "0" and page size 20, with the page number taken from defaultType; the filled
	 * request goes to the callback under code 3.
	 */
	public void requestVaccinations() {
		request.setType("0");
		request.setPAGE_NO(defaultType);
		request.setPAGE_SIZE("20");

		callback.onPageResult(3, request);
	}
	
	/**
	 * Builds a new request on each call, so nothing carries over between news requests; it uses
	 * page size 20 and the page from defaultType, and is sent under code 6.
	 */
	public void requestNews() {
		RequestRecordCo rq = new RequestRecordCo();
		rq.setPAGE_NO(defaultType);
		rq.setPAGE_SIZE("20");
		rq.setCategoryId("ah0203");
		callback.onPageResult(6, rq);
	}

	private void initTitleBar() {
		Button backBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		((TextView) view.findViewById(R.id.jkx_title_center)).setText("预防接种");

	}

	@Override
	protected void initData() {
		initTitleBar();
		bindViews();
	}

	/**
	 * The list is created on first use. In refresh mode a null argument empties the preview and
	 * returns. Otherwise the list is replaced and the suggestion shows the first item's time, and
	 * that text is left unchanged when the new list is empty.
	 */
	public void showVaccinations(ArrayList<JkxVaccinationResponse> reponses) {
		if (vaccinations == null) {
			vaccinations = new ArrayList<JkxVaccinationResponse>();
		}
		if (refreshing) {
			vaccinations.clear();
			if (reponses == null) {
				vaccinationAdapter.notifyDataSetChanged();
				return;
			}
			vaccinations.addAll(reponses);
			if (!vaccinations.isEmpty()) {
				suggestionText.setText("建议下次接种时间:" + vaccinations.get(0).getTIME());
			}
		} else {
			if (reponses == null) {
				return;
			}
			// n counts responses beyond what is shown, taking page p as the items from p*20 on.
			// With defaultType "1", 25 rows shown and 20 responses, n = 20 + 20 - 25 = 15. The
			// loop walks back from the last response, so responses 19 down to 5 are appended in
			// that order. An n of zero or less appends nothing.
			int n = Integer.parseInt(defaultType) * 20
					+ reponses.size() - vaccinationAdapter.getCount();
			if (n > 0) {
				int m = 0;
				for (int i = reponses.size() - 1; i >= 0; i--) {
					vaccinations.add(reponses.get(i));
					m++;
					if (m == n) {
						break;
					}
				}
			}
		}
		vaccinationAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Works like showVaccinations without the suggestion line. The news adapter's count is capped
	 * at 5, so in n below that cap is used, not the size of the held list.
	 */
	public void showNews(ArrayList<JkxQueryNewInfoResponse> newsResponses) {
		if (newsList == null) {
			newsList = new ArrayList<JkxQueryNewInfoResponse>();
		}
		if (refreshing) {
			newsList.clear();
			if (newsResponses == null) {
				newsAdapter.notifyDataSetChanged();
				return;
			}
			newsList.addAll(newsResponses);
		} else {
			if (newsResponses == null) {
				return;
			}
			// Example: defaultType "0", 8 items held so getCount gives 5, and 10 responses give n
			// = 0 + 10 - 5 = 5, so responses 9 down to 5 are appended.
			int n = Integer.parseInt(defaultType) * 20 + 
					newsResponses.size() - newsAdapter.getCount();
			if (n > 0) {
				int m = 0;
				for (int i = newsResponses.size() - 1; i >= 0; i--) {
					newsList.add(newsResponses.get(i));
					m++;
					if (m == n) {
						break;
					}
				}
			}
		}
		newsAdapter.notifyDataSetChanged();
	}

	/**
	 * Adding and editing a baby share code 2. The bind-baby and add_baby_invisible layouts also
	 * send clicks here, but they match no case and do nothing.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.if_add_baby_visible:
			callback.onPageResult(2, null);
			break;

		case R.id.edit_baby:
			callback.onPageResult(2, null);
			break;
		case R.id.vaccination_info:
			callback.onPageResult(9, null);
			break;
		case R.id.vaccation:
			callback.onPageResult(4, null);
			break;
		case R.id.more_news:
			callback.onPageResult(5, null);
			break;

		}

	}
	
	/**
	 * Shows no more than the first five news items; getView looks up child views on every call
	 * instead of keeping a holder.
	 */
	class NewsAdapter extends BaseAdapter {
		private Context context;
		public NewsAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			if (newsList == null) {
				return 0;
			}
			// With 8 items held this returns 5, so only items 0 to 4 are shown.
			return newsList.size() > 5 ? 5 : newsList.size();
		}

		/**
		 * Returns null only before the first showNews call; otherwise the position indexes
		 * newsList directly.
		 */
		public JkxQueryNewInfoResponse newsAt(int position) {
			if (newsList == null) {
				return null;
			}
			return newsList.get(position);
		}

		@Override
		public Object getItem(int position) {
			return newsAt(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_home_new_item, null);
			}
			JkxQueryNewInfoResponse news = newsAt(position);
			// The row's tag is the news item itself, not a view holder.
			convertView.setTag(news);
			ImageView icon = (ImageView) convertView
					.findViewById(R.id.iv_new_picture);
			ImageView backgroundIcon = (ImageView) convertView
					.findViewById(R.id.bg_new_picture);
			// An empty image string shows the fixed icon and hides the remote one. Any other value
			// is loaded into the background image by Universal Image Loader, cached in memory and
			// on disk, with the default drawable shown while loading or for an empty URI.
			if (news.getARTICLE_IMG() == ""
					|| news.getARTICLE_IMG().equals("")) {
				icon.setVisibility(View.VISIBLE);
				backgroundIcon.setVisibility(View.GONE);
			} else {
				icon.setVisibility(View.GONE);
				backgroundIcon.setVisibility(View.VISIBLE);
				com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
				builder.cacheInMemory().cacheOnDisc().showImageForEmptyUri(R.drawable.ic_hospital_default)
						.showStubImage(R.drawable.ic_hospital_default);
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(news.getARTICLE_IMG(),
						backgroundIcon, builder.build());
			}
			TextView title = (TextView) convertView
					.findViewById(R.id.tv_new_title);
			title.setText(news.getARTICLE_TITLE());
			TextView content = (TextView) convertView
					.findViewById(R.id.tv_new_content);
			content.setText(news.getARTICLE_DESC());
			return convertView;
		}
	}

	/**
	 * Groups vaccination rows by age, so only the first row of each age shows the age header.
	 */
	class VaccinationPreviewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if (vaccinations == null) {
				return 0;
			}
			return vaccinations.size();
		}

		/**
		 * A whitespace-only age becomes "", which indexOfAge rejects; other ages come back
		 * untrimmed.
		 */
		public String ageAt(int index) {
			String s = ((JkxVaccinationResponse) vaccinations.get(index)).getAGE();
			return s.trim().equals("") ? "" : s;
		}

		/**
		 * Returns the first row whose age equals the argument, or -1 for "" or no match. The scan
		 * is linear, so each getView makes a pass over the list.
		 */
		public int indexOfAge(String age) {
			if (age.equals("")) {
				return -1;
			}
			for (int i = 0; i < getCount(); i++) {
				String s = ((JkxVaccinationResponse) vaccinations.get(i)).getAGE();
				if (!s.equals("") && s.equals(age)) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public Object getItem(int position) {
			if (vaccinations == null) {
				return null;
			}
			return vaccinations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PreviewViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_vaccination_item, null);
				holder = new PreviewViewHolder();
				holder.birthTimeLayout = (RelativeLayout) convertView
						.findViewById(R.id.ifDisplay_birthtime);
				holder.ageText = (TextView) convertView.findViewById(R.id.age);
				holder.vaccinationTimeText = (TextView) convertView
						.findViewById(R.id.vaccination_time);
				holder.marginView = convertView
						.findViewById(R.id.ifDisplay_margin);
				holder.descText = (TextView) convertView
						.findViewById(R.id.vaccination_desc);
				holder.mustText = (TextView) convertView
						.findViewById(R.id.ifmust);
				holder.detailText = (TextView) convertView
						.findViewById(R.id.vaccination_detail_desc);
				convertView.setTag(holder);
			} else {
				holder = (PreviewViewHolder) convertView.getTag();
			}
			// A row shows the header only when it is the first with its age: ages "2", "2", "4"
			// give headers on rows 0 and 2. A blank age gives -1, so it never gets a header. Both
			// branches set visibility because a recycled row may still show the other state.
			if (position == indexOfAge(ageAt(position))) {
				holder.birthTimeLayout.setVisibility(View.VISIBLE);
				holder.ageText.setText(vaccinations.get(position).getAGE());
				holder.marginView.setVisibility(View.GONE);
				holder.vaccinationTimeText.setText("");
			} else {
				holder.birthTimeLayout.setVisibility(View.GONE);
				holder.marginView.setVisibility(View.VISIBLE);
			}
			JkxVaccinationResponse vaccination = (JkxVaccinationResponse) getItem(position);
			holder.descText.setText(vaccination.getNAME());
			holder.detailText.setText(vaccination.getDISEASE());
			// Only the string "1" shows mustText; any other value, null included, hides it.
			if ("1".equals(vaccination.getIS_INOCULATION())) {
				holder.mustText.setVisibility(View.VISIBLE);
			} else {
				holder.mustText.setVisibility(View.GONE);
			}
			return convertView;
		}

		/**
		 * Keeps the child views found when a row is first inflated, so reused rows skip the
		 * lookups.
		 */
		class PreviewViewHolder {
			RelativeLayout birthTimeLayout;
			TextView ageText;
			TextView vaccinationTimeText;
			View marginView;
			TextView descText;
			TextView mustText;
			TextView detailText;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the news list uses this listener; vaccination taps go to
		// VaccinationPreviewClickListener. The position is used without any offset.
		JkxQueryNewInfoResponse news = newsAdapter.newsAt(position);

		// The news item's URL goes to the callback with a fixed title under code 7.
		Bundle bundle = new Bundle();
		bundle.putString("title", "新闻资讯");
		bundle.putString("url", news.getARTICLE_URL());

		callback.onPageResult(7, bundle);
	}

}
