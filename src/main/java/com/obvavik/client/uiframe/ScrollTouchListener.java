/*
 * Updates the host's value and sugar text on every touch event on the ruler, and on release
 * schedules a ScrollSettleTask to read the settled position again.
 */
package com.obvavik.client.uiframe;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener
{
	final BloodSugarAddView	host;

	ScrollTouchListener(final BloodSugarAddView sugarAddView)
	{
		host = sugarAddView;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event)
	{
		final int action = event.getAction();
		final int scrollX = host.ruler.getScrollX();
		// scrollX / 20 divides integers, so scrollX 45 gives idx 2 and, with rulerStart 3.0, the
		// value 3.2.
		final int idx = (int) Math.ceil(scrollX / 20);
		double s = Math.round((host.rulerStart + idx * 0.1) * 10) / 10d;
		host.valueView.setText(String.valueOf(s));
		host.sugarView.setText(String.valueOf(s));
		switch (action) {
			case MotionEvent.ACTION_UP:
				// 松手1秒后再按最终位置刷新数值
				final Handler handler = new Handler();
				final Runnable runnable = new ScrollSettleTask(this);
				// Each release posts its own task, one second later.
				handler.postDelayed(runnable, 1000);
				break;
			default:
				break;
		}
		// Returning false leaves the event to the ruler, so it still scrolls.
		return false;
	}
}
