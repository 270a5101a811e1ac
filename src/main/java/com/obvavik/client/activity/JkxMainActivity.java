package com.obvavik.client.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;

import com.baidu.mobstat.StatService;
import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.fragment.FragmentNavigator;
import com.obvavik.client.net.NetManager;
import com.obvavik.client.storage.AppPreferences;
import com.obvavik.client.storage.MessageCount;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CustomAlertDialog;
import com.obvavik.client.view.NavigationMenu;

/**
 * main interface which holds the fragment container and the bottom menu
 * @attribute messageAction is message broadCast notify
 * @attribute menuEventClick click call back for bottom menu
 * @attribute bottomMenu bottom navigation menu
 * @attribute messageReceiver is message receiver
 * @attribute fragmentNavigator is fragment manager
 */
public class JkxMainActivity extends JkxParentActivity {
    /**
     * Only broadcasts with exactly this action reach messageReceiver, because onResume builds its
     * filter from this string alone.
     */
    private final String messageAction = "com.jkx.message";
    private NavigationMenu bottomMenu;
    FragmentNavigator fragmentNavigator;
    NavigationMenu.EventClick menuEventClick=new MenuEventListener(this);
    private BroadcastReceiver messageReceiver=new MessageReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jkx_public_have_bottom);
        bottomMenu = (NavigationMenu) findViewById(R.id.jkx_bottom_menu);
        bottomMenu.setEventListen(menuEventClick);
        fragmentNavigator = FragmentNavigator.from(this);
        fragmentNavigator.setup(2, getSupportFragmentManager());
        // The navigator is set up before any tab reset or page open. Page 5 is opened first, and
        // page 5 is the one where back asks to exit.
        fragmentNavigator.resetTab(2);
        fragmentNavigator.openPage(R.id.jkx_fragment_contain, 5);
    }
    public void syncMenuState() {
		bottomMenu.setCurrentBtnState(fragmentNavigator.getPageId());
	}

	/**
	 * A count of zero or less hides the badge. Tab 2 is refreshed only while page 6 is showing;
	 * every other page leaves the tabs alone.
	 */
	final void refreshMessageState() {
		if (getMessageCount() > 0) {
			setBadgeVisible(true);
		} else {
			setBadgeVisible(false);
		}
		switch (fragmentNavigator.getPageId()) {
		case 6:
			fragmentNavigator.refreshTab(2);
			break;
		}

	}
	/**
	 * The value stored under "key_message" must be a MessageCount, or the cast throws
	 * ClassCastException.
	 */
	public int getMessageCount() {
		MessageCount messageCount = (MessageCount) AppPreferences.getInstance(
				this).load("key_message");
		return messageCount.getCount();
	}
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // setup runs on every resume, not only in onCreate, with the same arguments.
        fragmentNavigator.setup(2, getSupportFragmentManager());
        IntentFilter intent = new IntentFilter(messageAction);
        registerReceiver(messageReceiver, intent);
        refreshMessageState();
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
	public void setBadgeVisible(boolean enable) {
	}
    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(messageReceiver);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
        
    }
    /**
     * This clears data held by JkxApp, so every other screen that reads the application's data
     * store sees it emptied.
     */
    private void releaseResources(){
    	fragmentNavigator.clearTabs();
        ((JkxApp)getApplication()).clearDataStore();
    }

    /**
     * dispatch the event according to fragment action and page id
     * @param inCurrentPage is the method whether refresh top fragment or construct a new fragmentActivity
     * @param r is the page id
     * @param b is the data to render page
     */
    public void handleFragmentAction(int inCurrentPage, int r, Bundle b) {
		// 998 opens JkxContentActivity with the page id under "FragmentActionKey" and the data
		// under "intent_bundle". 999 swaps the page inside this container. Any other value does
		// nothing.
		Intent intent;
		switch(inCurrentPage){
		case 998:
	        intent = new Intent(this,
	                JkxContentActivity.class);
	        intent.putExtra("FragmentActionKey",r);
	        intent.putExtra("intent_bundle", b);
	        startActivity(intent);
			break;
			
		case 999:
			fragmentNavigator.switchPage(
					R.id.jkx_fragment_contain,
					r, b);
			// Only page 9 moves the bottom menu highlight here.
			if(r == 9){
				bottomMenu.setCurrentBtnState(9);
			}
			break;
		}
    }
    
    /** Opens the page in a content screen; without a session the login page opens, then the page. */
    public void openSignedIn(int pageId, Bundle bundle) {
        if (((JkxApp) getApplication()).getDataStore().sessionId == null) {
            Bundle login = new Bundle();
            login.putInt("Page", pageId);
            handleFragmentAction(998, 2, login);
            return;
        }
        handleFragmentAction(998, pageId, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
    	if(keyCode==KeyEvent.KEYCODE_BACK){
    		// While the loading overlay shows, back only cancels pending requests and returns
    		// before any page navigation.
    		if(ViewUtils.isLoading()){
    			NetManager.getInstance(this).cancelAll();
    			return false;
    		}
    		if(fragmentNavigator.getPageId()==5){
    			showExitDialog();
    		}else{
    			// After going back, the menu is resynced so the highlighted button follows the
    			// page now shown.
    			fragmentNavigator.goBack(2, R.id.jkx_fragment_contain);
    			this.syncMenuState();
    		}
        }
    	return false;
    }
    /**
     * show a exit dialog to assure user whether to exit the program
     */
    public void showExitDialog() {
    	CustomAlertDialog.show(this, 1, "是否确定退出程序?", "系统提示", new String[]{"确定", "取消"}, new ExitDialogListener(this));
    }
}
