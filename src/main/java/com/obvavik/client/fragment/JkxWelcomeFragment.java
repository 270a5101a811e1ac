/*
 * Welcome page 42 runs as a chain of requests. onActivityCreated asks for the home info.
 * showHomeInfo then stores the version and APK digest and asks for the first four news items.
 * showNewInfo turns those items into banner strings in AppPreferences. WelcomeHandler gets replies
 * under their request codes and errors as what 500, and finishWelcome posts what 0 to it after
 * WELCOME_DELAY_MS. navigateNext uses a flag in the xmpp_login_config preferences to choose
 * between the guide page 43 and gotoMain.
 */
package com.obvavik.client.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxInitNavActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.NewsRequest;
import com.obvavik.client.rsp.obj.JkxHomeInfoResponse;
import com.obvavik.client.rsp.obj.JkxQueryNewInfoResponse;
import com.obvavik.client.rsp.obj.JkxQueryNewInfoResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.storage.AppPreferences;
import com.obvavik.client.storage.BannerInfo;
import com.obvavik.client.storage.CacheEntry;
import com.obvavik.client.storage.VersionInfo;

import java.util.List;

/**
 * Welcome page 42: loads the home information and the latest news for the home banner, then
 * opens the guide on the first start and the main screen after that.
 */
public class JkxWelcomeFragment extends FragmentParent {
	/** How long the welcome screen stays after the data has arrived. */
	private static final int WELCOME_DELAY_MS = 1500;
	/**
	 * Boolean in xmpp_login_config that becomes true the first time navigateNext runs.
	 */
	private static final String GUIDE_KEY = "guide_shown";

