/*
 * List adapter that shows hospitals in rows with icon, name, level, booking count and a star
 * rating. The list is set through setHospitals, which refreshes the view, and getView reuses rows
 * through a ViewHolder kept in the view tag. The rating comes from the score string, which is
 * parsed only when it is all digits.
 */
package com.obvavik.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvavik.client.R;
import com.obvavik.client.rsp.obj.JkxSelectHospitalResponse;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HospitalAdapter extends BaseAdapter {

	/**
	 * Caches each row's child views in the tag so reused rows skip findViewById.
	 */
	class ViewHolder{
		ImageView icon;
		TextView name;
		TextView level;
		TextView count;
		RatingBar rating;
	}
	/**
	 * Null until setHospitals is called, and getCount then reports 0 rows.
	 */
	private ArrayList<JkxSelectHospitalResponse.Hospital> hospitals;
	private Context context;

	public HospitalAdapter(Context context){
		this.context = context;
	}

	public void setHospitals(ArrayList<JkxSelectHospitalResponse.Hospital> hospitals) {
		this.hospitals = hospitals;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return hospitals==null?0:hospitals.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when no list is set; otherwise get throws on an out-of-range position.
		return hospitals==null ? null:hospitals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup viewgroup) {
		View v = convertView;
		ViewHolder holder = null;
		if(v == null){
			// Inflated with a null parent, so the row is not attached by the inflater.
			v = LayoutInflater.from(context).inflate(R.layout.jkx_select_hospital_item,null);
			holder = new ViewHolder();
			holder.icon = (ImageView) v.findViewById(R.id.hospital_icon);
			holder.name = (TextView) v.findViewById(R.id.tv_hospital_name);
			holder.level = (TextView) v.findViewById(R.id.tv_level);
			holder.count = (TextView) v.findViewById(R.id.tv_count);
			holder.rating = (RatingBar) v.findViewById(R.id.rb_start);
			v.setTag(holder);
		}else {
			holder = (ViewHolder) v.getTag();
		}
		JkxSelectHospitalResponse.Hospital hospital = (JkxSelectHospitalResponse.Hospital) getItem(arg0);
		// Options are rebuilt for each row: cached in memory and on disk, with icon_moryy shown
		// while loading and for an empty URI.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showStubImage(R.drawable.icon_moryy).showImageForEmptyUri(R.drawable.icon_moryy).build();
		ImageLoader.getInstance().displayImage(hospital.getPIC(), holder.icon, options);
		holder.name.setText(hospital.getNAME());
		// Only an empty LEVEL hides the label; a null level still shows the view.
		if("".equals(hospital.getLEVEL())){
			holder.level.setVisibility(View.GONE);
		}else {
			holder.level.setVisibility(View.VISIBLE);
			holder.level.setText(hospital.getLEVEL());
		}
		// Booking count, e.g. TOTAL 12 shows "预约12次".
		holder.count.setText("预约"+hospital.getTOTAL()+"次");
		// Only all-digit scores are parsed, and an empty string parses to 0. For example, "3"
		// gives 3.0, "" or a missing score gives 0.0, and "4.5" falls to the else branch and
		// shows 5.0.
		if(hospital.getSCORE() == null){
			holder.rating.setRating(0f);
		}else if(isNumeric(hospital.getSCORE())){
			Float rating;
			try {
				rating = Float.parseFloat(hospital.getSCORE());
			}catch (NumberFormatException e){
				rating = Float.valueOf("0.0");
			}
			holder.rating.setRating(rating);
		}else {
			holder.rating.setRating(Float.valueOf("5.0"));
		}

		return v;
	}

	/**
	 * matches() needs the whole string to be digits, and the pattern allows zero digits, so ""
	 * gives true and "4.5" gives false.
	 */
	public boolean isNumeric(String str){
		Matcher isNum = Pattern.compile("[0-9]*").matcher(str);
		return isNum.matches();
	}
}
