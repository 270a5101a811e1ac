/*
 * Shows a bottom-style popup where the user picks a value for a sport or food item on a
 * horizontally scrolling ruler and sees the kilocalories for that value. The constructor builds
 * the ruler once, then each touch on the ruler turns the scroll offset into a value at 20 px per
 * unit and recomputes the kcal text through getKcal. Callers should call setProject_type before
 * setPopData, because the type picks both the label suffix and the kcal formula. Delete and
 * confirm buttons are forwarded to PopupWindowListenerCallback, and the caller decides when the
 * popup closes after a confirm.
 */
package com.obvavik.client.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvavik.client.R;
import com.obvavik.client.tool.DateUtils2;

/**
 * 弹出运动选择窗口
 */
public class SportPopupWindow extends PopupWindow implements View.OnClickListener{
	
	/**
	 * The constructor reads this from the default display, and half of it is the width of each
	 * blank spacer at the two ends of the ruler.
	 */
	private int screenWidth;  //屏幕宽度
	private Context context;
	//删除
	private TextView delete;
	//标题
	private TextView title;
	//运动项目图标
	private ImageView iv_img;
	//项目名称
	private TextView project; 
	//运动项目默认值（千卡/小时 或 /100克）
	private TextView defaults; 
	/**
	 * This is parsed from the defaults string in setPopData, and while it is still 0 getKcal
	 * always returns "0".
	 */
	private double defaultValue; 
	//运动项目千卡消耗
	TextView kcal;
	//滚动刻度尺
	HorizontalScrollView ruler;
	//滚动刻度父容器
	private LinearLayout rulerlayout;
	//刻度数字
	TextView number;
	//判断是否是首次打开窗口
	private boolean isFirst = true;
	//刻度尺起始值
	int beginPressure;
	//单位
	private TextView unit;
	/**
	 * Only "1" (per 60 minutes) and "2" (per 100 grams) are handled, and any other value gives an
	 * empty label and a kcal of 0.
	 */
	private String project_type;
	//取消
	private TextView cancel;
	//确认
	private TextView confirm;
	
