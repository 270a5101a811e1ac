package com.obvavik.client.vitals;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.obvavik.client.AppTestBase;
import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Ways into the pages of blood pressure, blood sugar and the self-help examinations: the health
 * record page (164) of the health tab, after signing in through the app's login page.
 */
abstract class VitalsTestBase extends AppTestBase {

	/** Signs in as phone (password 123456), then 健康记录 of the health tab. */
	static JkxContentActivity healthRecord(String phone) throws Exception {
		JkxMainActivity main = signIn(phone);
		click(main, R.id.jkx_news);
		click(main, R.id.rl_health_record);
		return next(main, JkxContentActivity.class);
	}

	static String shown(JkxContentActivity page, int id) {
		return ((TextView) top(page).findViewById(id)).getText().toString();
	}

	/** Taps the list row (the innermost, for a day's list of readings) showing this text. */
	static void tapRow(JkxContentActivity page, String value) {
		View row = text(top(page), value);
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		ListView list = (ListView) row.getParent();
		list.performItemClick(row, list.getPositionForView(row), 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Turns a wheel of the picker shown to value and confirms. */
	static void pick(int wheel, int value) {
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.getContentView()).getChildAt(1);
		((NumberPicker) wheels.getChildAt(wheel)).setValue(value);
		text(picker.getContentView(), "确定").performClick();
	}

	/** Slides an add page's ruler to x and lets go, as a finger would. */
	static void slideRuler(JkxContentActivity page, int x) {
		HorizontalScrollView ruler = (HorizontalScrollView) top(page).findViewById(R.id.birthruler);
		ruler.scrollTo(x, 0);
		ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The values of each line (or the slices) a chart keeps. */
	static List<List<Float>> chart(JkxContentActivity page, int id) throws Exception {
		Field data = Chart.class.getDeclaredField("mData");
		data.setAccessible(true);
		List<List<Float>> lines = new ArrayList<List<Float>>();
		for (Object set : ((ChartData<?>) data.get(top(page).findViewById(id))).getDataSets()) {
			List<Float> values = new ArrayList<Float>();
			for (Entry e : ((com.github.mikephil.charting.data.DataSet<?>) set).getYVals()) {
				values.add(e.getVal());
			}
			lines.add(values);
		}
		return lines;
	}
}
