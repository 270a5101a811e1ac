/*
 * Shows a fixed grid of ten health archive categories for one person, whose name appears in the
 * title, and turns each tap into a Bundle passed to callback.onPageResult. Grid taps and the
 * new-report and personal-info panels send code 11 with DISPLAY_NAME, NAME, SFCODE and TYPE. The
 * switch icon sends code 10 with an empty TYPE, the right title button sends code 12 with only
 * SFCODE, and the back button sends code 3 with no payload. userName and sfCode are first loaded
 * from the app's data store during initData, and setUserInfo or setUserData can replace them
 * afterwards.
 */
package com.obvavik.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.rsp.obj.JkxHealthBrowserPageSortResponse;
import com.obvavik.client.rsp.obj.JkxSignFriendsResponse;
import com.obvavik.client.tool.ViewUtils;

import java.util.ArrayList;

public class HealthSortPage extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Rebuilt by loadSortData; SortGridAdapter reads it directly through this field.
	 */
	private ArrayList<JkxHealthBrowserPageSortResponse> sortItems;
	
	
	private RelativeLayout newReportLayout;
	
	private RelativeLayout personalInfoLayout;
	
	/**当期用户的姓名*/
	private String userName;
	
	private String sfCode;
	
	private SortGridAdapter sortAdapter;
	
	private TextView titleText;
	private ImageView switchIcon;
	
	
	public HealthSortPage(Context context, PageCallback callback) {
		super(context, callback);
	}
	
	@Override
	protected void initViews() {
		
		view = LayoutInflater.from(context).inflate(R.layout.jkx_healthbrowser_sort_view, null);
	}

	public void bindHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}

	@Override
	protected void initData() {		
		// initTitleBar and initGridView must run before loadSortData, which writes titleText and
		// notifies sortAdapter.
		initTitleBar();
		initGridView();	
		
		loadSortData();
	}
	
	/**
	 * A null friendInfo changes nothing; otherwise the member name and SFCODE replace the values
	 * loaded at init. initTitleBar must have run first, since titleText is written here.
	 */
	public void setUserInfo(JkxSignFriendsResponse friendInfo,String type) {
		if(friendInfo!=null)
		{
			userName = friendInfo.getMEMBER_NAME();
			sfCode = friendInfo.getSFCODE();
			titleText.setText(userName);
		}
	}
	
	/**
	 * Like setUserInfo, but takes the values directly and stores them even when they are null.
	 */
	public void setUserData(String memberName,String sfCode) {
		
			this.userName = memberName;
			this.sfCode = sfCode;
			titleText.setText(userName);
		
	}


	private void loadSortData() {
				
		
		// Assumes context is an Activity whose Application is a JkxApp; sfCard and name from its
		// data store become the defaults for every Bundle this page sends.
		UserInfo uinfo = ((JkxApp) ((Activity) context).getApplication()).getDataStore();
		sfCode = uinfo.sfCard;
		userName = uinfo.name;
		titleText.setText(userName);
		
		// The four arrays are read at the same index, so each must keep ten entries in matching
		// order; the loop bound below is fixed at 10.
		String[] names = {"门诊","健康体检","儿童","慢性病","老年人","孕产妇","肺结核","精神病","传染病","其他"};
		
		int[] imgSrc = {R.drawable.menzhen,R.drawable.tijian,R.drawable.ertong,R.drawable.manbing,R.drawable.laonianren,R.drawable.yunchanfu,
				R.drawable.feijiehe,R.drawable.jingshenbing,R.drawable.chuanranbing,R.drawable.qita};
		
		String[] details = {"就诊信息 检查检验","体检报告","成长记录 疫苗接种","2型糖尿病 高血压","健康评估 生活指导","孕期产后健康随访",
				"辖区内肺结核患者","严重精神障碍患者","传染病的预防和治疗","其他健康问题"};
		
		// Grid TYPE values run from "1" to "10"; the two panels in onClick use "11" and "12".
		String[] types = {"1","2","3","4","5","6","7","8","9","10"};
		
		if(sortItems==null)
		{
			sortItems = new ArrayList<JkxHealthBrowserPageSortResponse>();
		}
		// Cleared before refilling, so a second call does not duplicate the ten items.
		sortItems.clear();
		
		for (int i = 0; i < 10; i++) {
			JkxHealthBrowserPageSortResponse p = new JkxHealthBrowserPageSortResponse();
			p.setNAME(names[i]);
			p.setDETAIL(details[i]);
			p.setRESID(imgSrc[i]);
			p.setTYPE(types[i]);
			
			sortItems.add(p);
		}
		
		sortAdapter.notifyDataSetChanged();
	}
	
	public void initTitleBar() {
		
		titleText = (TextView) view.findViewById(R.id.jkx_title_center);
		titleText.setText("健康档案");
		
		switchIcon = (ImageView) view.findViewById(R.id.qiehuan);
		switchIcon.setImageResource(R.drawable.icon_timess);
		switchIcon.setOnClickListener(this);
		
		Button left = (Button) view.findViewById(R.id.jkx_title_left_btn);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		Button r_btn = (Button)view.findViewById(R.id.jkx_title_right_btn);
		// setCompoundDrawables draws with the drawable's own bounds, so those bounds are set to
		// its minimum size first.
		Drawable d = context.getResources().getDrawable(R.drawable.icon_qhyh_white);
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		r_btn.setCompoundDrawables(d, null, null, null);
		r_btn.setGravity(Gravity.CENTER_VERTICAL);
		r_btn.setText("切换");
			
		left.setOnClickListener(this);
		r_btn.setOnClickListener(this);
	}


	public void initGridView() {
		
		GridView gridView = (GridView) view.findViewById(R.id.gridview);
		
		sortAdapter = new SortGridAdapter(context);
		
		gridView.setAdapter(sortAdapter);
		gridView.setOnItemClickListener(this);
		
		newReportLayout = (RelativeLayout) view.findViewById(R.id.new_report);
		personalInfoLayout = (RelativeLayout) view.findViewById(R.id.personal_info);
		newReportLayout.setOnClickListener(this);
		personalInfoLayout.setOnClickListener(this);
		
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The grid position indexes sortItems directly, which holds the categories in array order.
		JkxHealthBrowserPageSortResponse item = sortItems.get(position);
		
		Bundle data = new Bundle();
		
		data.putString("DISPLAY_NAME", item.getNAME());
		data.putString("NAME", userName);
		data.putString("SFCODE", sfCode);
		data.putString("TYPE", item.getTYPE());
		
		
		callback.onPageResult(11, data);
		
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			
			callback.onPageResult(3, null);
			break;
		case R.id.qiehuan:
		{
			Bundle data = new Bundle();
			data.putString("TYPE", "");
			data.putString("NAME",userName);
			data.putString("SFCODE", sfCode);
			callback.onPageResult(10, data);
			break;
		}
		case R.id.jkx_title_right_btn:
		{
			Bundle data = new Bundle();
			data.putString("SFCODE", sfCode);
			callback.onPageResult(12, data);
			break;
		}
		case R.id.new_report:
		{
			Bundle data = new Bundle();
			data.putString("TYPE", "11");
			data.putString("NAME",userName);
			data.putString("DISPLAY_NAME","最新报告");
			data.putString("SFCODE", sfCode);
			callback.onPageResult(11, data);
			break;
		}
		case R.id.personal_info:
		{
			Bundle data = new Bundle();
			data.putString("TYPE", "12");
			data.putString("NAME",userName);
			data.putString("DISPLAY_NAME","个人基本信息");
			data.putString("SFCODE", sfCode);
			callback.onPageResult(11, data);
			break;
		}
		default:
			break;
		}
		
	}



	/**
	 * Shows sortItems as icon, name and detail cells, reusing recycled cells through
	 * SortItemHolder tags.
	 */
	class SortGridAdapter extends BaseAdapter{

		private Context context;
		
		private LayoutInflater inflater;
		
		public SortGridAdapter(Context context) {
			this.context = context;
			
			inflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return sortItems==null?0:sortItems.size();
		}

		@Override
		public Object getItem(int position) {
			return sortItems==null?null:sortItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SortItemHolder holder;
			if(convertView==null){
				
				convertView = inflater.inflate(R.layout.jkx_healthbrowser_sort_item,null);
				
				holder=new SortItemHolder();
				
				holder.name = (TextView) convertView.findViewById(R.id.NAME);
				holder.detail = (TextView) convertView.findViewById(R.id.DETAIL);
				holder.icon = (ImageView) convertView.findViewById(R.id.img);
				
				convertView.setTag(holder);
			}else{
				holder = (SortItemHolder) convertView.getTag(); 
			}
			
			JkxHealthBrowserPageSortResponse item = sortItems.get(position);
			
			holder.icon.setImageResource(item.getRESID());
			holder.name.setText(item.getNAME());
			holder.detail.setText(item.getDETAIL());
			
			return convertView;
		}
		
		class SortItemHolder{
			
			ImageView icon;
			
			TextView name;
			
			TextView detail;
			
		}
		
	}

	public void reset() {
		
	}

	
}
