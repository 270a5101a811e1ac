/*
 * Entry activity: on each resume it shows page 42 in stack 0 of a FragmentNavigator, and the
 * fragments call it to go on to the login or main activity. It also starts the download service
 * for a given URL and checks whether that service is running. Back ends the app: exitApp sets a
 * flag that onDestroy reads to clear the tabs and kill the process, while a plain destroy only
 * pops stack 0.
 */
package com.obvavik.client.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.baidu.mobstat.StatService;
import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.fragment.FragmentNavigator;
import com.obvavik.client.service.DownloadService;
import com.obvavik.client.tool.ActivityTracker;

import java.util.List;

/**
 * 入口activity,用来管理入口fragment
 */
public class JkxInitNavActivity extends FragmentActivity
{
	private FragmentNavigator fragmentNavigator;
	/**
	 * Set only by exitApp; onDestroy reads it to choose between killing the process and popping
	 * stack 0.
	 */
	private boolean exitFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jkx_public_no_bottom);
		fragmentNavigator = FragmentNavigator.from(this);
		exitFlag = false;
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		setIntent(intent);
	}

	public void showFragment(final int id, final Bundle bundle)
	{
		fragmentNavigator.switchPage(R.id.jkx_fragment_contain, id, bundle);
	}



	public void gotoLogin()
	{
		startActivity(new Intent(this, JkxLoginRegistActivity.class));
		finish();
	}

	public void gotoMain()
	{
		startActivity(new Intent(this, JkxMainActivity.class));
		finish();
	}

	/**
	 * 启动下载Service
	 */
	public void startDownload(int type,String Url){
		// A null URL or one that is only whitespace starts nothing.
		if(Url == null || Url.trim().length() < 1)return;
		Intent mIntent = new Intent(this, DownloadService.class);
		mIntent.putExtra("type", type);	
		mIntent.putExtra("Url", Url);
		startService(mIntent);
	}

	/**
	 * 判断Download Service是否在运行中
	 */
	public boolean isDownloadServiceRunning(){
		boolean isRunning = false;  
		ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);  
		// Only the first 30 running services are checked, by comparing full class names.
		List<ActivityManager.RunningServiceInfo> list = am.getRunningServices(30);  
		for (int i = 0; i<list.size(); i++){  
			if(list.get(i).service.getClassName().toString().equals("com.obvavik.client.service.DownloadService")){
				isRunning = true; 
				break; 
			}
		}
		return isRunning;
	}

	/**
	 * 退出应用程序
	 */
	public void exitApp(){
		exitFlag = true;
		finish();
	}

	@Override
	protected void onPause()
	{
		ActivityTracker.getInstance().activityPaused(this);
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume()
	{
		ActivityTracker.getInstance().activityResumed();
		super.onResume();
		StatService.onResume(this);
		// Stack 0 is set up again and page 42 opened on every resume, not just the first.
		fragmentNavigator.setup(0, getSupportFragmentManager());
		((JkxApp) getApplicationContext()).isLoginRunning();
		fragmentNavigator.openPage(R.id.jkx_fragment_contain, 42);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Exit path: tabs are cleared, then the process is killed and the VM exited.
		if(exitFlag){
			fragmentNavigator.clearTabs();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}else{
			fragmentNavigator.popAll(0);
		} 
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back always exits the app, whatever page is shown.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			exitApp();
		}
		return false;
	}

}
