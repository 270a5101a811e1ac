package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieChart: slices clockwise from the top, a white hole in the middle
 * ringed by a half-transparent circle, each slice's value (as a share of the total when percent
 * values are on) and optionally its name. A selected slice moves out by the set's selection shift.
 */
public class PieChart extends Chart<PieData> {
	private float mHoleRadius = 50f, mTransparentCircleRadius = 55f;
	private boolean mUsePercentValues, mDrawSliceText = true;
	private float mCenterX, mCenterY, mRadius;

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Hole radius in percent of the pie's radius. */
	public void setHoleRadius(float percent) {
		mHoleRadius = percent;
	}

	/** Radius of the half-transparent circle around the hole, in percent of the pie's radius. */
	public void setTransparentCircleRadius(float percent) {
		mTransparentCircleRadius = percent;
	}

	/** No centre text is drawn, so its size changes nothing. */
	public void setCenterTextSize(float size) {
	}

	public void setUsePercentValues(boolean enabled) {
		mUsePercentValues = enabled;
	}

	public void setDrawSliceText(boolean enabled) {
		mDrawSliceText = enabled;
	}

	private float total(List<Entry> entries) {
		float sum = 0;
		for (Entry e : entries) {
			sum += e.getVal();
		}
		return sum;
	}

	@Override
	protected void drawChart(Canvas canvas, RectF area) {
		PieDataSet set = mData.getDataSet();
		List<Entry> entries = set.getYVals();
		float total = total(entries);
		if (total <= 0) {
			return;
		}
		float shift = dp(set.getSelectionShift());
		mCenterX = area.centerX();
		mCenterY = area.centerY();
		mRadius = Math.max(0, Math.min(area.width(), area.height()) / 2 - shift);
		float angle = 270f;
		mPaint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < entries.size(); i++) {
			Entry e = entries.get(i);
			float sweep = e.getVal() / total * 360f * mPhaseY;
			double mid = Math.toRadians(angle + sweep / 2);
			boolean selected = mHighlight != null && mHighlight.getXIndex() == e.getXIndex();
			float dx = selected ? (float) Math.cos(mid) * shift : 0, dy = selected ? (float) Math.sin(mid) * shift : 0;
			RectF oval = new RectF(mCenterX - mRadius + dx, mCenterY - mRadius + dy, mCenterX + mRadius + dx, mCenterY + mRadius + dy);
			mPaint.setColor(set.getColor(i));
			canvas.drawArc(oval, angle + set.getSliceSpace() / 2, Math.max(0, sweep - set.getSliceSpace()), true, mPaint);
			angle += sweep;
		}
		mPaint.setColor(Color.WHITE);
		mPaint.setAlpha(100);
		canvas.drawCircle(mCenterX, mCenterY, mRadius * mTransparentCircleRadius / 100, mPaint);
		mPaint.setAlpha(255);
		canvas.drawCircle(mCenterX, mCenterY, mRadius * mHoleRadius / 100, mPaint);
		float textRadius = mRadius * (1 + mHoleRadius / 100) / 2;
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(dp(mData.getValueTextSize()));
		angle = 270f;
		for (int i = 0; i < entries.size(); i++) {
			Entry e = entries.get(i);
			float sweep = e.getVal() / total * 360f * mPhaseY;
			double mid = Math.toRadians(angle + sweep / 2);
			float x = mCenterX + (float) Math.cos(mid) * textRadius, y = mCenterY + (float) Math.sin(mid) * textRadius;
			mPaint.setColor(mData.getValueTextColor());
			canvas.drawText(mData.formatValue(mUsePercentValues ? e.getVal() / total * 100f : e.getVal()), x, y, mPaint);
			List<String> names = mData.getXVals();
			if (mDrawSliceText && e.getXIndex() < names.size()) {
				canvas.drawText(names.get(e.getXIndex()), x, y + mPaint.getTextSize() + dp(2), mPaint);
			}
			angle += sweep;
		}
	}

	/** The slice under (x, y), found from its angle clockwise from the top. */
	@Override
	protected Highlight getHighlightByTouchPoint(float x, float y) {
		float dx = x - mCenterX, dy = y - mCenterY;
		if (Math.hypot(dx, dy) > mRadius) {
			return null;
		}
		List<Entry> entries = mData.getDataSet().getYVals();
		float total = total(entries);
		float angle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360);
		float start = 0;
		for (Entry e : entries) {
			start += e.getVal() / total * 360f;
			if (angle < start) {
				return new Highlight(e.getXIndex(), 0);
			}
		}
		return null;
	}

	/** One legend item per slice: its name and colour. */
	@Override
	protected void collectLegend(List<String> labels, List<Integer> colors) {
		PieDataSet set = mData.getDataSet();
		for (int i = 0; i < set.getYVals().size(); i++) {
			int x = set.getYVals().get(i).getXIndex();
			labels.add(x < mData.getXVals().size() ? mData.getXVals().get(x) : "");
			colors.add(set.getColor(i));
		}
	}
}
