/*
 * Shows a popup listing the bookable time slots of one appointment period in a grid, above a
 * header with that period's date, weekday, half-day, title and price. setAdapter fills the header
 * and copies the period's slot list into the list field that GridAdapter reads, then refreshes the
 * grid. Tapping a slot dismisses the popup and passes both the period and the chosen slot to the
 * TransmitData callback, so setTransmitData must be called before the user can tap a slot.
 */
package com.obvavik.client.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.rsp.obj.JkxHYChildPeriodResponse;
import com.obvavik.client.rsp.obj.JkxHYPeriodResponse;

import java.util.ArrayList;

//选择时段popupWindow
public class VaccinationHYPopupWindow extends PopupWindow implements  View.OnClickListener,
	android.widget.AdapterView.OnItemClickListener{
	private Context context;
	private GridView view;
	/**
	 * This list is shared with GridAdapter and is cleared and refilled in place by every
	 * setAdapter call.
	 */
	private ArrayList<JkxHYChildPeriodResponse> list;
	private TextView search_empty;
	
	/**
	 * The period is stored so that onItemClick can hand it to the callback together with the
	 * chosen slot.
	 */
	private JkxHYPeriodResponse hyPeriodRespon;
	
	//预约信息
	private TextView time;
	private TextView week;
	private TextView timePeriod;
	private TextView menzhen;
	private TextView price;

	//传值
	private TransmitData method = null;
	
	public VaccinationHYPopupWindow(Context context){
		super(context);
		this.context = context;
		View view = LayoutInflater.from(this.context).inflate(R.layout.jkx_vaccination_hy_popupwindow, null);
		setContentView(view);
		
		this.view = (GridView) view.findViewById(R.id.gridview);
		this.view.setOnItemClickListener(this);
		search_empty = (TextView) view.findViewById(R.id.search_empty);
		
		// The adapter is attached while list is still null, so the grid starts with zero items.
		adapter = new GridAdapter(this.context);
		this.view.setAdapter(adapter);
		
		initUI(view);
		
		this.setBackgroundDrawable(new BitmapDrawable());// 点击外面消失
	    this.setTouchable(true);
	    this.setOutsideTouchable(true);
	    this.setFocusable(true);
	    this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);  //设置宽度
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);  //设置高度
	}
	
	private GridAdapter adapter;
	/**
	 * The header is filled before the list is rebuilt, and initUIDATA reads the response's fields
	 * directly.
	 */
	public void setAdapter(JkxHYPeriodResponse response){
		
		//初始化预约信息
		initUIDATA(response);
		// The list is created lazily on the first call and reused after that.
		if (list == null) {
			list = new ArrayList<JkxHYChildPeriodResponse>();
		}
		list.clear();
		if(response != null && response.getTIMES() != null){
			list.addAll(response.getTIMES());
		}
		
		// The empty-result label is shown exactly when the period has no slots.
		if(list.size() <= 0){
			search_empty.setVisibility(View.VISIBLE);
		}else{
			search_empty.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}
	
	private void initUI(View view){
		//预约信息
		time = (TextView) view.findViewById(R.id.time);
		week = (TextView) view.findViewById(R.id.week);
		timePeriod = (TextView) view.findViewById(R.id.timePeriod);
		menzhen = (TextView) view.findViewById(R.id.menzhen);
		price = (TextView) view.findViewById(R.id.price);
		
		ImageView popupwindowClose = (ImageView) view.findViewById(R.id.popupwindowClose);
		popupwindowClose.setOnClickListener(this);
	}
	
	/** 初始化UI */
	private void initUIDATA(JkxHYPeriodResponse response){
		hyPeriodRespon = response;
		
		time.setText(response.getNS_RT());
		week.setText(response.getNS_WEEK());
		// Only "0" maps to 上午 (morning), and any other value, including null, shows 下午
		// (afternoon).
		if("0".equals(response.getNS_PERIOD1())){
			timePeriod.setText("上午");
		}else{
			timePeriod.setText("下午");
		}
		menzhen.setText(response.getNS_TITLE());
		price.setText(response.getNS_PRICE()+"元");
	}
	
	class GridAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		private Context context;
		
		public GridAdapter(Context context){
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			// getCount returns 0 before the first setAdapter call, so getItem and getView are not
			// reached while list is null.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list == null ? null : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells reuse their cached ViewHolder, so findViewById runs only when a cell
			// is first inflated.
			ViewHolder viewHolder = null;
			if(null == convertView){
				convertView = mInflater.inflate(R.layout.jkx_period_item, null);
				viewHolder = new ViewHolder();
				viewHolder.period = (TextView) convertView.findViewById(R.id.period);
				viewHolder.count = (TextView) convertView.findViewById(R.id.count);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			JkxHYChildPeriodResponse response = (JkxHYChildPeriodResponse) getItem(position);
			viewHolder.period.setText(response.getNS_PERIOD2());
			// The remaining count is NS_SN prefixed with 余.
			viewHolder.count.setText("余"+response.getNS_SN());
			return convertView;
		}
		
		class ViewHolder{
			TextView period;
			TextView count;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The popup closes before the callback runs, and position indexes the same list the
		// adapter displays.
		dismiss();
		method.TransmitStringData(hyPeriodRespon,list.get(position));
	}
	
	/**
	 * 选中时段后的回调接口
	 */
	public interface TransmitData{
		/**
		 * Receives the selected period and the chosen slot within it.
		 */
		public void TransmitStringData(JkxHYPeriodResponse hyPeriodRespon ,JkxHYChildPeriodResponse childPeriodResponse);
	}
	/**
	 * 设置回调接口的实现
	 * @param method
	 */
	public void setTransmitData(TransmitData method){
		this.method = method;
	}

	@Override
	public void onClick(View v) {
		// Only the close icon is handled here, and it dismisses without calling the callback.
		switch (v.getId()) {
		
		case R.id.popupwindowClose:
			//关闭窗口
			dismiss();
			break;

		default:
			break;
		}
	}
}
