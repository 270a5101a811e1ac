package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for MPAndroidChart's BarChart: one slot per x label, with the series' bars side by side
 * in it, an optional grey shadow up to the top, and values above or just inside each bar.
 */
public class BarChart extends BarLineChartBase<BarData> {
	private boolean mDrawBarShadow;
	private boolean mDrawValueAboveBar = true;

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawBarShadow(boolean enabled) {
		mDrawBarShadow = enabled;
	}

	public void setDrawValueAboveBar(boolean enabled) {
		mDrawValueAboveBar = enabled;
	}

	@Override
	protected float xPos(int index) {
		return mContent.left + (index + 0.5f) * mContent.width() / Math.max(1, mData.getXValCount());
	}

	/**
	 * A selected bar gets only the crossing lines drawn by the inherited highlight here, whereas
	 * MPAndroidChart's BarChart shades the selected bar with a translucent rectangle.
	 */
	@Override
	protected void drawData(Canvas canvas) {
		float slot = mContent.width() / Math.max(1, mData.getXValCount());
		int sets = mData.getDataSets().size();
		mPaint.setStyle(Paint.Style.FILL);
		for (int s = 0; s < sets; s++) {
			BarDataSet set = mData.getDataSets().get(s);
			float used = slot * (1 - set.getBarSpace());
			float width = used / sets;
			int count = (int) Math.ceil(set.getYVals().size() * mPhaseX);
			for (int i = 0; i < count; i++) {
				BarEntry e = set.getYVals().get(i);
				float left = xPos(e.getXIndex()) - used / 2 + s * width;
				if (mDrawBarShadow) {
					mPaint.setColor(Color.rgb(215, 215, 215));
					canvas.drawRect(left, mContent.top, left + width, mContent.bottom, mPaint);
				}
				float top = yPos(e.getVal() * mPhaseY), base = yPos(0);
				mPaint.setColor(set.getColor(i));
				canvas.drawRect(left, Math.min(top, base), left + width, Math.max(top, base), mPaint);
				if (valuesVisible() && set.isDrawValuesEnabled()) {
					float y = mDrawValueAboveBar ? top - dp(4) : top + dp(mData.getValueTextSize() + 2);
					drawValue(canvas, e.getVal(), left + width / 2, y);
				}
			}
		}
	}
}