	/**
	 * While this is null, onClick ignores every button, so even cancel does not dismiss the popup.
	 */
	private PopupWindowListenerCallback popupWindowListener;
	
	
	public SportPopupWindow(Context context) {
		super(context);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.jkx_sport_pop, null);
		//标题
		title = (TextView) view.findViewById(R.id.title);
		project = (TextView) view.findViewById(R.id.project);
		defaults = (TextView) view.findViewById(R.id.defaults);
		kcal = (TextView) view.findViewById(R.id.kcal);
		iv_img = (ImageView) view.findViewById(R.id.iv_img);
		ruler = (HorizontalScrollView) view.findViewById(R.id.birthruler);
		rulerlayout = (LinearLayout) view.findViewById(R.id.ruler_layout);
		number = (TextView) view.findViewById(R.id.number);
		unit = (TextView) view.findViewById(R.id.unit);
		delete = (TextView) view.findViewById(R.id.delete);
		delete.setOnClickListener(this);
		cancel = (TextView) view.findViewById(R.id.cancel);
		confirm = (TextView) view.findViewById(R.id.confirm);
		confirm.setOnClickListener(this);
		cancel.setOnClickListener(this);
		// The number and kcal texts are refreshed on every touch event of the ruler, including
		// moves during a drag.
		ruler.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    int x = event.getAction();
                    // The division is integer division, so with beginPressure 0 a scrollX of 1250
                    // px gives 62, and the ceil call does not change that.
                    int textInt = beginPressure + (int) Math.ceil(ruler.getScrollX()/20);
                    number.setText(String.valueOf(textInt));
                    kcal.setText(getKcal(number.getText().toString()));
                    switch(x){
                            // Action 1 is MotionEvent.ACTION_UP, and a second read is scheduled 1
                            // s after the finger lifts so the shown value matches where a fling
                            // finally stops.
                            case 1:
                                    Handler handler = new Handler();
                                    Runnable r = new Runnable() {
                                            @Override
                                            public void run() {
                                                    int textInt = beginPressure + (int) Math.ceil(ruler.getScrollX()/20);
                                                    number.setText(String.valueOf(textInt));
                                                    kcal.setText(getKcal(number.getText().toString()));
                                            }
                                    };
                                    handler.postDelayed(r, 1000);
                                    break;
                    }
                    // Returning false leaves the event unconsumed, so the HorizontalScrollView
                    // still scrolls and flings by itself.
                    return false;
            }
		});
		
	    WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
	    Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用  
        screenWidth = d.getWidth();//得到窗口的宽度  
        // The ruler has to be built here because its spacer width depends on screenWidth, which is
        // read just above.
        setRuler(screenWidth);
		setContentView(view);
		this.setBackgroundDrawable(new BitmapDrawable());// 点击外面消失
	    this.setTouchable(true);
	    this.setOutsideTouchable(true);
	    this.setFocusable(true);
	    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);  //设置宽度
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);  //设置高度
	}
	
	//获得千卡计算
	final String getKcal(String number){
		// Returns "0" when the value text is empty, when defaultValue is 0, or when no type is
		// set, and otherwise multiplies the value by defaultValue. A non-numeric value throws
		// NumberFormatException from Double.valueOf.
		String kcal = "0";
		if (!TextUtils.isEmpty(number)&& defaultValue!=0) {
			if (TextUtils.isEmpty(project_type)) {
				kcal = "0";
			}else {
				double result = 0;
				switch (project_type) {
				// Type "1" passes value times default together with 60 to DateUtils2.calculate,
				// and type "2" passes it with 100. For example, 30 times 300 gives 9000 for the
				// type "1" branch.
				case "1":
					//时间
					result = DateUtils2.calculate(Double.valueOf(number) * defaultValue,60, 0);
					break;
				case "2":
					//其他
					result = DateUtils2.calculate(Double.valueOf(number) * defaultValue,100, 0);
					break;
				default:
					break;
				}
				// intValue truncates toward zero, so 149.9 becomes "149", and an unmatched type
				// leaves result at 0.
				kcal =  new Double(result).intValue()+"";
			}
		}
		return kcal;
	}
	
	/**
	 * 标题
	 * @param popTitle
	 */
	public void setPopTitle(String popTitle){
		title.setText(popTitle);
	}
	
	/**
	 * 设置项目类型（1：时间；2：其他）
	 */
	public void setProject_type(String project_type) {
		this.project_type = project_type;
	}
	
	/**
	 * 设置窗口数据
	 * @param imgUrl			运动项目图片
	 * @param projectName		运动项目名称
	 * @param defaults			运动项目默认值（千卡/小时）
	 * @param kcal				运动项目卡路里（千卡）
	 * @param number			运动项目刻度区间
	 * @param unit				运动项目单位
	 */
	public void setPopData(String imgUrl,String projectName,String defaults,String kcal,String number,String unit){
		DisplayImageOptions opt = new DisplayImageOptions.Builder()
		.cacheInMemory()//设置下载的图片是否缓存在内存中
		.cacheOnDisc()//设置下载的图片是否缓存在SD卡中
		.showImageForEmptyUri(R.drawable.yundongxuanze_zuqiu)//设置图片Uri为空或是错误的时候显示的图片
		.showStubImage(R.drawable.yundongxuanze_zuqiu)//设置图片在下载期间显示的图片
		.build();//构建完成
		ImageLoader.getInstance().displayImage(imgUrl, iv_img, opt);
		this.project.setText(projectName);
		// Double.valueOf throws NumberFormatException when defaults is not a number, and a
		// NullPointerException when it is null.
		defaultValue = Double.valueOf(defaults);
		// For any type other than "1" or "2", the defaults TextView keeps whatever text it had
		// before.
		if ("1".equals(project_type)) {
			this.defaults.setText(defaults+"千卡/60分钟");
		}else if ("2".equals(project_type)) {
			this.defaults.setText(defaults+"千卡/100克");
		}
		// The kcal shown here is the caller's own value and is not recomputed from number until
		// the ruler is touched.
		this.kcal.setText(kcal);
		this.number.setText(number);
		
		// The scroll is posted 100 ms later, and number must parse as an integer or the Runnable
		// throws.
		new Handler().postDelayed(new Runnable() {
			  public void run() {
				  //滚动刻度尺
			       scrollRuler(Integer.valueOf(number));
			  }
			}, 100);
		this.unit.setText(unit);
	}
	
	/**
	 * 设置窗口数据
	 * @param drable			运动项目图片
	 * @param projectName		运动项目名称
	 * @param defaults			运动项目默认值（千卡/小时）
	 * @param kcal				运动项目卡路里（千卡）
	 * @param number			运动项目刻度区间
	 * @param unit				运动项目单位
	 */
	public void setPopData(int drable,String projectName,String defaults,String kcal,String number,String unit){
		//图片设置，防止图片拉伸，不用src，用background
		iv_img.setBackgroundResource(drable);
		project.setText(projectName);
		//数值
		defaultValue = Double.valueOf(defaults);
		if ("1".equals(project_type)) {
			this.defaults.setText(defaults+"千卡/60分钟");
		}else if ("2".equals(project_type)) {
			this.defaults.setText(defaults+"千卡/100克");
		}
		// This overload behaves like the URL overload, except that the icon is a local drawable
		// set as the background.
		this.kcal.setText(kcal);
		this.number.setText(number);
		new Handler().postDelayed(new Runnable() {
			  public void run() {
				  //滚动刻度尺
			       scrollRuler(Integer.valueOf(number));
			  }
			}, 100);
		this.unit.setText(unit);
	} 
	
	/**
	 * 设置删除文字提示
	 */
	public void deleteDisplay(String deleteTheday){
		// An empty or null text hides the button with INVISIBLE, so it still keeps its space in
		// the layout.
		if (TextUtils.isEmpty(deleteTheday)) {
			delete.setVisibility(View.INVISIBLE);
		}else {
			delete.setVisibility(View.VISIBLE);
			delete.setText(deleteTheday);
		}
		
	}
	
	/**
	 * 设置滚动刻度尺
	 * @param screenWidth 屏幕宽度
	 */
	public void setRuler(int screenWidth){
	    // Only the first call builds the ruler, and later calls do nothing even if they pass a
	    // different width.
	    if(isFirst){
	        this.screenWidth = screenWidth;
	        constructRuler();
	        Handler handler = new Handler();
	        Runnable r = new Runnable() {
	                @Override
	                public void run() {
	                        scroll();
	                }
	        };
	        // After 100 ms the ruler scrolls to the value 100 as its starting position.
	        handler.postDelayed(r, 100);
	        isFirst = false;
	    }
	}
	
	/**
	 * 滚动数字到指定刻度
	 * @param number
	 */
	public void scrollRuler(int number){
		if (ruler!=null) {
			// For example, 45 gives (45 − 0) × 20 = 900 px, and values outside 0 to 999 are
			// clamped by the scroll view's own scroll range.
			int offsetValue = (number-beginPressure)*20;
			ruler.smoothScrollTo(offsetValue, 0);
		}
	}
	
	
	final void scroll(){
	    	// With beginPressure 0, this scrolls to (100 − 0) × 20 = 2000 px.
	    	int offsetValue = (100 - beginPressure)*20;
		ruler.smoothScrollTo(offsetValue, 0);
	}
	
	
	private void constructRuler(){
		View v;
		View tv;
		TextView rulerunit;
     	// The ruler starts at 0, and both scroll helpers subtract this same origin.
     	beginPressure = 0;
     	v = LayoutInflater.from(context).inflate(R.layout.ruler_item, null);
     	v.setLayoutParams(new ViewGroup.LayoutParams(screenWidth/2, ViewGroup.LayoutParams.FILL_PARENT)); 
        rulerlayout.addView(v);
        // The loop adds 100 cells, each 200 px wide and labelled 0, 10, …, 990, so 10 units span
        // 200 px, which matches the 20 px per unit used when reading and setting the scroll.
        for(int x=0;x<100;x++){
            	tv = LayoutInflater.from(context).inflate(R.layout.ruler_unit, null);
            	tv.setLayoutParams(new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.FILL_PARENT)); 
                rulerunit = (TextView)tv.findViewById(R.id.hrulerunit);
                rulerunit.setText(String.valueOf(beginPressure+(x*10)));
                rulerlayout.addView(tv);
        }
        // The half-screen spacer at the end lets the last ticks scroll as far inward as the first
        // ones.
        v = LayoutInflater.from(context).inflate(R.layout.ruler_item, null);
     	v.setLayoutParams(new ViewGroup.LayoutParams(screenWidth/2, ViewGroup.LayoutParams.FILL_PARENT)); 
        rulerlayout.addView(v);
	}

	@Override
	public void onClick(View v) {
		if (popupWindowListener!=null) {
			switch (v.getId()) {
			case R.id.delete:
				popupWindowListener.delete();
				break;
			case R.id.cancel:
				dismiss();
				break;
			case R.id.confirm:
				// Confirm only reports the value and kcal texts, and it does not dismiss the
				// popup, so the listener has to do that.
				if (!TextUtils.isEmpty(number.getText().toString())&&
						!TextUtils.isEmpty(kcal.getText().toString())) {
					popupWindowListener.confirm(number.getText().toString(), kcal.getText().toString());
				}
				break;
			}
		}
	}
	
	/**
	 * The host implements this interface to handle the delete and confirm actions.
	 */
	public interface PopupWindowListenerCallback{
		void delete();
		void confirm(String number,String cost);
	}
	
	public void setPopupWindowListener(PopupWindowListenerCallback popupWindowListener) {
		this.popupWindowListener = popupWindowListener;
	}
	
}
