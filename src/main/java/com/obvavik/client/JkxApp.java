package com.obvavik.client;

import android.app.Application;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obvavik.client.fragment.FragmentNavigator;
import com.obvavik.client.net.NetManager;
import com.obvavik.client.uiframe.ViewFactory;

/**
 * The application: holds the one page navigator, the page factory and the signed-in user's data
 * for every screen.
 */
public class JkxApp extends Application {
	private static JkxApp instance;

	private final FragmentNavigator mainFragment = new FragmentNavigator();
	private final ViewFactory uiController = new ViewFactory();
	private UserInfo dataStore = new UserInfo();

	public static JkxApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// Reads the server URL setting before any page uses it.
		NetManager.getInstance(this);
	}

	public FragmentNavigator getMainFragment() {
		return mainFragment;
	}

	public ViewFactory getUiController() {
		return uiController;
	}

	public UserInfo getDataStore() {
		return dataStore;
	}

	/**
	 * Forgets the signed-in user's data, session id included.
	 */
	public void clearDataStore() {
		dataStore = new UserInfo();
	}

	/**
	 * Whether a login is saved as running, under the same key the login screens write.
	 */
	public boolean isLoginRunning() {
		SharedPreferences sp = getSharedPreferences("xmpp_login_config", MODE_PRIVATE);
		return sp.getBoolean("isLoingRunning", false);
	}
}
