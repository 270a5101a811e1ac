/*
 * Runnable that calls the host's scrollToDefault when run, so callers can defer that call.
 */
package com.obvavik.client.uiframe;

class RefreshTask implements Runnable
{
	final BloodSugarAddView	host;

	RefreshTask(final BloodSugarAddView addView)
	{
		host = addView;
	}

	@Override
	public void run()
	{
		host.scrollToDefault();
	}
}
