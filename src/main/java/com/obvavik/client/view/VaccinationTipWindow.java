/*
 * Shows a vaccination tip popup with a checkbox-style icon, an OK button and a cancel button.
 * Tapping the icon toggles the selected flag and swaps its drawable between the checked and
 * unchecked images. OK stores "yes" or "no" under if_next_tip in the "vaccination_tip"
 * SharedPreferences, depending on that flag, and then dismisses. Cancel dismisses without writing
 * anything, so any earlier stored answer stays as it was.
 */
package com.obvavik.client.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvavik.client.R;

public class VaccinationTipWindow extends PopupWindow implements  View.OnClickListener,
	android.widget.AdapterView.OnItemClickListener{
	private Context context;
	//传值
	private TransmitDatassQueRen method = null;

	private TextView ok;
	private TextView cancel;
	private TextView text;
	
	public VaccinationTipWindow(Context context){
		super(context);
		this.context = context;
		View view = LayoutInflater.from(this.context).inflate(R.layout.jkx_vaccination_tip_view, null);
		setContentView(view);
		initUI(view);
		this.setBackgroundDrawable(new BitmapDrawable());// 点击外面消失
	    this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);  //设置宽度
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);  //设置高度
		
	}
	
	/**
	 * The icon starts with the unchecked drawable to match selected being false.
	 */
	private ImageView if_selected;
	
	private void initUI(final View view){
		cancel = (TextView) view.findViewById(R.id.cancel);
		ok = (TextView) view.findViewById(R.id.ok);
		text = (TextView) view.findViewById(R.id.text);
		cancel.setOnClickListener(this);
		ok.setOnClickListener(this);
		//是否有弹窗显示
		if_selected = (ImageView) view.findViewById(R.id.if_selected);
		if_selected.setOnClickListener(this);
		if_selected.setBackgroundResource(R.drawable.icon_xuanze_no);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		dismiss();
	}
	
	/**
	 * 传值回调接口
	 */
	public interface TransmitDatassQueRen{
		public void TransmitStringDataQueRen(String goodsName);
	}
	/**
	 * 设置回调接口的实现
	 * @param method
	 */
	public void setTransmitData(TransmitDatassQueRen method){
		this.method = method;
	}
	
	/**
	 * This flag is changed only by taps on the icon, and it decides what OK writes.
	 */
	private boolean selected = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			// commit writes synchronously on the calling thread before the popup is dismissed.
			SharedPreferences sp = context.getSharedPreferences("vaccination_tip", Context.MODE_PRIVATE);
			if(selected){
				//写入SharedPreferences
				sp.edit().putString("if_next_tip", "yes").commit();
			}else{
				//写入SharedPreferences
				sp.edit().putString("if_next_tip", "no").commit();
			}
			dismiss();
			break;
		case R.id.cancel:
			dismiss();
			break;
		case R.id.if_selected:
			// Each tap flips the flag and sets the matching drawable, so the icon and the flag
			// stay in step.
			if(!selected){
				//显示选中状态
				selected =true;
				if_selected.setBackgroundResource(R.drawable.icon_xuanze);
			}else{
				//显示未选中状态
				selected = false;
				if_selected.setBackgroundResource(R.drawable.icon_xuanze_no);
			}
			break;
		}
	}
	
}
