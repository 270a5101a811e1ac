/*
 * Keeps the chart's data, description, legend and marker view; each draw shows a no-data message,
 * or calls drawChart with the area left after padding, the dp extra offsets and a 20 dp legend
 * band, then draws the legend, the description at bottom right and the marker. Releasing a tap
 * while highlighting is on replaces the selection, and tapping the selected entry again clears it.
 * animateX and animateXY run mPhaseX and mPhaseY from 0 to 1, redrawing on each step.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's Chart: a plain view that keeps its data, a description, a legend
 * and an optional marker view, plays a reveal animation and draws everything with Canvas. A tap
 * selects the nearest entry (a second tap on it clears the selection); subclasses draw the series.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
	protected T mData;
	private String mDescription = "Description";
	private boolean mTouchEnabled = true;
	private final Legend mLegend = new Legend();
	private MarkerView mMarkerView;
	protected Highlight mHighlight;
	/** Share of the entries (x) and of each value (y) drawn; both 1 when no animation runs. */
	protected float mPhaseX = 1f, mPhaseY = 1f;
	private final RectF mExtraOffsets = new RectF();
	protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final float mDensity;

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDensity = getResources().getDisplayMetrics().density;
	}

	public void setData(T data) {
		mData = data;
		mHighlight = null;
		invalidate();
	}

	public void setDescription(String desc) {
		mDescription = desc;
	}

	public void setTouchEnabled(boolean enabled) {
		mTouchEnabled = enabled;
	}

	public void setMarkerView(MarkerView v) {
		mMarkerView = v;
	}

	public Legend getLegend() {
		return mLegend;
	}

	/** Extra room, in dp, kept free around the chart. */
	public void setExtraOffsets(float left, float top, float right, float bottom) {
		mExtraOffsets.set(left, top, right, bottom);
	}

	public void animateX(int durationMillis) {
		animate(durationMillis, true);
	}

	public void animateXY(int durationMillisX, int durationMillisY) {
		animate(durationMillisX, true);
		animate(durationMillisY, false);
	}

	private void animate(int duration, final boolean x) {
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(duration);
		animator.addUpdateListener(a -> {
			if (x) {
				mPhaseX = (Float) a.getAnimatedValue();
			} else {
				mPhaseY = (Float) a.getAnimatedValue();
			}
			invalidate();
		});
		animator.start();
	}

	protected float dp(float value) {
		return value * mDensity;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setTextSize(dp(12));
		if (mData == null || mData.getYValCount() == 0) {
			mPaint.setColor(Color.rgb(247, 189, 51));
			mPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
			return;
		}
		boolean legendTop = mLegend.getPosition() == Legend.LegendPosition.ABOVE_CHART_RIGHT;
		float legendHeight = mLegend.isEnabled() ? dp(20) : 0;
		RectF area = new RectF(getPaddingLeft() + dp(mExtraOffsets.left),
				getPaddingTop() + dp(mExtraOffsets.top) + (legendTop ? legendHeight : 0),
				getWidth() - getPaddingRight() - dp(mExtraOffsets.right),
				getHeight() - getPaddingBottom() - dp(mExtraOffsets.bottom) - (legendTop ? 0 : legendHeight));
		drawChart(canvas, area);
		if (mLegend.isEnabled()) {
			drawLegend(canvas, legendTop ? area.top - legendHeight / 2 : area.bottom + legendHeight / 2, legendTop);
		}
		if (mDescription != null && mDescription.length() > 0) {
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(Color.BLACK);
			mPaint.setTextSize(dp(9));
			mPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(mDescription, getWidth() - getPaddingRight() - dp(10), getHeight() - getPaddingBottom() - dp(10), mPaint);
		}
		float[] pos = mHighlight != null && mMarkerView != null ? getMarkerPosition(mHighlight) : null;
		Entry e = mHighlight != null ? getEntry(mHighlight) : null;
		if (pos != null && e != null) {
			mMarkerView.refreshContent(e, mHighlight);
			mMarkerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			mMarkerView.layout(0, 0, mMarkerView.getMeasuredWidth(), mMarkerView.getMeasuredHeight());
			canvas.save();
			canvas.translate(pos[0] + mMarkerView.getXOffset(pos[0]), pos[1] + mMarkerView.getYOffset(pos[1]));
			mMarkerView.draw(canvas);
			canvas.restore();
		}
	}

	/** Draws the series inside area, the view less its padding, extra offsets and legend. */
	protected abstract void drawChart(Canvas canvas, RectF area);

	/** The selection for a tap at (x, y), or null when nothing is there. */
	protected abstract Highlight getHighlightByTouchPoint(float x, float y);

	/** Where the marker's bottom centre goes for a selection, or null for no marker. */
	protected float[] getMarkerPosition(Highlight h) {
		return null;
	}

	protected Entry getEntry(Highlight h) {
		DataSet<? extends Entry> set = mData.getDataSets().get(h.getDataSetIndex());
		return set.getEntryForXIndex(h.getXIndex());
	}

	/** One legend item per series: its label and first colour. */
	protected void collectLegend(List<String> labels, List<Integer> colors) {
		for (DataSet<? extends Entry> set : mData.getDataSets()) {
			labels.add(set.getLabel());
			colors.add(set.getColor());
		}
	}

	private void drawLegend(Canvas canvas, float centerY, boolean alignRight) {
		List<String> labels = new ArrayList<String>();
		List<Integer> colors = new ArrayList<Integer>();
		collectLegend(labels, colors);
		mPaint.setTextSize(dp(10));
		mPaint.setTextAlign(Paint.Align.LEFT);
		float form = dp(8), gap = dp(4), total = 0;
		for (String label : labels) {
			total += form + gap + mPaint.measureText(label == null ? "" : label) + 3 * gap;
		}
		float x = alignRight ? getWidth() - getPaddingRight() - total : getPaddingLeft() + gap;
		for (int i = 0; i < labels.size(); i++) {
			mPaint.setColor(colors.get(i));
			if (mLegend.getForm() == Legend.LegendForm.LINE) {
				mPaint.setStrokeWidth(dp(3));
				canvas.drawLine(x, centerY, x + form, centerY, mPaint);
			} else {
				canvas.drawRect(x, centerY - form / 2, x + form, centerY + form / 2, mPaint);
			}
			x += form + gap;
			String label = labels.get(i) == null ? "" : labels.get(i);
			mPaint.setColor(Color.BLACK);
			canvas.drawText(label, x, centerY + mPaint.getTextSize() / 3, mPaint);
			x += mPaint.measureText(label) + 3 * gap;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mTouchEnabled || mData == null) {
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP && mData.isHighlightEnabled()) {
			Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
			boolean same = h != null && mHighlight != null && h.getXIndex() == mHighlight.getXIndex()
					&& h.getDataSetIndex() == mHighlight.getDataSetIndex();
			mHighlight = same ? null : h;
			invalidate();
		}
		return true;
	}
}
