/*
 * Shows a selectable list of hospital types, built the same way as the level list. It reuses the
 * level list layout but draws the right-hand background. The six type names are placed in a
 * TextAdapter, the row whose code equals selectedValue is preselected, and item clicks go to a
 * HospitalTypeItemClickListener that holds this view, with setCallback storing the title-and-code
 * listener.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.obvavik.client.R;
import com.obvavik.client.view.TextAdapter;

public class JkxHospitalTypeView extends RelativeLayout implements ViewLifecycle {
	private Context context;
	private ListView listView;
	private TextAdapter adapter;
	String typeTitle = "机构类型";
	private String selectedValue;
	OnTypeSelectedListener callback;
	
	/**
	 * Parallel to typeCodes: the same index pairs a name with its code, for example "综合医院" with
	 * "2".
	 */
	String[] typeNames = { "全部", "综合医院", "妇幼保健院", "中医（综合）医院", "儿童医院", "心血管病医院" };
	String[] typeCodes = { "1", "2", "3", "4", "5", "6" };
	
	public interface OnTypeSelectedListener{
		void onSelected(String title,String code);
	}

	public JkxHospitalTypeView(Context context){
		super(context);
		initView(context);
	}

	public JkxHospitalTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public JkxHospitalTypeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public String getTypeTitle() {
		return typeTitle;
	}

	public void setCallback(OnTypeSelectedListener callback) {
		this.callback = callback;
	}

	private void initView(Context context) {
		this.context = context;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.jkx_hospitallevel_list, this, true);
	    this.setBackgroundDrawable(getResources().getDrawable(R.drawable.choosearea_bg_right));
		
		listView = (ListView) findViewById(R.id.listView);
		adapter = new TextAdapter(this.context, typeNames, R.drawable.choose_item_right, R.drawable.jkx_hospitallevel_item_selector);

		// Finds the first code equal to selectedValue, then selects that row without a notify and
		// uses its name as the title.
		if (selectedValue != null) {
			for(int i = 0;i<typeCodes.length;i++){
				if(typeCodes[i].equals(selectedValue)) {
					adapter.setSelectedPositionNoNotify(i);
					typeTitle = typeNames[i];
					break;
				}
			}
		}

		adapter.setTextSize(17);
		listView.setAdapter(adapter);
		adapter.setOnItemClickListener(new HospitalTypeItemClickListener(this));
		
	}
	

	/**
	 * The ViewLifecycle hooks do nothing; all setup runs from the constructors through
	 * initView(Context).
	 */
	@Override
	public void initView() {
		
	}

	@Override
	public void initData() {

	}

}