	Handler handler = new WelcomeHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// No PageCallback is given, so the welcome page reports no actions.
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(42, getActivity(), null);
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The home info request takes no request object, so null is passed.
		BaseRequest request = NetManager2.getInstance(getActivity()).getHomeInfo(getNetCallback(), null);
		sendRequest(request, true);
	}

	/**
	 * Keeps the newest version for the update prompt and the APK digest beside the banners.
	 */
	void showHomeInfo(JkxHomeInfoResponse response) {
		// Both levels are checked, so a reply without BANNER or AV_VERSION leaves the stored
		// version unchanged.
		if (response.getBANNER() != null && response.getBANNER().getAV_VERSION() != null) {
			VersionInfo versionInfo = (VersionInfo) AppPreferences.getInstance(getActivity()).load("key_version");
			// trim removes surrounding spaces. A value that is not a whole number makes parseInt
			// throw NumberFormatException.
			versionInfo.setVersionCode(Integer.parseInt(response.getBANNER().getAV_VERSION().trim()));
			save("key_version", versionInfo);
		}
		// The digest is saved on every reply, even when the version part is missing. The loaded
		// BannerInfo must not be null.
		BannerInfo banner = (BannerInfo) AppPreferences.getInstance(getActivity()).load("key_banner_image");
		banner.setSha1(response.getAPK_SHA1_VALUE());
		save("key_banner_image", banner);

		NewsRequest newsRequest = new NewsRequest();
		newsRequest.setPAGE_NO("0");
		// Page 0 with size 4 matches the four news banners that showNewInfo builds.
		newsRequest.setPAGE_SIZE("4");
		BaseRequest request = NetManager2.getInstance(getActivity()).requestNews(getNetCallback(), newsRequest);
		sendRequest(request, true);
	}

	/**
	 * The first three articles become the home banners: "images#links#titles", three of each. The
	 * first four become the news page's banners: "n@image#n@link#" each, closed by "#", and their
	 * titles.
	 */
	void showNewInfo(JkxQueryNewInfoResponseList responseList) {
		List<JkxQueryNewInfoResponse> news = responseList.getmList();
		// With no news nothing is stored, so both banner entries keep their earlier values.
		if (news == null || news.isEmpty()) {
			return;
		}
		StringBuilder images = new StringBuilder();
		StringBuilder links = new StringBuilder();
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < 3; i++) {
			// Positions past the list are filled with "NO", so each part always has three entries.
			JkxQueryNewInfoResponse item = i < news.size() ? news.get(i) : null;
			images.append(item == null ? "NO" : item.getARTICLE_IMG()).append('#');
			links.append(item == null ? "NO" : item.getARTICLE_URL()).append('#');
			// Example with only items a and b: images are a.img#b.img#NO#, links a.url#b.url#NO#,
			// and titles a.title#b.title#NO. The parts are joined with nothing between them.
			titles.append(item == null ? "NO" : item.getARTICLE_TITLE()).append(i < 2 ? "#" : "");
		}
		BannerInfo banner = (BannerInfo) AppPreferences.getInstance(getActivity()).load("key_banner_image");
		banner.setUrl(images.toString() + links + titles);
		save("key_banner_image", banner);

		StringBuilder newsBanners = new StringBuilder();
		StringBuilder newsTitles = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			JkxQueryNewInfoResponse item = i < news.size() ? news.get(i) : null;
			// Only this loop maps an empty image to "NO". isEmpty is called on getARTICLE_IMG, so
			// that value must not be null.
			String image = item == null || item.getARTICLE_IMG().isEmpty() ? "NO" : item.getARTICLE_IMG();
			// Example: item 0 with image x and link y adds 0@x#0@y#. A missing item 3 adds
			// 3@NO#3@NO#.
			newsBanners.append(i).append('@').append(image).append('#')
					.append(i).append('@').append(item == null ? "NO" : item.getARTICLE_URL()).append('#');
			newsTitles.append(item == null ? "NO" : item.getARTICLE_TITLE()).append(i < 3 ? "#" : "");
		}
		BannerInfo newsBanner = (BannerInfo) AppPreferences.getInstance(getActivity()).load("key_banner_images");
		// The extra '#' makes the stored string end in "##".
		newsBanner.setUrl(newsBanners.append('#').toString());
		newsBanner.setTitle(newsTitles.toString());
		save("key_banner_images", newsBanner);
	}

	void finishWelcome() {
		// Posts what 0 to the handler after 1500 ms. The handler decides what that message does.
		handler.sendEmptyMessageDelayed(0, WELCOME_DELAY_MS);
	}

	/**
	 * The guide shows once; it then leads on to the main screen itself.
	 */
	void navigateNext() {
		SharedPreferences sp = getActivity().getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE);
		// On the first run the flag is false, so it is set and page 43 opens with Flag true. Later
		// runs go straight to gotoMain.
		if (sp.getBoolean(GUIDE_KEY, false)) {
			((JkxInitNavActivity) getActivity()).gotoMain();
			return;
		}
		// commit is synchronous, so the flag is stored before the guide opens, and the guide is
		// skipped on the next start even if it is never finished.
		sp.edit().putBoolean(GUIDE_KEY, true).commit();
		Bundle bundle = new Bundle();
		bundle.putBoolean("Flag", true);
		((JkxInitNavActivity) getActivity()).showFragment(43, bundle);
	}

	/**
	 * Wraps the key and value in a CacheEntry, the form AppPreferences.save takes. A key saved
	 * again replaces the stored value with the same key.
	 */
	private void save(String key, Object value) {
		CacheEntry entry = new CacheEntry();
		entry.setKey(key);
		entry.setValue(value);
		AppPreferences.getInstance(getActivity()).save(entry);
	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response) {
		Message.obtain(handler, requestCode, response).sendToTarget();
	}

	@Override
	protected void onError(int requestCode, String message) {
		// Every error uses what 500 whatever request failed.
		Message.obtain(handler, 500, message).sendToTarget();
	}

	@Override
	protected void onRequestState(int stateCode) {
	}

	@Override
	protected void onResult(int requestCode, Object result) {
	}
}
