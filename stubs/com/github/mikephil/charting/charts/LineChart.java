/*
 * Draws each line series from its first ceil(size × mPhaseX) entries, with values scaled by
 * mPhaseY, as a straight or cubic path plus an optional fill down to the content bottom, circles
 * and value labels.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineChart: draws each series as a straight or cubic line, with
 * its optional fill, circles and values.
 */
public class LineChart extends BarLineChartBase<LineData> {
	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawData(Canvas canvas) {
		for (LineDataSet set : mData.getDataSets()) {
			List<Entry> entries = set.getYVals();
			int count = (int) Math.ceil(entries.size() * mPhaseX);
			if (count == 0) {
				continue;
			}
			float[] xs = new float[count], ys = new float[count];
			for (int i = 0; i < count; i++) {
				xs[i] = xPos(entries.get(i).getXIndex());
				ys[i] = yPos(entries.get(i).getVal() * mPhaseY);
			}
			Path line = new Path();
			line.moveTo(xs[0], ys[0]);
			float k = set.getCubicIntensity();
			for (int i = 1; i < count; i++) {
				if (set.isDrawCubicEnabled()) {
					int pp = Math.max(0, i - 2), n = Math.min(count - 1, i + 1);
					line.cubicTo(xs[i - 1] + (xs[i] - xs[pp]) * k, ys[i - 1] + (ys[i] - ys[pp]) * k,
							xs[i] - (xs[n] - xs[i - 1]) * k, ys[i] - (ys[n] - ys[i - 1]) * k, xs[i], ys[i]);
				} else {
					line.lineTo(xs[i], ys[i]);
				}
			}
			if (set.isDrawFilledEnabled()) {
				Path fill = new Path(line);
				fill.lineTo(xs[count - 1], mContent.bottom);
				fill.lineTo(xs[0], mContent.bottom);
				fill.close();
				mPaint.setStyle(Paint.Style.FILL);
				mPaint.setColor(set.getFillColor());
				mPaint.setAlpha(85);
				canvas.drawPath(fill, mPaint);
			}
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(dp(1));
			mPaint.setColor(set.getColor());
			canvas.drawPath(line, mPaint);
			mPaint.setStyle(Paint.Style.FILL);
			for (int i = 0; i < count; i++) {
				if (set.isDrawCirclesEnabled()) {
					mPaint.setColor(set.getColor(i));
					canvas.drawCircle(xs[i], ys[i], dp(4), mPaint);
				}
				if (valuesVisible() && set.isDrawValuesEnabled()) {
					drawValue(canvas, entries.get(i).getVal(), xs[i], ys[i] - dp(6));
				}
			}
		}
	}
}
