/*
 * Checks the nearby-pharmacy list, its search and the route page against a location the tests put
 * in the baidu.location system property. The property is set before each test and cleared after
 * it, and a test may overwrite it before opening the list again to see another city. Rows are read
 * through the adapter rather than from laid-out children, and route chains the list, a row's tap
 * and the route planning for the two route tests.
 */
package com.obvavik.client.pharmacy;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obvavik.client.AppTestBase;
import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.activity.JkxPharmacyRouteActivity;
import com.obvavik.client.fragment.FragmentNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PharmacyTest extends AppTestBase {

	@Before
	public void locate() {
		// Comma-separated coordinates, city and street address; the address reappears as the route
		// page's start text.
		System.setProperty("baidu.location", "30.660993,104.085393,成都市,四川省成都市锦江区春熙路");
	}

	@After
	public void forget() {
		// Cleared so the location cannot leak into other test classes run in the same JVM.
		System.clearProperty("baidu.location");
	}

	/** The nearby-pharmacy page, opened from the home page. */
	private static JkxContentActivity nearby(JkxMainActivity main) {
		click(main, R.id.layout_pharmacy);
		return next(main, JkxContentActivity.class);
	}

	private static ListView list(JkxContentActivity page) {
		return (ListView) top(page).findViewById(R.id.nearby_pharmacy_list);
	}

	/** The text of a view id in each row, as the adapter draws the rows. */
	private static List<String> column(ListView list, int id) {
		List<String> out = new ArrayList<String>();
		// getCount includes header and footer rows, so they are skipped: with one header, five
		// pharmacies and one footer, count is 7 and i runs 1 to 5.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			// With a null convertView the adapter builds a fresh row, so rows outside the visible
			// area are read too.
			out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
		}
		return out;
	}

	/** Taps a view of the row whose name is given. */
	private static void clickInRow(ListView list, String name, int id) {
		// indexOf gives -1 for a missing name, which would land on a header row, so callers wait
		// until the name is listed.
		int position = column(list, R.id.pharmacy_name).indexOf(name) + list.getHeaderViewsCount();
		list.getAdapter().getView(position, null, list).findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the view showing the text (the route page's buttons that have no id). */
	private static void clickText(View root, String text) {
		// Searches depth first and taps every TextView whose text matches, not only the first.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			root.performClick();
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				clickText(((ViewGroup) root).getChildAt(i), text);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The route page for a pharmacy of the nearby list, once it has planned the route from the fix. */
	private static JkxPharmacyRouteActivity route(String name) throws Exception {
		// Each call opens a new main screen.
		JkxContentActivity page = nearby(Robolectric.buildActivity(JkxMainActivity.class).setup().get());
		waitFor(() -> column(list(page), R.id.pharmacy_name).contains(name));
		clickInRow(list(page), name, R.id.pharmacy_here);
		JkxPharmacyRouteActivity route = next(page, JkxPharmacyRouteActivity.class);
		// The next button becomes visible once the route has been planned.
		waitFor(() -> route.findViewById(R.id.next).getVisibility() == View.VISIBLE);
		return route;
	}

	@Test
	public void nearbyListsTheCityPharmaciesWithTheirDistanceAndCallsOne() throws Exception {
		JkxContentActivity page = nearby(Robolectric.buildActivity(JkxMainActivity.class).setup().get());
		waitFor(() -> column(list(page), R.id.pharmacy_name).size() == 5);
		assertEquals(Arrays.asList("老百姓大药房(天府大道店)", "太极大药房(春熙路店)", "一心堂药店(高新店)", "海王星辰药店(人民南路店)",
				"德仁堂药店(双楠店)"), column(list(page), R.id.pharmacy_name));
		// Distances under 1 km show the raw metres unrounded, larger ones as km with two decimals.
		assertEquals(Arrays.asList("9.58km", "313.6291008762398m", "12.48km", "3.34km", "5.86km"), column(list(page), R.id.pharmacy_distance));
		clickInRow(list(page), "太极大药房(春熙路店)", R.id.pharmacy_telephone);
		Intent call = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The telephone button starts an ACTION_CALL with a tel URI of the row's number.
		assertEquals("tel:028-86671234", call.getDataString());
	}

	@Test
	public void searchByNameListsOnlyThatPharmacy() throws Exception {
		JkxContentActivity page = nearby(Robolectric.buildActivity(JkxMainActivity.class).setup().get());
		waitFor(() -> !column(list(page), R.id.pharmacy_name).isEmpty());
		click(page, R.id.search_pharmacy);
		// The search button moves the page to its search inner page.
		assertEquals(110, FragmentNavigator.from(page).getCurrentPageId());
		click(page, R.id.jkx_title_right_btn);
		// An empty keyword is refused before any search.
		assertEquals("请填写搜索关键字", ShadowToast.getTextOfLatestToast());
		type(page, R.id.search_key_word, "一心堂");
		click(page, R.id.jkx_title_right_btn);
		waitFor(() -> column(list(page), R.id.pharmacy_name).equals(Arrays.asList("一心堂药店(高新店)")));
	}

	@Test
	public void routeToAPharmacyShowsItsDistance() throws Exception {
		JkxPharmacyRouteActivity route = route("太极大药房(春熙路店)");
		assertEquals("四川省成都市锦江区春熙路", ((TextView) route.findViewById(R.id.start)).getText().toString());
		assertEquals("太极大药房(春熙路店)", ((TextView) route.findViewById(R.id.map_end)).getText().toString());
		click(route, R.id.next);
		ViewGroup map = (ViewGroup) route.findViewById(R.id.map);
		// The 313.63 m of the list, rounded to whole metres, gives 314.
		assertEquals("驾车从起点到终点，全程约314米", ((TextView) map.getChildAt(0)).getText().toString());
	}

	@Test
	public void routeFromAnotherStartTellsWhatWentWrong() throws Exception {
		JkxPharmacyRouteActivity route = route("太极大药房(春熙路店)");
		click(route, R.id.walk);
		// A start equal to the destination gets the too-close answer.
		type(route, R.id.start, "太极大药房(春熙路店)");
		clickText(route.getWindow().getDecorView(), "查询");
		waitFor(() -> "起终点太近".equals(ShadowToast.getTextOfLatestToast()));
		// A start the search cannot place gets the no-result toast.
		type(route, R.id.start, "火星");
		clickText(route.getWindow().getDecorView(), "查询");
		waitFor(() -> "抱歉，未能找到结果".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void locationWithoutPharmaciesNamesTheCitiesThatHaveSome() throws Exception {
		JkxMainActivity main = Robolectric.buildActivity(JkxMainActivity.class).setup().get();
		// Set after the main screen is built; it takes effect when the list is opened.
		System.setProperty("baidu.location", "31.230400,121.473700,上海市,上海市黄浦区人民大道200号");
		JkxContentActivity shanghai = nearby(main);
		waitFor(() -> "在成都市,北京市,找到结果".equals(ShadowToast.getTextOfLatestToast()));
		// Leaves the Shanghai page so the list can be opened again from the same main screen.
		shanghai.backOrFinish();
		// A fix without a city searches 北京市.
		System.setProperty("baidu.location", "39.915000,116.404000");
		JkxContentActivity page = nearby(main);
		// With no city in the location, only that city's pharmacy is listed.
		waitFor(() -> column(list(page), R.id.pharmacy_name).equals(Arrays.asList("北京同仁堂(王府井店)")));
	}
}
