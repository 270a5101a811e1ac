/*
 * Hosts the app's pages as fragments in one container and switches, stacks and pops them through a
 * FragmentNavigator kept on stack 3, starting with the page named by the launching intent's action
 * extra. Fragments call back into it to open other pages or activities, to start system pickers,
 * and to get results: onResult sends a network result to the top fragment according to the current
 * page id, and onActivityResult stores contact and camera results in public fields that fragments
 * read later. It also listens for the account-conflict broadcast and turns the back key into
 * overlay removal, request cancelling or page popping.
 */
package com.obvavik.client.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobstat.StatService;
import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.chat.ChatActivity;
import com.obvavik.client.fragment.FragmentNavigator;
import com.obvavik.client.fragment.FragmentParent;
import com.obvavik.client.fragment.JkxDiaryRecordFragment;
import com.obvavik.client.fragment.JkxDietHomeFragment;
import com.obvavik.client.fragment.JkxHealthBrowserPageListFragment;
import com.obvavik.client.fragment.JkxHealthBrowserPageSortFragment;
import com.obvavik.client.fragment.JkxHealthRecodFragment;
import com.obvavik.client.fragment.JkxHealthRecoveryRecordFragment;
import com.obvavik.client.fragment.JkxHealthyCardFragment;
import com.obvavik.client.fragment.JkxImmunizationAddBabyFragment;
import com.obvavik.client.fragment.JkxImmunizationMyBabyListFragment;
import com.obvavik.client.fragment.JkxSignBloodPressureResultFragment;
import com.obvavik.client.fragment.JkxSignDoctorDetailsFragment;
import com.obvavik.client.fragment.JkxSignFragment;
import com.obvavik.client.fragment.JkxSignHealthKindDistinguishResultFragment;
import com.obvavik.client.fragment.JkxSleepFragment;
import com.obvavik.client.fragment.JkxSportHomeFragment;
import com.obvavik.client.fragment.ResultCallback;
import com.obvavik.client.net.NetManager;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.twodimcode.CaptureActivity;

public class JkxContentActivity extends JkxParentActivity implements ResultCallback {
	/**
	 * Request codes passed to launchAction; the contact and camera codes are also the result codes
	 * that onActivityResult matches, while the capture request reports back under
	 * REQUEST_IMMUNIZATION.
	 */
	public static final int REQUEST_PICK_CONTACT = 1;
	public static final int REQUEST_ROUTE = 2;
	public static final int REQUEST_CAMERA = 3;
	public static final int REQUEST_PHARMACY_ROUTE = 4;
	public static final int REQUEST_CAPTURE = 5;
	public static final int REQUEST_IMMUNIZATION = 6;

