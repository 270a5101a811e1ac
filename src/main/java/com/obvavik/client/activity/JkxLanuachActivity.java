/*
 * Launcher that shows no UI and finishes at once after picking where to go. It looks for a running
 * task whose top activity is in this package and is not itself; if one exists and the shared
 * preference "isLoingRunning" is true, it brings that activity forward, and otherwise it starts
 * the entry activity. The login activity sets that flag to true on reaching the main screen and to
 * false on an account conflict.
 */
package com.obvavik.client.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.List;

/**
 * Activity的阉割版，用来做启动用
 */
public class JkxLanuachActivity extends FragmentActivity
{


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		startAppEntry();
	}

	/**
	 * 应用入口
	 */
	private void startAppEntry(){
		Context ctx = getApplicationContext();
		ActivityManager mActivityManager=null;    //管理器
		String MAIN_ACTIVITY_NAME = null; //主activity  
		mActivityManager =  (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);  

		// The task count limit passed is the number of running app processes. The first task whose
		// top activity belongs to this package, and is not this launcher, supplies the class name.
		List<ActivityManager.RunningTaskInfo> list = mActivityManager.getRunningTasks(mActivityManager.getRunningAppProcesses().size());   
		String PackageName=ctx.getPackageName();
		if (list != null) {  

			for(int i=0;i<list.size();i++){ 
				ComponentName cn = list.get(i).topActivity;   
				if(cn.getPackageName().equals(PackageName)
						&& !cn.getClassName().equals(JkxLanuachActivity.class.getName())){
					// The class name of the first matching task is kept; later tasks are not
					// looked at.
					MAIN_ACTIVITY_NAME=cn.getClassName();
					break;
				}
			}
		}
		SharedPreferences sf = getSharedPreferences("xmpp_login_config", MODE_PRIVATE);
		boolean isConnect =  sf.getBoolean("isLoingRunning", false);
		// A null name means no task of this app was found; either a null name or a false flag
		// leads to the entry activity.
		if(MAIN_ACTIVITY_NAME == null || !isConnect){
			startActivity(new Intent(this, JkxInitNavActivity.class));
		}else{
			Intent intent = new Intent(Intent.ACTION_MAIN);  
			intent.addCategory(Intent.CATEGORY_LAUNCHER);  
			// 设置ComponentName参数1:packagename参数2:MainActivity路径  
			ComponentName cn = new ComponentName(PackageName, MAIN_ACTIVITY_NAME);  
			intent.setComponent(cn);   
			// NEW_TASK with RESET_TASK_IF_NEEDED brings the existing task to the front.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK  
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);  
			startActivity(intent);  
		}
		// Finishes on both branches, so this activity never stays in the back stack.
		finish();
	}

}
