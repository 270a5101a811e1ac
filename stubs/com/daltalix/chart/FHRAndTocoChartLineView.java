package com.daltalix.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.daltalix.chart.model.MovementPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart SDK's fetal monitor trace: a view that keeps heart rate (FHR) and
 * contraction (TOCO) points and draws them on monitor paper. There are two points a second, each
 * 2 dp wide, so a minute is 240 dp; the view grows to the right as points come. The FHR band runs
 * from 50 to 210 bpm with 110 to 160 shaded; the TOCO band below it, from 0 to 100, can be hidden.
 * FHR points of 0 (no signal) leave a gap. Movement marks are triangles under the FHR band.
 */
public class FHRAndTocoChartLineView extends View {
    private static final int POINTS_PER_MINUTE = 120;
    private static final float POINT_DP = 2;
    private static final int FHR_MIN = 50, FHR_MAX = 210;

    private final List<Integer> fhr = new ArrayList<Integer>();
    private final List<Integer> toco = new ArrayList<Integer>();
    private List<? extends MovementPoint> movements = new ArrayList<MovementPoint>();
    private boolean tocoVisible = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float scale;

    public FHRAndTocoChartLineView(Context context) {
        this(context, null);
    }

    public FHRAndTocoChartLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scale = getResources().getDisplayMetrics().density;
    }

    /** Pixels per dp; a point is 2 dp wide. */
    public float getScale() {
        return scale;
    }

    /** Replaces the points with the given heart rates and contractions. */
    public void setData(List<Integer> fhrPoints, List<Integer> tocoPoints) {
        fhr.clear();
        fhr.addAll(fhrPoints);
        toco.clear();
        toco.addAll(tocoPoints);
        requestLayout();
        invalidate();
    }

    /** Adds one point and scrolls a surrounding HorizontalScrollView to the end. */
    public void addPoint(int fhrValue, int tocoValue) {
        fhr.add(fhrValue);
        toco.add(tocoValue);
        requestLayout();
        invalidate();
        if (getParent() instanceof HorizontalScrollView) {
            final HorizontalScrollView scroll = (HorizontalScrollView) getParent();
            post(new Runnable() {
                @Override
                public void run() {
                    scroll.scrollTo(getWidth(), 0);
                }
            });
        }
    }

    /** Removes all points and movement marks. */
    public void clear() {
        fhr.clear();
        toco.clear();
        movements = new ArrayList<MovementPoint>();
        requestLayout();
        invalidate();
    }

    public void setMovementPoints(List<? extends MovementPoint> points) {
        movements = points;
        invalidate();
    }

    public void setTocoVisible(boolean visible) {
        tocoVisible = visible;
        invalidate();
    }

    float pointWidth() {
        return POINT_DP * scale;
    }

    private float xOf(int index) {
        return getPaddingLeft() + index * pointWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int points = Math.max(fhr.size(), POINTS_PER_MINUTE);
        int width = (int) (getPaddingLeft() + getPaddingRight() + points * pointWidth());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), getDefaultSize((int) (200 * scale), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop(), bottom = getHeight() - getPaddingBottom();
        float fhrBottom = tocoVisible ? top + (bottom - top) * 0.65f : bottom;
        float right = getWidth() - getPaddingRight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(225, 245, 225));
        canvas.drawRect(getPaddingLeft(), fhrY(160, top, fhrBottom), right, fhrY(110, top, fhrBottom), paint);
        paint.setTextSize(9 * scale);
        paint.setStrokeWidth(1);
        for (int v = FHR_MIN; v <= FHR_MAX; v += 10) {
            float y = fhrY(v, top, fhrBottom);
            paint.setColor(v % 30 == 0 ? Color.rgb(240, 160, 160) : Color.rgb(250, 215, 215));
            canvas.drawLine(getPaddingLeft(), y, right, y, paint);
        }
        for (int i = 0; xOf(i) <= right; i += POINTS_PER_MINUTE / 2) {
            paint.setColor(i % POINTS_PER_MINUTE == 0 ? Color.rgb(240, 160, 160) : Color.rgb(250, 215, 215));
            canvas.drawLine(xOf(i), top, xOf(i), bottom, paint);
            if (i % POINTS_PER_MINUTE == 0) {
                paint.setColor(Color.GRAY);
                for (int v = 60; v <= FHR_MAX; v += 30) {
                    canvas.drawText(String.valueOf(v), xOf(i) + 2 * scale, fhrY(v, top, fhrBottom) - 2 * scale, paint);
                }
                canvas.drawText(i / POINTS_PER_MINUTE + "'", xOf(i) + 2 * scale, bottom - 2 * scale, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f * scale);
        paint.setColor(Color.rgb(30, 60, 200));
        drawTrace(canvas, fhr, true, top, fhrBottom);
        if (tocoVisible) {
            paint.setColor(Color.rgb(0, 140, 70));
            drawTrace(canvas, toco, false, fhrBottom, bottom);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(230, 90, 40));
        float size = 5 * scale;
        for (MovementPoint m : movements) {
            int index = pointOf(m.getTime());
            if (index >= 0) {
                Path mark = new Path();
                mark.moveTo(xOf(index), fhrBottom - 2 * size);
                mark.lineTo(xOf(index) - size, fhrBottom);
                mark.lineTo(xOf(index) + size, fhrBottom);
                mark.close();
                canvas.drawPath(mark, paint);
            }
        }
    }

    private float fhrY(float v, float top, float bottom) {
        return bottom - (v - FHR_MIN) / (FHR_MAX - FHR_MIN) * (bottom - top);
    }

    /** Heart rates skip points of 0; contractions run from 0 to 100. */
    private void drawTrace(Canvas canvas, List<Integer> values, boolean heart, float top, float bottom) {
        Path path = new Path();
        boolean drawing = false;
        for (int i = 0; i < values.size(); i++) {
            int v = values.get(i);
            if (heart && v <= 0) {
                drawing = false;
                continue;
            }
            float y = heart ? fhrY(Math.max(FHR_MIN, Math.min(FHR_MAX, v)), top, bottom)
                    : bottom - Math.max(0, Math.min(100, v)) / 100f * (bottom - top);
            if (drawing) {
                path.lineTo(xOf(i), y);
            } else {
                path.moveTo(xOf(i), y);
                drawing = true;
            }
        }
        canvas.drawPath(path, paint);
    }

    /** The point of a "mm:ss" time, or -1 when the text is not such a time. */
    private static int pointOf(String time) {
        String[] parts = time == null ? new String[0] : time.trim().split(":");
        try {
            return parts.length == 2 ? (Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1])) * POINTS_PER_MINUTE / 60 : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
