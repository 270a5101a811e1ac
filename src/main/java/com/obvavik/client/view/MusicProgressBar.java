/*
 * Draws a circular dial with two draggable thumbs whose values are read as minutes (getTimeText
 * prints them as HH:mm), with the span between them shown as hours and minutes in the centre and a
 * date-and-time bubble beside each thumb. onSizeChanged sets the centre, radius and touch band
 * that drawing and touch handling share. onTouchEvent uses isTouchArc to pick the thumb near a
 * press, then updateArc turns the touch angle into that thumb's value and invalidates. During
 * onDraw, DrawTimeBubbles derives each thumb's date label from the caller-set date strings and
 * stores it in ThumbStr and ThumbTwoStr, so getProgressStr and getProgressTwoStr reflect the most
 * recent draw. ChartUtil maps an angle to a point on the ring.
 */
package com.obvavik.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obvavik.client.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Every angle here is derived as value * 360 / max in integer arithmetic, so the thumbs move in
 * whole-degree steps; with max 1440, one degree is four units.
 */
public class MusicProgressBar extends View {

	// 圆心坐标  
	private int centerX;  
	private int centerY;

	// 半径  
	private int radius;  

	// 绘制时起始点的角度  
	private static final int START_ANGLE_POINT = 270;
	//圆环的颜色  
        private int roundColor;  
	//圆环进度的颜色  
        private int roundProgressColor;  
	//中间进度百分比的字符串的颜色  
        private int textColor;
	//中间进度百分比的字符串的字体  
        private float textSize;
	//圆环的宽度  
        private float roundWidth;
	//最大进度  
        private int max;
	// 当前进度  
	private int progress = 1350;
	/**
	 * Value of the second thumb, in the same units as progress. A progressTwo below progress is
	 * read as a span that wraps past 24*60: the defaults 1350 and 420 give 510 minutes.
	 */
	private int progressTwo = 420;
	/**
	 * Lets DrawTimeBubbles set dataFlag only on the first draw that sees equal dates. Nothing here
	 * resets it.
	 */
	private int drawTimes = 0;
	/**
	 * Date strings set by callers and parsed as yyyy-MM-dd in DrawTimeBubbles; while either thumb
	 * string is null, both labels are derived from recordStr alone.
	 */
	private String progressStr = null;
	private String progressTwoStr = null;
	private String recordStr = null;
	/**
	 * Date labels recomputed by DrawTimeBubbles on each draw and returned, together with the thumb
	 * time, by getProgressStr and getProgressTwoStr.
	 */
	private String ThumbStr = "";
	private String ThumbTwoStr = "";
	/**
	 * dataFlag chooses which derived date both thumbs show while progress <= progressTwo.
	 * dataFlagAlert records that the previous draw was in that state, so dataFlag flips only once
	 * when the thumbs move into progress > progressTwo.
	 */
	private boolean dataFlag = false;
	private boolean dataFlagAlert = false;
	/**
	 * One shared parser and formatter for every date string handled in DrawTimeBubbles.
	 */
	SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy-MM-dd");
	//进度结点的字符串字体的大小
        private float	mThumbTextSize;
	/**
	 * Text origin and bubble-bitmap origin for the first thumb's label. They start at 0, and
	 * DrawTimeBubbles draws the bubble only once one of the bubble coordinates is non-zero.
	 */
	private float	mThumbDstX;
        private float	mThumbDstY;
        private float	mThumbDstBGX;
        private float	mThumbDstBGY;
        /**
         * Field initializers run after View's constructor, so getResources() is usable here.
         * DrawTimeBubbles later swaps this bitmap for the left- or right-pointing bubble.
         */
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sleep_night_bubble_left);
	/**
	 * Same text and bubble origins for the second thumb's label, under the same non-zero rule.
	 */
	private float	mThumbTwoDstX;
        private float	mThumbTwoDstY;
        private float	mThumbTwoDstBGX;
        private float	mThumbTwoDstBGY;
       	/**
       	 * Replaced in DrawTimeBubbles with the left- or right-pointing daytime bubble, according
       	 * to the quadrant of progressTwo.
       	 */
       	Bitmap bitmapTwo = BitmapFactory.decodeResource(getResources(), R.drawable.sleep_daytime_bubble_left);
	// 进度结点  
	private Drawable mThumb;
	/**
	 * Last touch point on the first thumb, written by isTouchArc and ACTION_MOVE and read by
	 * DrawTimeText for label placement.
	 */
	private int mThumbX;
	private int mThumbY;
	// 按下进度结点  
	private Drawable mThumbPress;
	// 进度结点二
	private Drawable mThumbTwo;
	/**
	 * Last touch point on the second thumb, written and read the same way as the first thumb's.
	 */
	private int mThumbTwoX;
	private int mThumbTwoY;
	// 按下进度结点二 
	private Drawable mThumbPressTwo;
	// 按下进度结点  
	private boolean downOnArc = false;
	// 第一个弧线还是第二个弧线 
	private boolean firstCircleProgress = false;
	// 上下左右外圈距离  
	private int paddingOuterThumb;
	// 能够滑动的半径差值  
	private int maxValidateTouchArcRadius;
	/**
	 * A press counts only when its distance from the centre lies between these bounds, which
	 * onSizeChanged sets to radius ± 1.5 × paddingOuterThumb.
	 */
	private int minValidateTouchArcRadius;
	//小圆点的半径
        private float pointRadius;
	//小圆点的宽度
        private float pointWidth;

	/**
	 * One Paint reused by every drawing step. Each step sets its own colour, style, stroke width
	 * and text size, so the setter calls made just before each draw decide its look.
	 */
	private Paint paint = new Paint();

	/**
	 * With no attributes, every styled value falls back to the defaults given in the
	 * three-argument constructor.
	 */
	public MusicProgressBar(Context context) {  
		this(context, null);  
	}  

	public MusicProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);  
	}  

	/**
	 * Attributes are read by index, so indices 0–9 must match the order declared in
	 * R.styleable.MusicProgressBar; index 7 is not read here.
	 */
	public MusicProgressBar(Context context, AttributeSet attrs, int defStyle) {  
		super(context, attrs, defStyle);

	/**
	 * 获取自定义属性和默认值 
	 */
		TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.MusicProgressBar);  
		roundColor = attr.getColor(0, 0xFFFF0000);  
		roundProgressColor = attr.getColor(1, 0xFF00FF00);  
		roundWidth = attr.getDimension(2, 3);  
		textColor = attr.getColor(3, 0xFF00FF00);  
		textSize = attr.getDimension(5, 15);  
		mThumbTextSize = attr.getDimension(4, 15);

		max = attr.getInteger(6, 100);  
		//小圆点半径
                pointRadius = attr.getDimension(8, 3);
		//小圆点宽度
                pointWidth = attr.getDimension(9, 2);
		attr.recycle();  

		// 初始化进度结点  
		mThumb = getResources().getDrawable(R.drawable.sm_xx);  
		int halfWidth = mThumb.getIntrinsicHeight() / 2;
		int halfHight = mThumb.getIntrinsicWidth() / 2;
		// halfWidth holds half the intrinsic height and halfHight half the width, so the bounds
		// are (-w/2, -h/2, w/2, h/2). This centres each drawable on the origin, so translating the
		// canvas to a ring point centres the thumb there.
		mThumb.setBounds(-halfHight, -halfWidth, halfHight, halfWidth);  
		mThumbPress = getResources().getDrawable(R.drawable.sm_xx);  
		halfWidth = mThumbPress.getIntrinsicHeight() / 2;  
		halfHight = mThumbPress.getIntrinsicWidth() / 2;  
		mThumbPress.setBounds(-halfHight, -halfWidth, halfHight, halfWidth);  
		// Half the pressed first thumb's height. onSizeChanged subtracts it from the radius and
		// widens the touch band by 1.5 times it.
		paddingOuterThumb = halfWidth;
		//第二个结点
                mThumbTwo = getResources().getDrawable(R.drawable.sm_qc);
		halfWidth = mThumbTwo.getIntrinsicHeight() / 2;
		halfHight = mThumbTwo.getIntrinsicWidth() / 2;
		mThumbTwo.setBounds(-halfHight, -halfWidth, halfHight, halfWidth);
		mThumbPressTwo = getResources().getDrawable(R.drawable.sm_qc);
		halfWidth = mThumbPressTwo.getIntrinsicHeight() / 2;
		halfHight = mThumbPressTwo.getIntrinsicWidth() / 2;
		mThumbPressTwo.setBounds(-halfHight, -halfWidth, halfHight, halfWidth);

	} 

	/**
	 * <p>
	 * 获取入睡的夜间时间 </p>
	 * 
	 * @MethodName: getSleepTime 
	 * @return
	 */
	private String getSleepTime() {  
		String hour;  
		// Span from progress to progressTwo as zero-padded HH:mm, wrapping past 24*60 when
		// progress is larger: 1350 to 420 gives 420 - 1350 + 1440 = 510, printed 08:30.
		if (progress <= progressTwo)
		{ hour  = (progressTwo - progress) / 60 < 10 ? "0" + (progressTwo - progress) / 60 : (progressTwo - progress) / 60 + "";  
			String min  = (progressTwo - progress) % 60 < 10 ? "0" + (progressTwo - progress) % 60 : (progressTwo - progress) % 60 + ""; 
			hour += ":" + min; 
		} else {
			hour  = (progressTwo - progress + 24 * 60) / 60 < 10 ? "0" + (progressTwo - progress + 24 * 60) / 60 : (progressTwo - progress + 24 * 60) / 60 + ""; 
			String min  = (progressTwo - progress + 24 * 60) % 60 < 10 ? "0" + (progressTwo - progress + 24 * 60) % 60 : (progressTwo - progress + 24 * 60) % 60 + "";
			hour += ":" + min;
		} 
		return hour;
	} 

	/**
	 * <p>
	 * 获取睡眠时长（分钟） </p>
	 * 
	 * @MethodName: getSleepTimeInt 
	 * @return int
	 */
	public int getSleepTimeInt() {
		int time = 0;
		// Same wrap rule as getSleepTime, returned as minutes; equal values give 0, not a full
		// day.
		if (progress <= progressTwo) {
			time = progressTwo - progress;
		} else {
			time = progressTwo - progress + 24 * 60;
		} return time;
	}

	/**
	 * Drawing order: background image, full ring, centre duration text, date bubbles, arc between
	 * the thumbs, then both thumbs on top. The two branches differ only in which colour goes to
	 * the full ring and which to the arc.
	 */
	@Override 
	public void onDraw(Canvas canvas) {
		/**
		 * 画最外层的大圆弧 
		 */
		if (progress <= progressTwo) {
			// The background image is decoded from resources on every draw and centred in the
			// view.
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sm_sjy); canvas.drawBitmap(bitmap, (getWidth() - bitmap.getWidth()) / 2, (getHeight() - bitmap.getHeight()) / 2, paint);
			paint.setColor(roundColor);
			// 设置圆环的颜色 
			paint.setStyle(Paint.Style.STROKE);
			// 设置空心 
			paint.setStrokeWidth(roundWidth);
			// 设置圆环的宽度 
			paint.setAntiAlias(true);
			// 消除锯齿 
			canvas.drawCircle(centerX, centerY, radius, paint);
			// 画出圆环 

			// 画进度条文字 
			paint.setStrokeWidth(0);
			paint.setColor(textColor);
			paint.setTextSize(mThumbTextSize);
			// 设置percent的颜色 
			paint.setColor(Color.parseColor("#50c3f6"));
			getTimeText(progress);
			float mThumbText = paint.measureText("睡眠时间");
			// The label sits half a textSize above the centre, and the numbers sit one textSize
			// below it.
			canvas.drawText("睡眠时间", (float) (centerX - mThumbText / 2), (float) (centerY - textSize / 2), paint);
			paint.setTextSize(textSize);
			// Hours and minutes come from splitting getSleepTime at the colon. hourWidth, twice
			// the width of the hour digits, spaces the hours, hour unit, minutes and minute unit
			// around centerX.
			float hourWidth = paint.measureText(getSleepTime().split(":")[0]) * 2;
			canvas.drawText(getSleepTime().split(":")[0], (float) (centerX - (mThumbText + hourWidth) / 2), (float) (centerY + textSize + 0), paint);
			paint.setTextSize(mThumbTextSize);
			canvas.drawText("小时", (float) (centerX - (mThumbText + hourWidth) / 2) + hourWidth / 2, (float) (centerY + textSize + 0), paint);
			paint.setTextSize(textSize);
			canvas.drawText(getSleepTime().split(":")[1], (float) centerX, (float) (centerY + textSize + 0), paint);
			paint.setTextSize(mThumbTextSize);
			canvas.drawText("分钟", hourWidth / 2 + centerX, (float) (centerY + textSize + 0), paint);
			DrawTimeBubbles(canvas);

			// The arc starts at the first thumb's angle (270 is 12 o'clock on the canvas, with
			// angles growing clockwise) and sweeps by the difference of the scaled values. With
			// max 1440, progress 420 and progressTwo 1350, it starts at 270 + 105 and sweeps 337 -
			// 105 = 232 degrees.
			paint.setStrokeWidth(roundWidth);
			// 设置圆环的宽度 
			paint.setColor(roundProgressColor);
			// 设置圆弧的颜色 
			RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
			// 用于定义的圆弧的形状和大小的界限 
			paint.setStyle(Paint.Style.STROKE);
			// 根据进度画圆弧 
			canvas.drawArc(oval, START_ANGLE_POINT + progress * 360 / max, progressTwo * 360 / max - progress * 360 / max, false, paint);
		} else {
			// Here progress is past progressTwo, so the sweep computed below is negative. The full
			// ring takes roundProgressColor and the arc takes roundColor, the reverse of the first
			// branch.
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sm_sjy); canvas.drawBitmap(bitmap, (getWidth() - bitmap.getWidth()) / 2, (getHeight() - bitmap.getHeight()) / 2, paint);
			paint.setColor(roundProgressColor);
			// 设置圆环的颜色 
			paint.setStyle(Paint.Style.STROKE);
			// 设置空心 
			paint.setStrokeWidth(roundWidth);
			// 设置圆环的宽度 
			paint.setAntiAlias(true);
			// 消除锯齿 
			canvas.drawCircle(centerX, centerY, radius, paint);
			// 画出圆环 

			// 画进度条文字 
			paint.setStrokeWidth(0);
			paint.setColor(textColor);
			paint.setTextSize(mThumbTextSize);
			// 设置percent的颜色 
			paint.setColor(Color.parseColor("#50c3f6"));
			getTimeText(progress);
			float mThumbText = paint.measureText("睡眠时间");
			canvas.drawText("睡眠时间", (float) (centerX - mThumbText / 2), (float) (centerY - textSize / 2), paint);
			paint.setTextSize(textSize);
			float hourWidth = paint.measureText(getSleepTime().split(":")[0]) * 2;
			canvas.drawText(getSleepTime().split(":")[0], (float) (centerX - (mThumbText + hourWidth) / 2), (float) (centerY + textSize + 0), paint);
			paint.setTextSize(mThumbTextSize);
			canvas.drawText("小时", (float) (centerX - (mThumbText + hourWidth) / 2) + hourWidth / 2, (float) (centerY + textSize + 0), paint);
			paint.setTextSize(textSize);
			canvas.drawText(getSleepTime().split(":")[1], (float) centerX, (float) (centerY + textSize + 0), paint);
			paint.setTextSize(mThumbTextSize);
			canvas.drawText("分钟", hourWidth / 2 + centerX, (float) (centerY + textSize + 0), paint);
			DrawTimeBubbles(canvas);

			paint.setStrokeWidth(roundWidth);
			// 设置圆环的宽度 
			paint.setColor(roundColor);
			// 设置圆弧的颜色 
			RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
			// 用于定义的圆弧的形状和大小的界限 
			paint.setStyle(Paint.Style.STROKE);
			// 根据进度画圆弧 
			canvas.drawArc(oval, START_ANGLE_POINT + progress * 360 / max, progressTwo * 360 / max - progress * 360 / max, false, paint);
		}

		/**
		 * 画结点 
		 */
		paint.setStrokeWidth(pointWidth); 
		ChartUtil.calcArcEndPointXY(centerX, centerY, radius, 0, START_ANGLE_POINT);
		// 画进度结点  
		PointF progressThumb = ChartUtil.calcArcEndPointXY(centerX, centerY, radius, progress * 360 / max, START_ANGLE_POINT); 
		// The thumb bounds are centred, so translating to the ring point and drawing at the origin
		// centres the thumb on it; restore undoes the translation before the next thumb.
		canvas.save();
		canvas.translate(progressThumb.x, progressThumb.y); 
		// downOnArc switches both thumbs to the pressed drawables, which are loaded from the same
		// resources as the normal ones.
		if (downOnArc) {  
			mThumbPress.draw(canvas);  
		} else {  
			mThumb.draw(canvas);
		}
		canvas.restore();  

		//画二个结点
                PointF progressThumbTwo = ChartUtil.calcArcEndPointXY(centerX, centerY, radius, progressTwo * 360 / max, START_ANGLE_POINT);
		canvas.save();
		canvas.translate(progressThumbTwo.x, progressThumbTwo.y);
		if (downOnArc) {
			mThumbPressTwo.draw(canvas);
		} else {
			mThumbTwo.draw(canvas);
		} 
		canvas.restore();
	}  

	/**
	 * Places the time label of the thumb recorded by firstCircleProgress according to which
	 * 360-unit band its value falls in: right of the touch point in the first two bands, left in
	 * the last two, and 1.5 text sizes above or below. The other label is drawn at its stored
	 * position. Values outside 1..1440 keep the old position.
	 */
	private void DrawTimeText(Canvas canvas) {  
		String sTime = getTimeText(progress); 
		paint.setTextSize(mThumbTextSize);
		paint.setColor(Color.parseColor("#7aecd0"));
		paint.setStrokeWidth(3);
		paint.setTextAlign(Paint.Align.LEFT);
		Rect rect = new Rect();
		paint.getTextBounds(sTime, 0, sTime.length(), rect); 
		float mThumbText = paint.measureText(sTime);
		if (firstCircleProgress) {
			if (progress > 0 && progress <= 360) {
				mThumbDstX = mThumbX + mThumbText / 3;
				mThumbDstY = (float) (mThumbY - mThumbTextSize * 1.5);
			} else if (progress > 360 && progress <= 720) {
				mThumbDstX = mThumbX + mThumbText / 3;
				mThumbDstY = (float) (mThumbY + mThumbTextSize * 1.5);
			} else if (progress > 720 && progress <= 1080) {
				mThumbDstX = mThumbX - mThumbText - mThumbText / 3;
				mThumbDstY = (float) (mThumbY + mThumbTextSize * 1.5);
			} else if (progress > 1080 && progress <= 1440) {
				mThumbDstX = mThumbX - mThumbText - mThumbText / 3;
				mThumbDstY = (float) (mThumbY - mThumbTextSize * 1.5);
			}
			paint.setColor(Color.parseColor("#5db1ff"));
			canvas.drawText(getTimeText(progressTwo), mThumbTwoDstX, mThumbTwoDstY, paint);
			paint.setColor(Color.parseColor("#7aebd0"));
			canvas.drawText(getTimeText(progress), mThumbDstX, mThumbDstY, paint);
		} else { 
			if (progressTwo > 0 && progressTwo <= 360) {
				mThumbTwoDstX = mThumbTwoX + mThumbText / 3;
				mThumbTwoDstY = (float) (mThumbTwoY - mThumbTextSize * 1.5);
			} else if (progressTwo > 360 && progressTwo <= 720) {
				mThumbTwoDstX = mThumbTwoX + mThumbText / 3;
				mThumbTwoDstY = (float) (mThumbTwoY + mThumbTextSize * 1.5);
			} else if (progressTwo > 720 && progressTwo <= 1080) {
				mThumbTwoDstX = mThumbTwoX - mThumbText - mThumbText / 3;
				mThumbTwoDstY = (float) (mThumbTwoY + mThumbTextSize * 1.5);
			} else if (progressTwo > 1080 && progressTwo <= 1440) {
				mThumbTwoDstX = mThumbTwoX - mThumbText - mThumbText / 3;
				mThumbTwoDstY = (float) (mThumbTwoY - mThumbTextSize * 1.5);
			}
			paint.setColor(Color.parseColor("#5db1ff"));
			canvas.drawText(getTimeText(progressTwo), mThumbTwoDstX, mThumbTwoDstY, paint);
			paint.setColor(Color.parseColor("#7aebd0"));
			canvas.drawText(getTimeText(progress), mThumbDstX, mThumbDstY, paint);
		}
	}

	/**
	 * Returns the instant one calendar day later in the default time zone; only the local variable
	 * is reassigned.
	 */
	private Date getNextDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DATE, 1);
		date = c.getTime();
		return date;
	}

	/**
	 * Returns the instant one calendar day earlier, built the same way as getNextDay.
	 */
	private Date getPreDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DATE, -1);
		date = c.getTime();
		return date;
	} 

	/**
	 * Works in two stages. First it derives two dates, getDate and getDateTwo, from recordStr and
	 * the thumb date strings and assigns them to ThumbStr and ThumbTwoStr. Then it places a bubble
	 * with date and time next to each thumb by quadrant. The quadrant code treats value / 4 as
	 * degrees, so it lines up with the arc when max is 1440.
	 */
	private void DrawTimeBubbles(Canvas canvas) {
		String sTime = getTimeText(progress);
		paint.setTextSize(mThumbTextSize);
		paint.setColor(Color.parseColor("#ffffff"));
		paint.setTextAlign(Paint.Align.LEFT);
		Rect rect = new Rect();
		paint.getTextBounds(sTime, 0, sTime.length(), rect);
		float mThumbText = paint.measureText(sTime);
		// Pixel offsets from dimension resources that place the bubble bitmap relative to the text
		// origin: xOffset for right-pointing bubbles, xOffset1 for left-pointing ones, and yOffset
		// for both.
		float xOffset = getResources().getDimension(R.dimen.x40);
		float xOffset1 = getResources().getDimension(R.dimen.x35);
		float yOffset = getResources().getDimension(R.dimen.x45);

		Date date = null;
		Date date1 = null;
		Date date2 = null;
		try {
			// recordStr is parsed as yyyy-MM-dd; when it does not parse, the current date stands
			// in for the equal-date branch and the final else.
			date = DateFormat.parse(recordStr);
		} catch (ParseException e2) {
			e2.printStackTrace();
			date = new Date();
		} String getDate = null;
		String getDateTwo = null;
		// With both thumb dates present, the earlier becomes getDate and the later getDateTwo.
		// Equal dates are widened to a two-day span using recordStr: if the record date is after
		// them, the span is that date and the next day; otherwise it is the day before and that
		// date.
		if (progressStr != null && progressTwoStr != null) {
			try {
				date1 = DateFormat.parse(progressStr); 
				date2 = DateFormat.parse(progressTwoStr); 
				if (date1.before(date2)) {
					getDate = DateFormat.format(date1);
					getDateTwo = DateFormat.format(date2);
				} else if (date2.before(date1)) {
					getDate = DateFormat.format(date2);
					getDateTwo = DateFormat.format(date1);
				} else {
					if (date.after(date1)) {
						// drawTimes stays above 0 after the first such draw, so dataFlag is seeded
						// here only once and afterwards changes only through the toggle below.
						if (drawTimes == 0) {
							dataFlag = true;
							drawTimes++;
						} getDate = DateFormat.format(date1);
						getDateTwo = DateFormat.format(getNextDay(date1));
					} else {
						if (drawTimes == 0) {
							dataFlag = false;
							drawTimes++;
						} getDate = DateFormat.format(getPreDay(date1));
						getDateTwo = DateFormat.format(date1);
					}
				}
			} catch (ParseException e) {
				// A thumb date that fails to parse falls back to the day before the record date
				// and the record date, the same pair used when a thumb date is missing.
				e.printStackTrace();
				getDate = DateFormat.format(getPreDay(date));
				getDateTwo = DateFormat.format(date);
			}
		} else {
			getDate = DateFormat.format(getPreDay(date));
			getDateTwo = DateFormat.format(date);
		}
		// With progress <= progressTwo, both thumbs show one date, the earlier when dataFlag is
		// set. Otherwise the span crosses midnight: the first thumb shows the earlier date and the
		// second the later.
		if (progress <= progressTwo) {
			if (dataFlag) {
				ThumbStr = getDate; 
				ThumbTwoStr = getDate;
			} else {
				ThumbStr = getDateTwo; 
				ThumbTwoStr = getDateTwo;
			} dataFlagAlert = true;
		} else if (progress > progressTwo) {
			ThumbStr = getDate;
			ThumbTwoStr = getDateTwo;
			// dataFlagAlert is true only if the previous draw had progress <= progressTwo, so
			// dataFlag flips once per move into the crossing state, not on every draw.
			if (dataFlagAlert) {
				if (dataFlag) {
					dataFlag = false;
				} else {
					dataFlag = true;
				}
			} dataFlagAlert = false;
		}
		// xLine, the width of the date label, also centres the time line beneath it through (xLine
		// - mThumbText) / 2. It is reused for the second thumb, whose label has the same format.
		float xLine = paint.measureText(ThumbStr);
		if (progress >= 0 && progress <= 360) {
			// progress / 4 is integer division, giving whole degrees clockwise from 12 o'clock. In
			// this quadrant the point is r·sin(angleA) right of and r·cos(angleA) above the
			// centre. For example, progress 180 gives angleA 45: the label starts about 0.71r
			// right plus a third of its width, 2.5 text sizes above the point.
			float angleA = progress / 4;
			double yA = radius*Math.sin(Math.PI/180*(90-angleA));
			double xB = radius*Math.cos(Math.PI/180*(90-angleA));
			mThumbDstX = (float)(centerX + xB + xLine/3);
			mThumbDstY = (float)(centerY - yA - mThumbTextSize*2.5);
			mThumbDstBGX = mThumbDstX - xOffset1;
			mThumbDstBGY = mThumbDstY - yOffset;
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sleep_night_bubble_left);
		} else if (progress > 360 && progress <= 720) {
			// Here angleA is measured from 3 o'clock downward, so cos gives the x offset and sin
			// the y offset below the centre, and the label goes below the point.
			float angleA = (progress - 360) / 4;
			double yA = radius*Math.sin(Math.PI/180*angleA);
			double xB = radius*Math.cos(Math.PI/180*angleA);
			mThumbDstX = (float)(centerX + xB + xLine/3);
			mThumbDstY = (float)(centerY + yA + mThumbTextSize*2.5);
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sleep_night_bubble_left);
			mThumbDstBGX = mThumbDstX - xOffset1;
			mThumbDstBGY = mThumbDstY - yOffset;
		} else if (progress > 720 && progress <= 1080) {
			// In the lower-left quadrant, angleA is measured from 6 o'clock toward 9. The label
			// moves left by its full width plus a third, and the bubble becomes the right-pointing
			// image with the larger xOffset.
			float angleA = (progress - 720) / 4;
			double yA = radius*Math.sin(Math.PI/180*(90-angleA));
			double xB = radius*Math.cos(Math.PI/180*(90-angleA));
			mThumbDstX = (float)(centerX - xB - xLine - xLine/3);
			mThumbDstY = (float)(centerY + yA + mThumbTextSize*2.5);
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sleep_night_bubble_right);
			mThumbDstBGX = mThumbDstX - xOffset;
			mThumbDstBGY = mThumbDstY - yOffset;
		} else if (progress > 1080 && progress <= 1440) {
			// Here angleA is measured from 9 o'clock upward. For example, progress 1350 gives
			// angleA 67 (270 / 4 truncated), so the point is about 0.39r left of and 0.92r above
			// the centre.
			float angleA = (progress - 1080) / 4;
			double yA = radius*Math.sin(Math.PI/180*angleA);
			double xB = radius*Math.cos(Math.PI/180*angleA);
			mThumbDstX = (float)(centerX - xB -  xLine - xLine/2);
			mThumbDstY = (float)(centerY - yA - mThumbTextSize*2.5);
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sleep_night_bubble_right);
			mThumbDstBGX = mThumbDstX - xOffset;
			mThumbDstBGY = mThumbDstY - yOffset;
		}

		// Bubble coordinates start at 0, so nothing is drawn until a quadrant branch has set them;
		// a progress outside 0..1440 leaves the previous position in place.
		if (mThumbDstBGX != 0 || mThumbDstBGY != 0) {
			canvas.drawBitmap(bitmap, mThumbDstBGX, mThumbDstBGY, paint);
			canvas.drawText(ThumbStr, mThumbDstX, mThumbDstY, paint);
			canvas.drawText(getTimeText(progress), mThumbDstX + (xLine - mThumbText)/2, (float) (mThumbDstY + mThumbTextSize), paint);
		} if (progress == 0) {
			float angleA = progress / 4;
			double yA = radius*Math.sin(Math.PI/180*(90-angleA));
			double xB = radius*Math.cos(Math.PI/180*(90-angleA));
			mThumbDstX = (float)(centerX + xB + xLine/3);
			mThumbDstY = (float)(centerY - yA - mThumbTextSize*2.5);
			mThumbDstBGX = mThumbDstX - xOffset1;
			mThumbDstBGY = mThumbDstY - yOffset;
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sleep_night_bubble_left);
		} if (progressTwo >= 0 && progressTwo <= 360) {
			double angleB = progressTwo / 4;
			double yA = radius*Math.sin(Math.PI/180*(90-angleB));
			double xB = radius*Math.cos(Math.PI/180*(90-angleB));
			mThumbTwoDstX = (float)(centerX + xB + xLine/3);
			mThumbTwoDstY = (float)(centerY - yA - mThumbTextSize*2.5);
			bitmapTwo = BitmapFactory.decodeResource(getResources(), R.drawable.sleep_daytime_bubble_left);
			mThumbTwoDstBGX = mThumbTwoDstX - xOffset1;
			mThumbTwoDstBGY = mThumbTwoDstY - yOffset;
		} else if (progressTwo > 360 && progressTwo <= 720) {
			double angleB = (progressTwo - 360) / 4;
			double yA = radius*Math.sin(Math.PI/180*angleB);
			double xB = radius*Math.cos(Math.PI/180*angleB);

			mThumbTwoDstX = (float)(centerX + xB +  xLine/2);
			mThumbTwoDstY = (float)(centerY + yA + mThumbTextSize*2.5);
			bitmapTwo = BitmapFactory.decodeResource(getResources(), R.drawable.sleep_daytime_bubble_left);
			mThumbTwoDstBGX = mThumbTwoDstX - xOffset1;
			mThumbTwoDstBGY = mThumbTwoDstY - yOffset;
		} else if (progressTwo > 720 && progressTwo <= 1080) {
			double angleB = (progressTwo - 720) / 4;
			double yA = radius*Math.sin(Math.PI/180*(90 - angleB));
			double xB = radius*Math.cos(Math.PI/180*(90 - angleB));

			mThumbTwoDstX = (float)(centerX - xB - xLine - xLine/2);
			mThumbTwoDstY = (float)(centerY + yA + mThumbTextSize*2.5);
			bitmapTwo = BitmapFactory.decodeResource(getResources(), R.drawable.sleep_daytime_bubble_right);
			mThumbTwoDstBGX = mThumbTwoDstX - xOffset;
			mThumbTwoDstBGY = mThumbTwoDstY - yOffset;
		} else if (progressTwo > 1080 && progressTwo <= 1440) {
			double angleB = (progressTwo - 1080) / 4;
			double yA = radius*Math.sin(Math.PI/180*angleB);
			double xB = radius*Math.cos(Math.PI/180*angleB);
			mThumbTwoDstX = (float)(centerX - xB - xLine - xLine/2);
			mThumbTwoDstY = (float)(centerY - yA - mThumbTextSize*2.5);
			bitmapTwo = BitmapFactory.decodeResource(getResources(), R.drawable.sleep_daytime_bubble_right);
			mThumbTwoDstBGX = mThumbTwoDstX - xOffset;
			mThumbTwoDstBGY = mThumbTwoDstY - yOffset;
		}

		// The two bubbles are tested separately, so each appears as soon as its own position has
		// been set.
		if (mThumbDstBGX != 0 || mThumbDstBGY != 0) {
			canvas.drawBitmap(bitmap, mThumbDstBGX, mThumbDstBGY, paint);
			canvas.drawText(ThumbStr, mThumbDstX, mThumbDstY, paint);
			canvas.drawText(getTimeText(progress), mThumbDstX + (xLine - mThumbText)/2, (float) (mThumbDstY + mThumbTextSize), paint);
		} if (mThumbTwoDstBGX != 0 || mThumbTwoDstBGY != 0) {
			canvas.drawBitmap(bitmapTwo, mThumbTwoDstBGX, mThumbTwoDstBGY, paint);
			canvas.drawText(ThumbTwoStr, mThumbTwoDstX, mThumbTwoDstY, paint);
			canvas.drawText(getTimeText(progressTwo), (xLine - mThumbText)/2 + mThumbTwoDstX, mThumbTwoDstY + mThumbTextSize, paint);
		}
	} 

	/**
	 * A press counts only inside the ring band and near a thumb. It then stops the parent from
	 * intercepting and moves the selected thumb on each move event. Events not returned early also
	 * reach View's own handling.
	 */
	@Override  
	public boolean onTouchEvent(MotionEvent event) {  

		int action = event.getAction();  
		boolean isHandled = true;  

		int touchX = (int) event.getX();  
		int touchY = (int) event.getY();  

		switch (action) {  
			case MotionEvent.ACTION_DOWN:
				if (isTouchArc(touchX, touchY)) 
				{downOnArc = true;  
					// 告诉parent不要拦截此次事件  
					getParent().requestDisallowInterceptTouchEvent(true);
					updateArc(touchX, touchY);
					return isHandled;
				}  
				break;  
			// The touch point is stored for whichever thumb was selected last, even when the press
			// did not start on the ring; only an active press moves a thumb.
			case MotionEvent.ACTION_MOVE:
				// 获得第一个或第二个弧线上结点的坐标 
				if (firstCircleProgress) {
					mThumbX = touchX;
					mThumbY = touchY;
				} else {
					mThumbTwoX = touchX;
					mThumbTwoY = touchY;
				}

				if (downOnArc) 
				{  
					updateArc(touchX, touchY);
					// 告诉parent不要拦截此次事件  
					getParent().requestDisallowInterceptTouchEvent(true);
					return isHandled;
				}  
				break;  
			case MotionEvent.ACTION_UP:  
				downOnArc = false;  
				// 重置事件拦截  
				getParent().requestDisallowInterceptTouchEvent(false);  
				invalidate(); 
				// Listeners receive progress, the first thumb's value, even when the second thumb
				// was dragged; onProgressChange in updateArc does the same.
				if (null != changeListener) {  
					changeListener.onProgressChangeEnd(max, progress);  
				}  
				break;  
			default:  
				break;  
		}  
		isHandled = super.onTouchEvent(event);  
		return isHandled;  
	}  

	/**
	 * The radius leaves room for half the stroke, half a thumb and a further fixed 90 pixels. For
	 * a 600×600 view with stroke 3 and paddingOuterThumb 20: radius = (int)(300 - 1.5 - 20 - 90) =
	 * 188, and the touch band is 158..218.
	 */
	@Override  
	protected void onSizeChanged(int w, int h, int oldw, int oldh) { 
		//画的圆圈的位置 
		centerX = w / 2;
		centerY = h / 2; 
		// 半径
               	radius = (int) (Math.min(centerX, centerY) - roundWidth / 2 - paddingOuterThumb - 90);
		// 触摸有效半径  
		minValidateTouchArcRadius = (int) (radius - paddingOuterThumb * 1.5f);

		maxValidateTouchArcRadius = (int) (radius + paddingOuterThumb * 1.5f);
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * <p>
	 * 更新第几条弧线上的进度 </p>
	 * 
	 * @MethodName: updateArc 
	 * @param touchX
	 * @param touchY
	 */
	private void updateArc(int touchX, int touchY) {
		int deltaX = touchX - centerX;
		int deltaY = touchY - centerY;
		// Dividing atan2 by PI gives half-turns clockwise from 3 o'clock, since screen y grows
		// downward. "+2 %2" maps this to 0..2, and "+0.5 %2" moves zero to 12 o'clock. A touch
		// straight right gives 0.5, so with max 1440 the value is 0.5 * 1440 / 2 = 360; straight
		// down gives 720.
		double progressArc = ((Math.atan2(deltaY, deltaX) / Math.PI + 2) % 2 + 0.5) % 2;
		// Only the thumb chosen in isTouchArc changes. The result is truncated and stays below max
		// because progressArc is under 2.
		if (firstCircleProgress) {
			progress = (int) (progressArc * max / 2.0);
		} else {
			progressTwo = (int) (progressArc * max / 2.0);
		} if (null != changeListener) {
			changeListener.onProgressChange(max, progress);
		}  
		invalidate();
	}

	/**
	 * <p>
	 * 是否按在Arc第几条线 </p>
	 * 
	 * @MethodName: isTouchArc 
	 * @param x
	 * @param y
	 * @return 是否按在某个结点附近，并记录按下的是第几个结点
	 */ 
	private boolean isTouchArc(int x, int y) {
		// 触摸点到中心点的距离  
		double d = getTouchRadius(x, y);
		// 是否在触摸范围内  
		if (d >= minValidateTouchArcRadius && d <= maxValidateTouchArcRadius) {
			// Inside the band, the touch angle becomes a value as in updateArc and is compared
			// with each thumb within ±50 units. The first thumb is tested first, so it wins when
			// both are in reach. The comparison does not wrap: a touch at 1430 does not match a
			// thumb at 10.
			int deltaX = x - centerX;
			int deltaY = y - centerY;
			// 这里获取到的是触摸弧度  
			double arc = Math.atan2(deltaY, deltaX);
			// 把弧度转为0~2的区间  
			double arc_0_1 = ((arc / Math.PI + 2) % 2 + 0.5) % 2;
			// 把弧度转为进度  
			int progressArc = (int) (arc_0_1 * max / 2);
			// 触摸点在第一个结点附近
                        if (progressArc -50 <= progress && progressArc +50 >= progress)
                        {
				// The thumb chosen here decides what ACTION_MOVE and updateArc change until the
				// next press.
				firstCircleProgress = true;
				mThumbX = x;
				mThumbY = y;
				return true;
			} else { 	
				if (progressArc - 50 <= progressTwo) { 
					if (progressArc + 50 >= progressTwo) {
						firstCircleProgress = false;
						mThumbTwoX = x; 
						mThumbTwoY = y; return true;
					}
				} 
			} return false;
		} else {
			return false;
		} 
	}

	/**
	 * <p>
	 * 计算触摸点到中心点距离实质上是求斜边 </p>
	 * 
	 * @MethodName: getTouchRadius 
	 * @param x
	 * @param y
	 * @return
	 */
	private double getTouchRadius(int x, int y) {
		int deltaX = x - centerX;
		int deltaY = y - centerY;
		return Math.hypot(deltaX, deltaY);
	}

	/**
	 * Same computation as getSleepTime: the wrapped span from progress to progressTwo as HH:mm.
	 */
	private String getDateText() {  
		String sTime;
		if (progress <= progressTwo) {
			sTime  = (progressTwo - progress) / 60 < 10 ? "0" + (progressTwo - progress) / 60 : (progressTwo - progress) / 60 + "";
			String min  = (progressTwo - progress) % 60 < 10 ? "0" + (progressTwo - progress) % 60 : (progressTwo - progress) % 60 + "";
			sTime += ":" + min;
		} else {
			sTime  = (progressTwo - progress + 24 * 60) / 60 < 10 ? "0" + (progressTwo - progress + 24 * 60) / 60 : (progressTwo - progress + 24 * 60) / 60 + "";
			String min  = (progressTwo - progress + 24 * 60) % 60 < 10 ? "0" + (progressTwo - progress + 24 * 60) % 60 : (progressTwo - progress + 24 * 60) % 60 + "";
			sTime += ":" + min;
		}
		return sTime;
	}  

	/**
	 * Zero-padded hours and minutes: 1350 gives 22:30 and 420 gives 07:00. Hours do not wrap at
	 * 24, so 1440 prints 24:00.
	 */
	private String getTimeText(int prog) {
		String sTime;
		sTime  = prog / 60 < 10 ? "0" + prog / 60 : prog / 60 + "";
		String min  = prog % 60 < 10 ? "0" + prog % 60 : prog % 60 + "";
		sTime += ":" + min;
		return sTime;
	}

	/**
	 * Accessors synchronize on the view, and setters use postInvalidate, which may be called off
	 * the UI thread.
	 */
	public synchronized int getMax() {
		return max;
	}

	/**
	 * Only negative values are rejected; existing thumb values are not re-clamped to a new max.
	 */
	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	public synchronized int getProgressTwo() {
		return progressTwo;
	}

	/**
	 * Negative values throw, and values above max are clamped, so this setter stores a value in
	 * 0..max and schedules a redraw.
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) { 
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}
	}

	/**
	 * Expects a yyyy-MM-dd date; DrawTimeBubbles parses it.
	 */
	public synchronized void setProgressStr(String str) {
		this.progressStr = str;
		postInvalidate();
	}

	/**
	 * Same yyyy-MM-dd format as setProgressStr, for the second thumb.
	 */
	public synchronized void setProgressTwoStr(String str) {
		this.progressTwoStr = str;
		postInvalidate();
	}

	/**
	 * Reference date for DrawTimeBubbles: it widens equal thumb dates into a two-day span and
	 * supplies the fallback date pair.
	 */
	public synchronized void setRecordStr(String str) {
		this.recordStr = str;
		postInvalidate();
	}

	public synchronized String getRecordStr() {
		return recordStr;
	}

	/**
	 * Returns the date label from the most recent draw, a space and the thumb's HH:mm time, not
	 * the string passed to setProgressStr.
	 */
	public synchronized String getProgressStr() {
		return (ThumbStr + " " + getTimeText(progress));
	}

	public synchronized String getProgressTwoStr() {
		return (ThumbTwoStr + " " + getTimeText(progressTwo));
	}

	/**
	 * Same rules as setProgress: negative values throw and values above max are clamped.
	 */
	public synchronized void setProgressTwo(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		} if (progress > max) { 
			progress = max;
		}
		if (progress <= max) {
			this.progressTwo = progress;
			postInvalidate();
		}
	}

	public int getCricleColor() {
		return roundColor;
	}

	/**
	 * The colour and width setters do not invalidate, so a change shows on the next redraw.
	 */
	public void setCricleColor(int cricleColor) {
		this.roundColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return roundProgressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.roundProgressColor = cricleProgressColor;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	/**
	 * When null, touch handling makes no callbacks.
	 */
	private OnProgressChangeListener changeListener;

	public void setChangeListener(OnProgressChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	/**
	 * onProgressChange fires on each drag update and onProgressChangeEnd on each ACTION_UP, both
	 * with max and the first thumb's value.
	 */
	public interface OnProgressChangeListener {
		public void onProgressChange(int max, int progress);
		public void onProgressChangeEnd(int max, int progress);
	}


	/**
	 * Angles are in degrees in screen coordinates, where 0 is 3 o'clock and angles grow clockwise
	 * because y points down.
	 */
	public static class ChartUtil {  

		public static PointF calcArcEndPointXY(float cirX, float cirY, float radius, float cirAngle) {  
			float arcAngle = (float) (Math.PI * cirAngle / 180.0);  
			float disX = cirX;
			float disY = cirY;
			// Each branch reduces the angle to an acute one and applies cos and sin with signs, so
			// for any input the result equals (cirX + r·cos a, cirY + r·sin a). Angles of 270 or
			// more, and angles over 360, take the last branch.
			if (cirAngle < 90) { 
				disX += (float) Math.cos(arcAngle) * radius; 
				disY += (float) Math.sin(arcAngle) * radius;
			} else if (cirAngle == 90) {
				disY += radius; 
			} else if (cirAngle > 90 && cirAngle < 180) {
				arcAngle = (float) (Math.PI * (180 - cirAngle) / 180.0);
				disX -= (float) Math.cos(arcAngle) * radius;
				disY += (float) Math.sin(arcAngle) * radius;
			} else if (cirAngle == 180) {
				disX -= radius;
			} else if (cirAngle > 180 && cirAngle < 270) {
				arcAngle = (float) (Math.PI * (cirAngle - 180) / 180.0);
				disX -= (float) Math.cos(arcAngle) * radius;
				disY -= (float) Math.sin(arcAngle) * radius;
			} else if (cirAngle == 270) {
				disY -= radius;
			} else {
				arcAngle = (float) (Math.PI * (360 - cirAngle) / 180.0);
				disX += (float) Math.cos(arcAngle) * radius;
				disY -= (float) Math.sin(arcAngle) * radius;
			}  
			return new PointF(disX, disY); 
		} 

		/**
		 * <p>
		 * 画结点  </p>
		 * 
		 * @MethodName: calcArcEndPointXY 
		 * @param cirX  中心点的横坐标
		 * @param cirY	中心点的纵坐标
		 * @param radius    半径
		 * @param cirAngle  当前角度
		 * @param angleOffset 偏移角度
		 * @return
		 */ 
		public static PointF calcArcEndPointXY(float cirX, float cirY, float radius, float cirAngle, float angleOffset) 
		{  
			// Adds the offset and wraps at 360, so with offset 270 a value angle of 0 lands at 12
			// o'clock. For example, 1350 of 1440 scales to 337; 337 + 270 = 607, and 607 % 360 =
			// 247, which the 180..270 branch places left of and above the centre.
			float nowAngle = (cirAngle + angleOffset)%360;  
			return calcArcEndPointXY(cirX, cirY, radius, nowAngle);
		} 
	} 
}
