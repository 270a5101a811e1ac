/*
 * Draws a row of white dashes across a light gray background along the view's top edge, sized to
 * the width of the default display. The width is read once in the constructor, and onDraw draws
 * width/10 dashes, each 5 px long, starting every 10 px.
 */
package com.obvavik.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

//导到手机屏幕宽度的虚线View
public class XulineView extends View{
	
	int width;
	
	public XulineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundColor(Color.LTGRAY);
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
	    width =  wm.getDefaultDisplay().getWidth();//得到窗口的宽度  
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStrokeWidth(5.0f);
        paint.setColor(Color.WHITE);

        // On a 1080 px wide display this draws 108 dashes, the last one from x 1070 to 1075.
        for(int i=0 ;i<width/10;i++){
        	int startX = 5*2*i;
        	int endX = 5*2*i+5;
        	canvas.drawLine(startX, 0, endX, 0, paint);
        }
	}
}
