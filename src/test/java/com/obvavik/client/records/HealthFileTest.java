/*
 * Exercises the health diary of the health tab: its entry form, the album and folder pickers, the
 * preview gallery, the section filter and the per-member health record, all as inner pages of one
 * content activity whose current page id is read through FragmentNavigator. Album is registered as
 * the media content provider before each test and answers image queries with one PNG that
 * putPhotoInAlbum writes to a temp file. Picked photos live in static PhotoSelection fields, so
 * setup empties them; otherwise picks from one test would carry into the next. openForm and
 * openAlbum walk to the form and the album, asserting the page ids on the way.
 */
package com.obvavik.client.records;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvavik.client.AppTestBase;
import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.fragment.FragmentNavigator;
import com.obvavik.client.tool.PhotoSelection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HealthFileTest extends AppTestBase {

	/** The device's album as MediaStore answers ImageScanner: one photo in folder "Camera". */
	public static class Album extends ContentProvider {
		/**
		 * Path of the temp PNG, set in setup before the provider is registered.
		 */
		static String photo;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Columns follow the caller's projection, and the row's four values assume it asks for
			// four columns in this order, ending with the folder name.
			MatrixCursor cursor = new MatrixCursor(projection);
			// Only the external images URI gets the row; other media queries get an empty cursor.
			if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
				cursor.addRow(new Object[] {"1", photo, "b1", "Camera"});
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			// Nothing to prepare; true reports the provider ready.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void putPhotoInAlbum() throws Exception {
		File file = File.createTempFile("photo", ".png");
		// Width 40 is what the full-size view is checked for at the end of the upload test.
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff336699);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Album.photo = file.getPath();
		// Registered under MediaStore's authority, so the app's media queries reach Album.
		Robolectric.setupContentProvider(Album.class, "media");
		// A new process starts with no photo picked; the form's picks are static.
		PhotoSelection.selectedImages.clear();
		// Resets the loaded count along with the picks, as a new process would start.
		PhotoSelection.loadedCount = 0;
	}

	private static void clickItem(AdapterView<?> list, int position) {
		// Uses the position as a child index, so it only works for items that are laid out.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	/** Signs in, opens the health browser (68) from the health tab, then its add button: the form (102). */
	private JkxContentActivity openForm() throws Exception {
		JkxMainActivity main = signIn("13800000001");
		click(main, R.id.jkx_news);
		click(main, R.id.health_records);
		JkxContentActivity page = next(main, JkxContentActivity.class);
		// The browser's title right button opens the entry form.
		click(page, R.id.jkx_title_right_btn);
		assertEquals(102, FragmentNavigator.from(page).getCurrentPageId());
		return page;
	}

	/** On the form: the add tile, then "photo" in its popup opens the album (103). */
	private static void openAlbum(JkxContentActivity page) {
		// The add tile follows the picked photos, so its index is the number of picks: 0 on an
		// empty form.
		clickItem((GridView) page.findViewById(R.id.noScrollgridview), PhotoSelection.selectedImages.size());
		// The add tile's popup is found as the application's latest popup window.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(103, FragmentNavigator.from(page).getCurrentPageId());
	}

	private static int cells(JkxContentActivity page) {
		// Picks plus the add tile: 1 on an empty form, 2 with one photo.
		return ((GridView) page.findViewById(R.id.noScrollgridview)).getChildCount();
	}

	/** The form's photo picked in the album is uploaded with the entry, listed, and shown in full. */
	@Test
	public void entryWithAnAlbumPhotoIsSavedListedAndShown() throws Exception {
		JkxContentActivity page = openForm();
		openAlbum(page);
		GridView album = (GridView) page.findViewById(R.id.myGrid);
		// Picks the only photo Album offers.
		album.getChildAt(0).findViewById(R.id.toggle_button).performClick();
		click(page, R.id.ok_button);
		assertEquals(102, FragmentNavigator.from(page).getCurrentPageId());
		// The form redraws its grid after returning, so the test waits for the second cell.
		waitFor(() -> cells(page) == 2);
		type(page, R.id.ET_name, "复查");
		type(page, R.id.ET_content, "血压已平稳");
		// Saving uploads the entry together with its photo.
		click(page, R.id.file_input_right_btn);
		waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		// Back on the diary, newest first (after the list's header row).
		ListView list = (ListView) page.findViewById(R.id.helth_browser_list);
		waitFor(() -> list.getAdapter().getCount() == 5);
		// Child 0 is the header, so child 1 is the newest entry.
		View row = list.getChildAt(1);
		assertEquals("复查", ((TextView) row.findViewById(R.id.tv_hosp_name)).getText().toString());
		// The row shows a thumbnail for the uploaded photo.
		assertTrue(row.findViewById(R.id.iv_health_bg0).isShown());
		list.performItemClick(row, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(106, FragmentNavigator.from(page).getCurrentPageId());
		assertEquals("血压已平稳", ((TextView) page.findViewById(R.id.content)).getText().toString());
		click(page, R.id.iv_img1);
		assertEquals(109, FragmentNavigator.from(page).getCurrentPageId());
		ImageView big = (ImageView) page.findViewById(R.id.iv_show_big);
		// A width of 40 matches the bitmap written in setup, so the full view shows the uploaded
		// photo.
		waitFor(() -> big.getDrawable() != null && big.getDrawable().getIntrinsicWidth() == 40);
	}

	@Test
	public void folderPhotosArePickedFromTheFolderList() throws Exception {
		JkxContentActivity page = openForm();
		openAlbum(page);
		// This button leads from the album to the folder list.
		click(page, R.id.bt_album);
		assertEquals(105, FragmentNavigator.from(page).getCurrentPageId());
		View folder = ((GridView) page.findViewById(R.id.fileGridView)).getChildAt(0);
		assertEquals("Camera", ((TextView) folder.findViewById(R.id.name)).getText().toString());
		// One, as Album returns a single row.
		assertEquals("1", ((TextView) folder.findViewById(R.id.filenum)).getText().toString());
		folder.findViewById(R.id.file_image).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Opening a folder shows its photos on a separate page.
		assertEquals(73, FragmentNavigator.from(page).getCurrentPageId());
		assertEquals("Camera", ((TextView) page.findViewById(R.id.showallphoto_headtitle)).getText().toString());
		((GridView) page.findViewById(R.id.showallphoto_myGrid)).getChildAt(0).findViewById(R.id.toggle_button).performClick();
		click(page, R.id.showallphoto_ok_button);
		assertEquals(102, FragmentNavigator.from(page).getCurrentPageId());
		waitFor(() -> cells(page) == 2);
	}

	@Test
	public void galleryDeletesAPickedPhoto() throws Exception {
		JkxContentActivity page = openForm();
		openAlbum(page);
		((GridView) page.findViewById(R.id.myGrid)).getChildAt(0).findViewById(R.id.toggle_button).performClick();
		click(page, R.id.preview);
		assertEquals(104, FragmentNavigator.from(page).getCurrentPageId());
		// The gallery holds one page per picked photo.
		assertEquals(1, ((ViewPager) page.findViewById(R.id.gallery01)).getAdapter().getCount());
		// Deleting the only pick returns to the album.
		click(page, R.id.gallery_del);
		assertEquals(103, FragmentNavigator.from(page).getCurrentPageId());
		click(page, R.id.ok_button);
		// With no pick left the form keeps only the add tile.
		waitFor(() -> cells(page) == 1);
	}

	@Test
	public void formRefusesWhatTheCodeChecks() throws Exception {
		JkxContentActivity page = openForm();
		click(page, R.id.file_input_right_btn);
		// With nothing filled in, the subject is checked first.
		assertEquals("请填写主题！", ShadowToast.getTextOfLatestToast());
		type(page, R.id.ET_name, "复查");
		click(page, R.id.file_input_right_btn);
		// Then the description.
		assertEquals("请填写文字描述！", ShadowToast.getTextOfLatestToast());
		type(page, R.id.ET_content, "血压已平稳");
		click(page, R.id.file_input_right_btn);
		// Then at least one picture; the form stays on its page throughout.
		assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
		assertEquals(102, FragmentNavigator.from(page).getCurrentPageId());
	}

	/** The section field opens the filter (32); the section chosen there is written back in the form. */
	@Test
	public void sectionChosenOnTheFilterPageIsShownInTheForm() throws Exception {
		JkxContentActivity page = openForm();
		click(page, R.id.ET_Section);
		assertEquals(32, FragmentNavigator.from(page).getCurrentPageId());
		View filter = top(page);
		// The filter page is on top, so its views are clicked within it.
		clickIn(filter, R.id.doctorScreen_section);
		waitFor(() -> text(filter, "内科") != null);
		((View) text(filter, "内科").getParent()).performClick();
		waitFor(() -> text(filter, "消化内科") != null);
		((View) text(filter, "消化内科").getParent()).performClick();
		// Confirming on the filter writes the section back into the form.
		clickIn(filter, R.id.jkx_title_right_btn);
		assertEquals(102, FragmentNavigator.from(page).getCurrentPageId());
		assertEquals("消化内科", text(top(page), R.id.ET_Section));
	}

	/**
	 * The health record (164) is the signed-in user's until another member is chosen; the
	 * fetal-heart entry opens only for a woman (even sex digit of the ID number).
	 */
	@Test
	public void healthRecordSwitchesMemberAndOpensFetalHeartForWomen() throws Exception {
		JkxMainActivity main = signIn("13800000001");
		click(main, R.id.jkx_news);
		click(main, R.id.rl_health_record);
		JkxContentActivity page = next(main, JkxContentActivity.class);
		// At first the title shows the signed-in user's name.
		assertEquals("张晓明", ((TextView) page.findViewById(R.id.jkx_title_center)).getText().toString());
		click(page, R.id.health_heart);
		// The seeded user is a man, so the fetal-heart entry refuses.
		assertEquals("亲，这是女同胞的专有福利哦~", ShadowToast.getTextOfLatestToast());
		click(page, R.id.jkx_title_right);
		ListView members = (ListView) page.findViewById(R.id.member_list);
		waitFor(() -> members.getAdapter().getCount() > 3);
		// Starts at 1 to skip the header; rows without a name view are passed over.
		for (int i = 1; i < members.getChildCount(); i++) {
			View row = members.getChildAt(i);
			TextView name = (TextView) row.findViewById(R.id.tv_name);
			if (name != null && "李秀英".equals(name.getText().toString())) {
				members.performItemClick(row, i, i);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		// The title switches to the chosen member.
		assertEquals("李秀英", ((TextView) page.findViewById(R.id.jkx_title_center)).getText().toString());
		click(page, R.id.health_heart);
		// For this member the entry opens its page instead of refusing.
		assertEquals(158, FragmentNavigator.from(page).getCurrentPageId());
	}
}
