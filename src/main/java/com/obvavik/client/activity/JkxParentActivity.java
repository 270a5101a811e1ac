/*
 * Base activity that JkxMainActivity and JkxPharmacyRouteActivity extend, adding shared lifecycle
 * behaviour. Each instance joins ActivityStack in onCreate and leaves it in onDestroy, and resume
 * and pause are reported to ActivityTracker. The application's shared UserInfo record is written
 * field by field into the saved-instance bundle and read back when the activity is recreated, so
 * the session survives a restart of the process. Layout inflation swaps three plain layout tags
 * for their autolayout versions, and a touch that starts outside the focused view can close the
 * soft keyboard.
 */
package com.obvavik.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.tool.ActivityTracker;
import com.obvavik.client.tool.DateUtils2;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class JkxParentActivity extends FragmentActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.add(this);
        // Fields are restored only from a bundle flagged "Home", which onSaveInstanceState always
        // sets. They overwrite the fields of the single UserInfo object returned by getDataStore,
        // so every screen sees the restored session. A key that is absent from the bundle sets its
        // field to null.
        if(savedInstanceState!=null){
        	if(savedInstanceState.getBoolean("Home", false)){
        		UserInfo userInfo=((JkxApp)getApplication()).getDataStore();
        		userInfo.sessionId=savedInstanceState.getString("SESSION_ID");
        		userInfo.age=savedInstanceState.getString("USER_AGE");
        		userInfo.city=savedInstanceState.getString("USER_CITY");
        		userInfo.education=savedInstanceState.getString("USER_EDUCATION");
        		userInfo.mail=savedInstanceState.getString("USER_MAIL");
        		userInfo.marriage=savedInstanceState.getString("USER_MARRIAGE");
        		userInfo.medicalCard=savedInstanceState.getString("USER_MEDICAL_CARD");
        		userInfo.name=savedInstanceState.getString("USER_NAME");
        		userInfo.phoneNumber=savedInstanceState.getString("USER_PHONE_NUMBER");
        		userInfo.photo=savedInstanceState.getString("USER_PHOTO");
        		userInfo.profession=savedInstanceState.getString("USER_PROFESSION");
        		userInfo.province=savedInstanceState.getString("USER_PROVINCE");
        		userInfo.sex=savedInstanceState.getString("USER_SEX");
        		userInfo.sfCard=savedInstanceState.getString("USER_SFCARD");
        		userInfo.memberLevel=savedInstanceState.getString("RESIDENT_LEVEL");
        		userInfo.residentPoint=savedInstanceState.getString("RESIDENT_POINT");
        		userInfo.residentGrowth=savedInstanceState.getString("RESIDENT_GROWTH");
        		userInfo.residentGrowthNext=savedInstanceState.getString("RESIDENT_GROWTH_NEXT");
        	}
        }
    }
    /**
     * These tags are matched against the unqualified element name given to onCreateView, so only
     * bare tags in layout XML are replaced.
     */
    private static final String relativeLayoutTag = "RelativeLayout";
    private static final String linearLayoutTag = "LinearLayout";
    private static final String frameLayoutTag = "FrameLayout";
    @Override
    public View onCreateView(String name, Context context,
            AttributeSet attrs) {
        // For example, "LinearLayout" yields an AutoLinearLayout. Any other name, such as
        // "TextView" or a fully qualified class name, leaves view null and falls through to the
        // default inflation.
        View view = null;
        if (name.equals(frameLayoutTag))
            view = new AutoFrameLayout(context, attrs);
        if (name.equals(linearLayoutTag))
            view = new AutoLinearLayout(context, attrs);
        if (name.equals(relativeLayoutTag))
            view = new AutoRelativeLayout(context, attrs);
        return view != null ? view : super.onCreateView(name, context, attrs);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	// The flag and every key here must match the keys read in onCreate, or that field comes
    	// back null after recreation.
    	outState.putBoolean("Home", true);
    	UserInfo userInfo=((JkxApp)getApplication()).getDataStore();
		outState.putString("SESSION_ID", userInfo.sessionId);
		outState.putString("USER_AGE",userInfo.age);
		outState.putString("USER_CITY",userInfo.city);
		outState.putString("USER_EDUCATION",userInfo.education);
		outState.putString("USER_MAIL",userInfo.mail);
		outState.putString("USER_MARRIAGE",userInfo.marriage);
		outState.putString("USER_MEDICAL_CARD",userInfo.medicalCard);
		outState.putString("USER_NAME",userInfo.name);
		outState.putString("USER_PHONE_NUMBER",userInfo.phoneNumber);
		outState.putString("USER_PHOTO",userInfo.photo);
		outState.putString("USER_PROFESSION",userInfo.profession);
		outState.putString("USER_PROVINCE",userInfo.province);
		outState.putString("USER_SEX", userInfo.sex);
		outState.putString("USER_SFCARD", userInfo.sfCard);
		outState.putString("RESIDENT_LEVEL", userInfo.memberLevel);
		outState.putString("RESIDENT_POINT",userInfo.residentPoint);
		outState.putString("RESIDENT_GROWTH_NEXT", userInfo.residentGrowthNext);
		outState.putString("RESIDENT_GROWTH", userInfo.residentGrowth);
    }
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is inspected. Every event, including this one, is still dispatched
		// normally by super.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			View v = getCurrentFocus();
			// The focused view may be null when nothing has focus.
			DateUtils2.hideInputIfOutside(ev, v,this);
			break;

		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	protected void onResume() {
		// The tracker is notified before the framework's own resume handling.
		ActivityTracker.getInstance().activityResumed();
		super.onResume();

	}

	protected void onPause() {
		ActivityTracker.getInstance().activityPaused(this);
		super.onPause();
	}
	
}
