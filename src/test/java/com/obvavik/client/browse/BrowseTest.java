/*
 * Robolectric tests that drive the app's browsing screens. They cover the news list on the main
 * screen and an article page, the search page for doctors and hospitals, a signed-in member's
 * health archive and health diary, the community list filtered by city, and the card page. Each
 * test builds or follows an activity and acts on its views. It then waits for asynchronous answers
 * to fill adapters or change visibility, and checks text, counts, finishing state or the URL a
 * WebView last loaded. Waiting, following the next started activity, typing and signing in come
 * from AppTestBase.
 */
package com.obvavik.client.browse;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obvavik.client.AppTestBase;
import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxInitNavActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.rsp.obj.JkxQueryNewInfoResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends AppTestBase {

	/** The start after the first: the welcome loads the news banners, then the main screen opens. */
	private static JkxMainActivity start() throws Exception {
		// The flag is written with commit, which is synchronous, before the welcome activity is
		// built, so the welcome reads the guide as already shown.
		RuntimeEnvironment.getApplication().getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE).edit()
				.putBoolean("guide_shown", true).commit();
		JkxInitNavActivity nav = Robolectric.buildActivity(JkxInitNavActivity.class).setup().get();
		// The welcome starts the next activity only after its own work, so the test waits until
		// some activity has been started before following it.
		waitFor(() -> shadowOf(nav).peekNextStartedActivity() != null);
		return next(nav, JkxMainActivity.class);
	}

	@Test
	public void newsTabListsArticlesAndOpensOne() throws Exception {
		JkxMainActivity main = start();
		click(main, R.id.jkx_health);
		ViewPager pager = (ViewPager) main.findViewById(R.id.jkx_viewPager);
		ListView list = (ListView) pager.getChildAt(0).findViewById(R.id.Jkx_drag_listview);
		// The count must exceed three before position 2 is read. The adapter is the
		// header-wrapping one cast below, so this position also counts any header rows.
		waitFor(() -> list.getAdapter().getCount() > 3);
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("冬季如何预防流感", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
		// Calls the list's item listener as a tap would, with the freshly built row, position 2
		// and id 0.
		list.performItemClick(row, 2, 0);
		JkxContentActivity web = next(main, JkxContentActivity.class);
		// The expected address is built from the server.url system property, and the WebView's
		// last loaded URL must equal it exactly.
		String url = System.getProperty("server.url") + "news/1.html";
		waitFor(() -> url.equals(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl()));
		// The stand-in server serves the article's page at that address.
		String article = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(article.contains("<h1>冬季如何预防流感</h1>"));
		// A category lists only its own articles.
		((RadioGroup) main.findViewById(R.id.radioGroup)).getChildAt(6).performClick();
		// Unwrapping drops the header rows, so the count is only articles, and getItem returns the
		// response objects cast below.
		Adapter shown = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// The chosen category has exactly two articles, and the first one is checked by its title
		// field.
		waitFor(() -> shown.getCount() == 2);
		assertEquals("高血压患者的饮食建议", ((JkxQueryNewInfoResponse) shown.getItem(0)).getARTICLE_TITLE());
	}

	@Test
	public void searchListsOnlyMatchingDoctorsAndHospitals() throws Exception {
		// The main screen is built directly, without the welcome or a sign-in, so search runs as a
		// guest.
		JkxMainActivity main = Robolectric.buildActivity(JkxMainActivity.class).setup().get();
		click(main, R.id.search);
		JkxContentActivity search = next(main, JkxContentActivity.class);
		ListView doctors = (ListView) search.findViewById(R.id.finddoctor_list);
		ListView hospitals = (ListView) search.findViewById(R.id.selectHospital_list);
		// Each typed query filters both lists. Here "儿科" gives three doctors and no hospitals,
		// then "合肥" gives one hospital.
		type(search, R.id.search, "儿科");
		waitFor(() -> doctors.getAdapter().getCount() == 3);
		assertEquals("马丽", ((TextView) doctors.getAdapter().getView(0, null, doctors).findViewById(R.id.doctor_name)).getText().toString());
		assertEquals(0, hospitals.getAdapter().getCount());
		type(search, R.id.search, "合肥");
		waitFor(() -> hospitals.getAdapter().getCount() == 1);
		assertEquals("合肥市第一人民医院", ((TextView) hospitals.getAdapter().getView(0, null, hospitals).findViewById(R.id.tv_hospital_name)).getText().toString());
		type(search, R.id.search, "牙科");
		// A query with no match shows the empty view instead of rows.
		waitFor(() -> search.findViewById(R.id.search_empty).getVisibility() == View.VISIBLE);
	}

	@Test
	public void searchPageClosesWhenBackIsPressedTwice() throws Exception {
		JkxMainActivity main = Robolectric.buildActivity(JkxMainActivity.class).setup().get();
		click(main, R.id.search);
		JkxContentActivity search = next(main, JkxContentActivity.class);
		// The second press reaches the page while it closes.
		for (int i = 0; i < 2; i++) {
			// Key events go straight to onKeyDown, each a new ACTION_DOWN event, rather than
			// through the window's dispatch.
			search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
		// Only isFinishing is checked, because the activity's lifecycle is not advanced past the
		// finish call.
		assertTrue(search.isFinishing());
	}

	@Test
	public void healthArchiveListsAllOrOneKindOfDocumentsAndOpensOne() throws Exception {
		// The phone number selects a seeded member, whose name the archive page shows as its
		// title.
		JkxMainActivity main = signIn("13800000001");
		click(main, R.id.jkx_news);
		click(main, R.id.health_record);
		JkxContentActivity archive = next(main, JkxContentActivity.class);
		assertEquals("张晓明", ((TextView) archive.findViewById(R.id.jkx_title_center)).getText().toString());
		// The switch icon shows every document of the member, and back again the kinds.
		click(archive, R.id.qiehuan);
		ListView all = (ListView) archive.findViewById(R.id.helth_browser_list);
		waitFor(() -> all.getAdapter().getCount() == 7);
		click(archive, R.id.qiehuan);
		GridView kinds = (GridView) archive.findViewById(R.id.gridview);
		// A null view is passed; position 0 is the first kind, which holds 4 of the member's 7
		// documents.
		kinds.performItemClick(null, 0, 0);
		// Running the main looper's pending work lets the page swap in the list before it is
		// looked up again at 120.
		shadowOf(Looper.getMainLooper()).idle();
		ListView docs = (ListView) archive.findViewById(R.id.helth_browser_list);
		waitFor(() -> docs.getAdapter().getCount() == 4);
		assertEquals("门诊病历", ((TextView) docs.getAdapter().getView(1, null, docs).findViewById(R.id.menzhen_bingli)).getText().toString());
		docs.performItemClick(null, 1, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// Unlike the news article, the archive page loads a relative address.
		waitFor(() -> "archive/1.html".equals(shadowOf((WebView) archive.findViewById(R.id.webView)).getLastLoadedUrl()));
	}

	@Test
	public void healthDiaryListsTheUsersRecordsAndDeletesOne() throws Exception {
		JkxMainActivity main = signIn("13800000001");
		click(main, R.id.jkx_news);
		click(main, R.id.health_records);
		JkxContentActivity diary = next(main, JkxContentActivity.class);
		ListView records = (ListView) diary.findViewById(R.id.helth_browser_list);
		// Four rows include the record deleted below. After the positive button confirms, the
		// count drops to 3 and position 1 shows the next record's hospital.
		waitFor(() -> records.getAdapter().getCount() == 4);
		View newest = records.getAdapter().getView(1, null, records);
		assertEquals("感冒就诊", ((TextView) newest.findViewById(R.id.tv_hosp_name)).getText().toString());
		newest.findViewById(R.id.btn_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> records.getAdapter().getCount() == 3);
		assertEquals("四川省人民医院", ((TextView) records.getAdapter().getView(1, null, records).findViewById(R.id.tv_hosp_name_val)).getText().toString());
	}

	/** The city of that name in the city page's list of provinces. */
	private static View city(JkxContentActivity page, String name) {
		// Each province row is inflated anew with a null convertView, and its layout_area children
		// are read as TextViews.
		ListView provinces = (ListView) page.findViewById(R.id.listview_area);
		for (int i = 0; i < provinces.getAdapter().getCount(); i++) {
			ViewGroup cities = (ViewGroup) provinces.getAdapter().getView(i, null, provinces).findViewById(R.id.layout_area);
			for (int j = 0; j < cities.getChildCount(); j++) {
				// contentEquals compares against the CharSequence directly, without toString.
				if (name.contentEquals(((TextView) cities.getChildAt(j)).getText())) {
					return cities.getChildAt(j);
				}
			}
		}
		// Null when no province row holds the city yet, which lets the wait at 164 poll until the
		// cities have loaded.
		return null;
	}

	@Test
	public void communitiesFollowTheCityChosenOnTheCityPage() throws Exception {
		// Opens page 129 directly. Its community list has 8 rows before a city is chosen and 4
		// after.
		JkxContentActivity page = openPage(129);
		ListView communities = (ListView) page.findViewById(R.id.hospital_list);
		waitFor(() -> communities.getAdapter().getCount() == 8);
		click(page, R.id.jkx_title_right);
		waitFor(() -> city(page, "成都市") != null);
		// city is called again for a fresh view to click, after the poll has found one.
		city(page, "成都市").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("成都市", ((TextView) page.findViewById(R.id.jkx_title_right)).getText().toString());
		waitFor(() -> communities.getAdapter().getCount() == 4);
		assertEquals("武侯区玉林社区卫生服务中心", ((TextView) communities.getAdapter().getView(1, null, communities).findViewById(R.id.tv_name)).getText().toString());
	}

	@Test
	public void healthyCardWithoutACardLeadsToTheOpeningForm() throws Exception {
		// The returned main screen is unused; only the signed-in state matters for the card page.
		signIn("13800000001");
		JkxContentActivity card = openPage(227);
		waitFor(() -> card.findViewById(R.id.rl_no_card).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, card.findViewById(R.id.rl_have_card).getVisibility());
		click(card, R.id.iv_immediately_opened);
		// isShown also checks every parent's visibility, so this holds only once the opening form
		// itself is displayed.
		assertTrue(card.findViewById(R.id.bt_dredge).isShown());
	}
}