	private FragmentNavigator fragmentNavigator;
	public static final String EXTRA_FRAGMENT_ACTION = "FragmentActionKey";
	public static final String EXTRA_BUNDLE = "intent_bundle";
	/**
	 * Registered in onCreate for conflictAction so that an account-conflict broadcast reaches this
	 * activity.
	 */
	private BroadcastReceiver receiver = new AccountConflictReceiver(this);
	/**
	 * Set by the contact-pick branch of onActivityResult and stays null until a contact with a
	 * phone number is picked.
	 */
	public String contactPhone;
	/**
	 * Holds the camera result intent, and hasResult becomes true when it arrives.
	 */
	public Intent resultIntent;
	private final String conflictAction = "android.com.account.conflict";
	public static boolean defaultOffFlag = false;
	public static boolean defaultOnFlag = true;
	public boolean hasResult = false;
	public static int counter = 0;

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.jkx_public_no_bottom);
		this.fragmentNavigator = FragmentNavigator.from(this);
		// Stack 3 is the one used by every later pop, goBack and getTopFragment call in this
		// class; onResume sets it up again.
		this.fragmentNavigator.setup(3, getSupportFragmentManager());
		// The first page is the action extra from the launching intent, and it is 0 when the extra
		// is missing.
		this.fragmentNavigator.openPage(R.id.jkx_fragment_contain, getFragmentAction());
		this.activity = this;
		this.registerConflictReceiver();
	}

	public void showFragment(int id, Bundle bundle) {
		this.fragmentNavigator.switchPage(R.id.jkx_fragment_contain, id, bundle);
	}

	public void registerConflictReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(conflictAction);
		this.registerReceiver(this.receiver, filter);
	}

	/**
	 * Type picks the target: 997 opens the chat activity and 998 a new instance of this activity,
	 * both given the action and bundle as extras, and 999 switches pages in place. Any other Type
	 * does nothing.
	 */
	public void startTargetActivity(int Type,int FragmentAction,Bundle data){
		switch (Type){
			case 997:
				Intent chatch=new Intent(this,ChatActivity.class);
				chatch.putExtra(JkxContentActivity.EXTRA_FRAGMENT_ACTION, FragmentAction);
				chatch.putExtra(JkxContentActivity.EXTRA_BUNDLE, data);
				startActivity(chatch);
				break;
			case 998:
				Intent contentch=new Intent(this,JkxContentActivity.class);
				contentch.putExtra(JkxContentActivity.EXTRA_FRAGMENT_ACTION, FragmentAction);
				contentch.putExtra(JkxContentActivity.EXTRA_BUNDLE, data);
				startActivity(contentch);
				break;
			case 999:
				this.fragmentNavigator.switchPage(R.id.jkx_fragment_contain, FragmentAction, data);
				break;
		}
	}

	@Override
	public void onResult(Object data,String exception) {
		// The current page id picks the fragment method, and the cast relies on that page's top
		// fragment on stack 3 being of the matching class. For example, id 122 calls
		// JkxSignFragment.updateFriends, and ids not listed drop the result.
		int id = this.fragmentNavigator.getCurrentPageId();
		Fragment fg = this.fragmentNavigator.getTopFragment(3);
		switch (id) {
			case 115:
				((JkxSignDoctorDetailsFragment) fg).refreshDoctor(data, exception);
				break;
			case 122:
				((JkxSignFragment) fg).updateFriends(data, exception);
				break;
			case 164:
				((JkxHealthRecodFragment) fg).updateSignFriends(data, exception);
				break;
			case 167:
				((JkxSignHealthKindDistinguishResultFragment) fg).updateResult(data, exception);
				break;
			case 170:
				((JkxSignBloodPressureResultFragment) fg).showResult(data, exception);
				break;
			case 177:
				((JkxHealthBrowserPageListFragment) fg).handleSignFriendsResponse(data, exception);
				break;
			case 178:
				((JkxHealthBrowserPageSortFragment) fg).handleSignFriendsResponse(data, exception);
				break;
			case 202:
				((JkxImmunizationMyBabyListFragment) fg).refreshOnFlag(data, exception);
				break;
			case 210:
				((JkxDiaryRecordFragment) fg).onRecordSaved(data, exception);
				break;
			case 213:
				((JkxSportHomeFragment)fg).onSportEvent(data, exception);
				break;
			case 215:
				((JkxDietHomeFragment)fg).onAddDiet(data,exception);
				break;
			case 219:
				((JkxHealthRecoveryRecordFragment) fg).showFriends(data, exception);
				break;
			case 227:
				((JkxHealthyCardFragment)fg).onOpenCardResult(data, exception);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		// The navigator is bound to the fragment manager again on each resume, not only in
		// onCreate.
		this.fragmentNavigator.setup(3, getSupportFragmentManager());
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	public int getFragmentAction() {
		return getIntent().getIntExtra(EXTRA_FRAGMENT_ACTION, 0);
	}

	/**
	 * Null when the intent carries no bundle extra.
	 */
	public Bundle getIntentBundle() {
		return getIntent().getBundleExtra(EXTRA_BUNDLE);
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public Intent getResultIntent() {
		return resultIntent;
	}
	
	Activity activity;
	/**
	 * Route and pharmacy route both open the same route activity with args under the key "loc".
	 */
	public void launchAction(int requestCode, Bundle args) {
		Intent intent = null;
		switch (requestCode) {
		case REQUEST_PICK_CONTACT :
			startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_PICK_CONTACT);
			break;
		case REQUEST_ROUTE :
			intent = new Intent(this, JkxPharmacyRouteActivity.class);
			intent.putExtra("loc", args);
			startActivity(intent);
			break;
		case REQUEST_PHARMACY_ROUTE :
			intent = new Intent(this, JkxPharmacyRouteActivity.class);
			intent.putExtra("loc", args);
			startActivity(intent);
			break;
		case REQUEST_CAPTURE:
			intent=new Intent(this,CaptureActivity.class);
			// With null args the capture activity gets no "Type" extra.
			if(args!=null)
			intent.putExtra("Type", args.getString("type"));
			// Asked under REQUEST_IMMUNIZATION, so the scan result goes to the immunization branch
			// of onActivityResult.
			startActivityForResult(intent, REQUEST_IMMUNIZATION);
			break;	
		case REQUEST_CAMERA :
			Intent toCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(toCaptureIntent, REQUEST_CAMERA);
			break;
		default :
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_IMMUNIZATION:
			if (resultCode == RESULT_OK && data != null) {
				int id = this.fragmentNavigator.getCurrentPageId();
				Fragment fg = this.fragmentNavigator.getTopFragment(3);
				// Only page 200 takes the scan data; on other pages the result is dropped.
				if(id==200){
					((JkxImmunizationAddBabyFragment)fg).showIntentData(data);
				}

			}
			break;
		case REQUEST_PICK_CONTACT :
			// When the contact has a phone, the first number from the phone table is saved to
			// contactPhone for the calling fragment to read through getContactPhone.
			if (resultCode == RESULT_OK) {
				Uri contactData = data.getData();
				ContentResolver contResolver = getContentResolver();
				Cursor cur = contResolver.query(contactData, null, null, null, null);
				if (cur != null && cur.moveToFirst()) {
					String hasPhone = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
					String contactId = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
					if (hasPhone.equalsIgnoreCase("1")) {
						Cursor phones = contResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { contactId }, null);
						if (phones.moveToNext()) {
							contactPhone = phones .getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						}
						phones.close();
					}
					cur.close();
				}
			}
			break;
		case REQUEST_CAMERA :
			// A cancelled capture leaves resultIntent and hasResult unchanged from earlier.
			if (resultCode == RESULT_OK) {
				resultIntent = data;
				hasResult = true;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared AppState cache when this activity ends.
		AppState.cache = null;
	}
	
	public void removePage(int pageId){
		this.fragmentNavigator.removePage(pageId);
	}

	/**
	 * The next four helpers act on stack 3 and differ only in the navigator call they make.
	 */
	public void hideFragment() {
		this.fragmentNavigator.popAll(3);
	}

	public void backFragment() {
		this.fragmentNavigator.popToRoot(3);
	}

	public void resumeFragment() {
		this.fragmentNavigator.trimStack(3);
	}

	/**
	 * Pops down to page id without removing it, unlike popToFragment.
	 */
	public void replaceFragment(int id) {
		this.fragmentNavigator.popToPage(3, id);
	}

	/** Closes that page and the pages above it, so that showFragment opens it anew. */
	public void popToFragment(int id) {
		this.fragmentNavigator.popToPage(3, id);
		this.fragmentNavigator.removePage(id);
	}

	/**
	 * goBack returns false when stack 3 has nothing to go back to, and the activity then finishes.
	 */
	public void backOrFinish() {
		if (!this.fragmentNavigator.goBack(3, R.id.jkx_fragment_contain))
			finish();
	}
	
	public void clearSession() {
		JkxApp jkxApp = (JkxApp) getApplication();
		jkxApp.clearDataStore();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the loading overlay shows, back only cancels pending requests and stays on the
			// current page. Otherwise an overlay under outmost_container is removed first, before
			// any page is popped.
			if (ViewUtils.isLoading()) {
				NetManager.getInstance(this).cancelAll();
			} else {
				ViewGroup vg = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
				View view = vg.findViewById(R.id.outmost_container);
				if (view != null)
					vg.removeView(view);
				else {
					try {
						int id = this.fragmentNavigator.getCurrentPageId();
						Fragment fg = this.fragmentNavigator.getTopFragment(3);
						// Page 211 refreshes its sleep view before the back step below.
						if(id == 211){
							((JkxSleepFragment)fg).refreshView();
						}
						Fragment top = this.fragmentNavigator.getTopFragment(R.id.jkx_fragment_contain);
						FragmentParent fragmentTop = (FragmentParent) top;
						String pageName = fragmentTop.getPageName();
						// These two pages handle back themselves through onDataReady instead of
						// being popped.
						if(pageName.equals("JkxMakeOrderDetailFragment")){
							fragmentTop.onDataReady();
						}else if(pageName.equals("JkxServiceBagListFragment")){
							fragmentTop.onDataReady();
						}else if (!this.fragmentNavigator.goBack(3, R.id.jkx_fragment_contain))
							finish();
					} catch (Exception e) {
						// Any failure, for example a top fragment that is not a FragmentParent,
						// falls back to a plain back-or-finish.
						backOrFinish();
					}
				}

			}
		}
		// Every path returns false after handling the key itself.
		return false;
	}
}
