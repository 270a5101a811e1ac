/*
 * Login and registration screens kept as pages in stack 1 of a FragmentNavigator, starting at page
 * 2. When launched with the "conflict" extra it disconnects chat, stores the conflict and
 * logged-out flags and shows a toast. gotoMain marks the login as running, which the launcher
 * reads to restore the task, then opens the main activity. Back pops pages, and on page 2 it
 * finishes and kills the process.
 */
package com.obvavik.client.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.obvavik.client.R;
import com.obvavik.client.chat.ChatClient;
import com.obvavik.client.fragment.FragmentNavigator;
import com.obvavik.client.net.NetManager;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

public class JkxLoginRegistActivity extends JkxParentActivity
{
	private FragmentNavigator fragmentNavigator;

	/**
	 * Set only when back is pressed on page 2; onDestroy then kills the process.
	 */
	private boolean exitOnBack;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jkx_public_no_bottom);
		fragmentNavigator = FragmentNavigator.from(this);
		fragmentNavigator.setup(1,getSupportFragmentManager());
		// Stack 1 is reset before page 2 is opened, so leftover pages are cleared.
		fragmentNavigator.resetTab(1);
		fragmentNavigator.openPage(R.id.jkx_fragment_contain, 2);
	}

	public void showFragment(final int id, final Bundle bundle)
	{
		fragmentNavigator.switchPage(R.id.jkx_fragment_contain, id, bundle);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SharedPreferences sf = getSharedPreferences("xmpp_login_config", MODE_PRIVATE);
		// Each start with the conflict extra disconnects chat, sets "conflict" true and
		// "isLoingRunning" false, and toasts the conflict message.
		if(getIntent().getBooleanExtra("conflict", false)) {
			ChatClient.getInstance().disconnect(false,null);
			sf.edit().putBoolean("conflict", true).commit();
			sf.edit().putBoolean("isLoingRunning", false).commit();
			ToastUtil.show(getApplicationContext(), getApplicationContext().getResources().getString(R.string.connect_conflict), Toast.LENGTH_LONG);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(exitOnBack) {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	public void gotoMain() {
		SharedPreferences sf = getSharedPreferences("xmpp_login_config", MODE_PRIVATE);
		// Written before the main activity starts; the launcher later reads it to choose whether
		// to restore the running task.
		sf.edit().putBoolean("isLoingRunning", true).commit();
		startActivity(new Intent(this, JkxMainActivity.class));
		finish();
	}

	public void popFragment()
	{
		fragmentNavigator.goBack(1, R.id.jkx_fragment_contain);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		StatService.onResume(this);
		// The navigator is bound to stack 1 again on each resume.
		fragmentNavigator.setup(1,getSupportFragmentManager());
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// While the loading overlay shows, back only cancels pending requests and neither pops
			// nor exits.
			if(ViewUtils.isLoading()){
				NetManager.getInstance(this).cancelAll();
			}else{
				// 2 is the page opened in onCreate
				if(fragmentNavigator.getCurrentPageId() == 2) {
					exitOnBack = true;
					this.finish();
				} else 
					popFragment();
			}
		}
		return false;
	}

}
