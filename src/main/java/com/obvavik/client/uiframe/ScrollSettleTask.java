/*
 * Runs after a ruler drag ends to refresh the displayed sugar value from the ruler's final scroll
 * position, and to reset the host's default timestamp from its default year.
 */
package com.obvavik.client.uiframe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class ScrollSettleTask implements Runnable
{
	final ScrollTouchListener	touchListener;

	ScrollSettleTask(final ScrollTouchListener scrollTouchListener)
	{
		touchListener = scrollTouchListener;
	}

	@Override
	public void run()
	{
		final BloodSugarAddView host = touchListener.host;
		// Same step as ScrollTouchListener: scrollX 45 with rulerStart 3.0 gives 3.2.
		final double s = Math.round(((int) Math.ceil(host.ruler.getScrollX() / 20) * 0.1 + host.rulerStart) * 10) / 10d;
		host.valueView.setText(String.valueOf(s));
		host.sugarView.setText(String.valueOf(s));
		try
		{
			final SimpleDateFormat format = new SimpleDateFormat("yyyy");
			// On a parse failure the timestamp keeps its previous value.
			final Date parsePicker = format.parse(String.valueOf(host.defaultYear));
			host.defaultTimestamp = parsePicker.getTime();
		}
		catch (final ParseException e)
		{
			e.printStackTrace();
		}
	}
}
