package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarLineChartBase: a chart with an x axis of labels and value axes
 * left and right, drawn over the whole data. This stand-in neither drags nor zooms, so those
 * settings change nothing. Values are written only while there are fewer entries than the maximum
 * visible value count.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
	private boolean mDrawGridBackground = true;
	private int mMaxVisibleCount = 100;
	private final XAxis mXAxis = new XAxis();
	private final YAxis mAxisLeft = new YAxis();
	private final YAxis mAxisRight = new YAxis();
	/** Where the series are drawn, set on each draw. */
	protected final RectF mContent = new RectF();
	private float mYMin, mYMax, mYStep;

	public BarLineChartBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing in this stub, unlike MPAndroidChart, where it turns dragging the chart content
	 * by touch on or off; here the whole data is always drawn.
	 */
	public void setDragEnabled(boolean enabled) {
	}

	/**
	 * Ignored in this stub; in MPAndroidChart it turns scaling the chart by touch gestures on or
	 * off.
	 */
	public void setScaleEnabled(boolean enabled) {
	}

	/**
	 * Ignored in this stub; in MPAndroidChart it makes a pinch gesture scale both axes together.
	 */
	public void setPinchZoom(boolean enabled) {
	}

	/**
	 * Ignored in this stub; in MPAndroidChart it turns zooming in by double-tap on or off.
	 */
	public void setDoubleTapToZoomEnabled(boolean enabled) {
	}

	public void setDrawGridBackground(boolean enabled) {
		mDrawGridBackground = enabled;
	}

	public void setMaxVisibleValueCount(int count) {
		mMaxVisibleCount = count;
	}

	public XAxis getXAxis() {
		return mXAxis;
	}

	public YAxis getAxisLeft() {
		return mAxisLeft;
	}

	public YAxis getAxisRight() {
		return mAxisRight;
	}

	/** Centre of x slot index; the first and last labels sit on the edges. */
	protected float xPos(int index) {
		int n = mData.getXValCount();
		return n <= 1 ? mContent.centerX() : mContent.left + index * mContent.width() / (n - 1);
	}

	protected float yPos(float value) {
		return mContent.bottom - (value - mYMin) / (mYMax - mYMin) * mContent.height();
	}

	protected boolean valuesVisible() {
		return mData.getYValCount() < mMaxVisibleCount;
	}

	/** Draws the series inside mContent. */
	protected abstract void drawData(Canvas canvas);

	@Override
	protected void drawChart(Canvas canvas, RectF area) {
		computeYRange();
		mPaint.setTextSize(dp(10));
		DecimalFormat format = new DecimalFormat(mYStep >= 1 ? "0" : "0.0#");
		float labelWidth = mPaint.measureText(format.format(Math.abs(mYMax) > Math.abs(mYMin) ? mYMax : mYMin)) + dp(8);
		float labelHeight = mPaint.getTextSize() + dp(6);
		mContent.set(area.left, area.top + dp(10), area.right - dp(10), area.bottom);
		if (mAxisLeft.isEnabled()) {
			mContent.left += labelWidth;
		}
		if (mAxisRight.isEnabled()) {
			mContent.right -= labelWidth - dp(10);
		}
		boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
		if (mXAxis.isEnabled()) {
			if (xBottom) {
				mContent.bottom -= labelHeight;
			} else {
				mContent.top += labelHeight;
			}
		}
		if (mDrawGridBackground) {
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(Color.rgb(240, 240, 240));
			canvas.drawRect(mContent, mPaint);
		}
		for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
			if (!axis.isEnabled()) {
				continue;
			}
			boolean left = axis == mAxisLeft;
			for (float v = mYMin; v <= mYMax + mYStep / 1000; v += mYStep) {
				float y = yPos(v);
				if (axis.isDrawGridLinesEnabled()) {
					gridPaint();
					canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
				}
				labelPaint(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
				canvas.drawText(format.format(v), left ? mContent.left - dp(4) : mContent.right + dp(4), y + mPaint.getTextSize() / 3, mPaint);
			}
			if (axis.isDrawAxisLineEnabled()) {
				float x = left ? mContent.left : mContent.right;
				axisPaint(axis);
				canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
			}
		}
		if (mXAxis.isEnabled()) {
			drawXAxis(canvas, xBottom);
		}
		drawData(canvas);
		drawHighlight(canvas);
	}

	private void drawXAxis(Canvas canvas, boolean bottom) {
		List<String> labels = mData.getXVals();
		labelPaint(Paint.Align.CENTER);
		float widest = 0;
		for (String s : labels) {
			widest = Math.max(widest, mPaint.measureText(s));
		}
		float slot = labels.size() > 1 ? Math.abs(xPos(1) - xPos(0)) : mContent.width();
		int skip = Math.max(1, (int) Math.ceil((widest + mXAxis.getSpaceBetweenLabels() * mPaint.measureText("h")) / slot));
		float y = bottom ? mContent.bottom + mPaint.getTextSize() + dp(2) : mContent.top - dp(4);
		for (int i = 0; i < labels.size(); i += skip) {
			float x = xPos(i);
			if (mXAxis.isDrawGridLinesEnabled()) {
				gridPaint();
				canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
			}
			labelPaint(Paint.Align.CENTER);
			canvas.drawText(labels.get(i), x, y, mPaint);
		}
		if (mXAxis.isDrawAxisLineEnabled()) {
			axisPaint(mXAxis);
			float ly = bottom ? mContent.bottom : mContent.top;
			canvas.drawLine(mContent.left, ly, mContent.right, ly, mPaint);
		}
	}

	private void gridPaint() {
		mPaint.setColor(Color.LTGRAY);
		mPaint.setStrokeWidth(dp(1));
	}

	private void labelPaint(Paint.Align align) {
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.BLACK);
		mPaint.setTextSize(dp(10));
		mPaint.setTextAlign(align);
	}

	private void axisPaint(AxisBase axis) {
		mPaint.setColor(axis.getAxisLineColor());
		mPaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
	}

	/**
	 * The value range runs from zero (or the lowest value, if negative) to the highest value.
	 * Unless the left axis forces its label count, the step is rounded to 1, 2 or 5 times a power
	 * of ten and the range widened to whole steps.
	 */
	private void computeYRange() {
		float min = 0, max = 0;
		for (DataSet<? extends Entry> set : mData.getDataSets()) {
			for (Entry e : set.getYVals()) {
				min = Math.min(min, e.getVal());
				max = Math.max(max, e.getVal());
			}
		}
		if (max == min) {
			max = min + 1;
		}
		int count = mAxisLeft.getLabelCount();
		mYStep = (max - min) / (count - 1);
		if (!mAxisLeft.isForceLabelsEnabled()) {
			double magnitude = Math.pow(10, Math.floor(Math.log10(mYStep)));
			double r = mYStep / magnitude;
			mYStep = (float) ((r <= 1 ? 1 : r <= 2 ? 2 : r <= 5 ? 5 : 10) * magnitude);
			min = (float) Math.floor(min / mYStep) * mYStep;
			max = (float) Math.ceil(max / mYStep) * mYStep;
		}
		mYMin = min;
		mYMax = max;
	}

	@Override
	protected Highlight getHighlightByTouchPoint(float x, float y) {
		int n = mData.getXValCount();
		int index = 0;
		for (int i = 1; i < n; i++) {
			if (Math.abs(xPos(i) - x) < Math.abs(xPos(index) - x)) {
				index = i;
			}
		}
		Highlight best = null;
		float bestDistance = Float.MAX_VALUE;
		for (int s = 0; s < mData.getDataSets().size(); s++) {
			Entry e = mData.getDataSets().get(s).getEntryForXIndex(index);
			if (e != null && Math.abs(yPos(e.getVal()) - y) < bestDistance) {
				bestDistance = Math.abs(yPos(e.getVal()) - y);
				best = new Highlight(index, s);
			}
		}
		return best;
	}

	@Override
	protected float[] getMarkerPosition(Highlight h) {
		Entry e = getEntry(h);
		return e == null ? null : new float[]{xPos(h.getXIndex()), yPos(e.getVal() * mPhaseY)};
	}

	/** A vertical line through the selected entry, and a horizontal one unless its line set turned that off. */
	private void drawHighlight(Canvas canvas) {
		if (mHighlight == null) {
			return;
		}
		Entry e = getEntry(mHighlight);
		if (e == null) {
			return;
		}
		DataSet<? extends Entry> set = mData.getDataSets().get(mHighlight.getDataSetIndex());
		float x = xPos(e.getXIndex()), y = yPos(e.getVal() * mPhaseY);
		mPaint.setColor(Color.rgb(255, 187, 115));
		mPaint.setStrokeWidth(dp(1));
		canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
		if (!(set instanceof LineDataSet) || ((LineDataSet) set).isHorizontalHighlightIndicatorEnabled()) {
			canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
		}
	}

	/** Writes value above (x, y) in the data's value colour and size. */
	protected void drawValue(Canvas canvas, float value, float x, float y) {
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(mData.getValueTextColor());
		mPaint.setTextSize(dp(mData.getValueTextSize()));
		mPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(mData.formatValue(value), x, y, mPaint);
	}
}
