/*
 * Shows a selectable list of hospital levels. Construction inflates the shared list layout, fills
 * a TextAdapter with the seven level names, and preselects the entry whose code equals
 * selectedValue. The adapter's item clicks go to a HospitalLevelItemClickListener that holds this
 * view, and setCallback stores the listener that receives a title and a code.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.obvavik.client.R;
import com.obvavik.client.view.TextAdapter;

public class JkxHospitalLevelView extends RelativeLayout implements ViewLifecycle {
	private Context context;
	private ListView listView;
	private TextAdapter adapter;
	String levelTitle = "医院级别";
	private String selectedValue;
	OnLevelSelectedListener callback;
	
	/**
	 * Parallel to levelCodes: the same index pairs a name with its code, for example "全部" with
	 * "1".
	 */
	String[] levelNames = { "全部", "三级甲等", "三级乙等", "二级甲等", "二级乙等", "一级", "未定级" };
	String[] levelCodes = { "1", "2", "3", "4", "5", "6", "7" };
	
	public interface OnLevelSelectedListener{
		void onSelected(String title,String code);
	}

	public JkxHospitalLevelView(Context context){
		super(context);
		initView(context);
	}

	public JkxHospitalLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public JkxHospitalLevelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public String getLevelTitle() {
		return levelTitle;
	}

	public void setCallback(OnLevelSelectedListener callback) {
		this.callback = callback;
	}

	private void initView(Context context) {
		this.context = context;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.jkx_hospitallevel_list, this, true);
	    this.setBackgroundDrawable(getResources().getDrawable(R.drawable.choosearea_bg_left));

		listView = (ListView) findViewById(R.id.listView);
		adapter = new TextAdapter(this.context, levelNames, R.drawable.choose_item_right, R.drawable.jkx_hospitallevel_item_selector);

		// Finds the first code equal to selectedValue, then selects that row without a notify and
		// uses its name as the title.
		if (selectedValue != null) {
			for(int i = 0;i<levelCodes.length;i++){
				if(levelCodes[i].equals(selectedValue)) {
					adapter.setSelectedPositionNoNotify(i);
					levelTitle = levelNames[i];
					break;
				}
			}
		}

		adapter.setTextSize(17);
		listView.setAdapter(adapter);

		adapter.setOnItemClickListener(new HospitalLevelItemClickListener(this));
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
