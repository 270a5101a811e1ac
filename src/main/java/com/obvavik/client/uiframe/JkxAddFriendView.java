/*
 * Shows a two-page form for adding or editing a relative, with an adult page at index 0 and a
 * child page at index 1, switched by a radio group or by swiping. bindViews inflates both pages
 * once and keeps them in itemViews, which the pager adapter and every form method index by page
 * number. bindViews needs `view` already inflated by initViews. setMode configures the title bar
 * and, for updates, locks the pager to one page and pre-fills it from the given response. Pressing
 * the right title button runs buildFriendRequest, which checks the current page and reports either
 * an error or the finished request through callback.onPageResult.
 */
package com.obvavik.client.uiframe;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.FriendRequest;
import com.obvavik.client.rsp.obj.JkxFriendsInfoResponse;
import com.obvavik.client.tool.IdCardValidator;
import com.obvavik.client.tool.PhoneValidator;
import com.obvavik.client.view.CustomViewPager;
import com.obvavik.client.view.SpinnerText;

import java.util.ArrayList;
import java.util.List;

public class JkxAddFriendView extends BaseFrameView implements
		ViewPager.OnPageChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener{
	private CustomViewPager viewPager;
	private RadioButton adultRadio;  //成人单选按钮
	private RadioButton childrenRadio;  //儿童单选按钮
	/**
	 * Page the form logic treats as active (0 adult, 1 child). onPageSelected updates it, mode 3
	 * of setMode sets it directly, and it decides which fields fillBasicInfo and
	 * buildFriendRequest read.
	 */
	private int currentPage = 0;
	private FriendPagerAdapter pagerAdapter;
	private List<View> itemViews;      //ViewPager的子View
	/**
	 * Record being edited; null means a new relative. In that case buildFriendRequest leaves the
	 * id null and onClick reports code 1 instead of 2. fillBasicInfo reads it without a null
	 * check, so modes 2 and 3 need a non-null info.
	 */
	private JkxFriendsInfoResponse friendInfo;
	public JkxAddFriendView(Context context, BaseFrameParams params) {
		super(context, params);
	}
	
	@Override
	protected void initViews() {
		// Inflated without a parent; bindViews later looks up the pager, radios and page views
		// inside this view.
		view = LayoutInflater.from(context).inflate(R.layout.jkx_add_friend_view, null);
	}

	@Override
	protected void initData() {
		// All widget lookups and listener wiring happen here, and setMode uses viewPager, the
		// radios and pagerAdapter, so setMode needs this to have run first.
		bindViews();
	}

	/**
	 * 设置显示界面模式
	 * @param mode 模式：1 添加亲友，2 更新成人亲友，3 更新儿童亲友
	 * @param info 更新模式下的待更新好友信息
	 */
	public void setMode(int mode, JkxFriendsInfoResponse info){
		// Stored first because fillExtraInfo reads it below, and buildFriendRequest later uses its
		// id to choose between add and update.
		this.friendInfo = info;
		Button backButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundResource(R.drawable.bt_back);
		backButton.setOnClickListener(this);
		Button rightButton = (Button) view.findViewById(R.id.jkx_title_right_btn);
		rightButton.setOnClickListener(this);
		TextView titleText = (TextView) view.findViewById(R.id.jkx_title_center);
		// A mode other than 1-3 leaves the right button and title as the layout defines them,
		// though the listeners and friendInfo are still set.
		switch (mode) {
			case 1:
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setText("保存");
				titleText.setText("添加亲友");
				viewPager.setScanScroll(true);
				break;
			case 2:
				titleText.setText("更新亲友");
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setText("更新");
				viewPager.setScanScroll(false);//禁止用户页面滑动
				viewPager.setCurrentItem(0);
				fillExtraInfo(2);
				// Making the other radio unclickable also stops onPageSelected from checking it,
				// so the type cannot be switched while updating an adult.
				childrenRadio.setClickable(false);
				break;
			case 3:
				titleText.setText("更新亲友");
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setText("更新");
				viewPager.setScanScroll(false);
				viewPager.setCurrentItem(1);
				fillExtraInfo(3);
				// Set here so that buildFriendRequest, which branches on currentPage rather than
				// on the pager, treats the form as the child page.
				currentPage = 1;
				adultRadio.setClickable(false);
				break;
		}
		pagerAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 以添加账户信息为前提，填充基本信息组件
	 * @param parentView 待填充的view组件
	 */
	private void fillBasicInfo(View parentView){
		EditText friendName = (EditText) parentView.findViewById(R.id.add_friend_name);
		friendName.setText(friendInfo.getmFriendName());
		SpinnerText sex = (SpinnerText) parentView.findViewById(R.id.add_friend_sex);
		String friendSex = friendInfo.getmFriendGender();
		// A blank gender keeps the spinner's current choice; otherwise the numeric string becomes
		// the spinner value, the reverse of buildFriendRequest sending getCurrentSpinnerPos as the
		// gender.
		if(friendSex != null && friendSex.trim().length() > 0){
			sex.setSpinnerDes(Integer.parseInt(friendSex));
		}
		EditText age = (EditText) parentView.findViewById(R.id.add_friend_age);
		age.setText(friendInfo.getmFriendAge());
		// The adult and child layouts use different ids for the ID card field, so currentPage
		// picks which one to fill; any other value fills neither.
		if(currentPage == 0){
			EditText idcard = (EditText) parentView.findViewById(R.id.add_friend_sfcard);
			idcard.setText(friendInfo.getmFriendSfCode());
		}
		if(currentPage == 1){
			EditText idcard = (EditText) parentView.findViewById(R.id.add_children_sfcard);
			idcard.setText(friendInfo.getmFriendSfCode());
		}
		EditText medicalCard = (EditText) parentView.findViewById(R.id.add_friend_medical_card);
		medicalCard.setText(friendInfo.getmFriendCardNum());
	}
	
	/**
	 * 以添加账户信息为前提，填充除基本信息外的其他信息
	 * @param mode 2 更新成人亲友，3 更新儿童亲友
	 */
	private void fillExtraInfo(int mode){
		// Nothing to fill before bindViews has created the pages.
		if(itemViews == null){
			return;
		}
		View view ;
		// Mode 2 fills the adult page; any other value fills the child page.
		if(mode == 2){
			view = itemViews.get(0);
		}else{
			view = itemViews.get(1);
		}
		fillBasicInfo(view);
		switch (mode) {
			case 2:
				EditText phoneNumber = (EditText) view.findViewById(R.id.add_friend_phone_number);
				phoneNumber.setText(friendInfo.getmFriendMobile());
				SpinnerText marriage = (SpinnerText) view.findViewById(R.id.add_friend_marriage);
				String m = friendInfo.getmFriendMaritalStatus();
				if(m != null && m.trim().length() > 0){
					marriage.setSpinnerDes(Integer.parseInt(m));
				}
				break;

			case 3:
				TextView birthday = (TextView) view.findViewById(R.id.add_birthday);
				String born = friendInfo.getmFriendBirthDay();
				// An empty birthday leaves the label as it was instead of blanking it.
				if(born != null && born.length() > 0){
					birthday.setText(born);
				}
				EditText childrenName = (EditText) view.findViewById(R.id.add_friend_guardian_name);
				childrenName.setText(friendInfo.getmGuardianName());
				EditText guardianSfCard = (EditText) view.findViewById(R.id.add_friend_guardian_sfcard);
				guardianSfCard.setText(friendInfo.getmGuardianSfCode());
				EditText guardianPhoneNumber = (EditText) view.findViewById(R.id.add_friend_guardian_phone_number);
				guardianPhoneNumber.setText(friendInfo.getmGuardianMobile());
				break;
		}
	}
	/**
	 * 单选按钮组切换事件监听
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Radio selection drives the pager; onPageSelected handles the reverse direction, keeping
		// the two in step.
		switch (checkedId) {
			case R.id.add_friend_adult:
				viewPager.setCurrentItem(0);
				break;
	
			case R.id.add_friend_children:
				viewPager.setCurrentItem(1);
				break;
		}
	}
	
	/**
	 * 根据输入组件构建亲友操作上行数据包
	 * @return 亲友操作上行包所需实体类，输入校验失败时返回null
	 */
	public FriendRequest buildFriendRequest(){
		FriendRequest friendRequestData = new FriendRequest();
		// A null friendInfo marks an add, and onClick turns the resulting null id into result code
		// 1.
		if(friendInfo == null){
			friendRequestData.setFriendId(null);
		}else{
			friendRequestData.setFriendId(friendInfo.getmFriendId());
		}
		
		// Fields come from the page the pager shows, whereas the child-only checks below branch on
		// currentPage.
		View parentView = itemViews.get(viewPager.getCurrentItem());
		EditText friendName = (EditText) parentView.findViewById(R.id.add_friend_name);
		String friendNameString = friendName.getText().toString();
		if( friendNameString == null || friendNameString.trim().length() < 1){
			// Every check that fails reports code 4 with a message and returns null, so onClick
			// submits nothing.
			callback.onPageResult(4, "姓名不能为空");
			return null;
		}
		// Length is counted on the trimmed text, but the untrimmed text is stored. For example, "
		// Li  " trims to "Li" (2 characters) and passes.
		if( friendNameString.trim().length() < 2 || friendNameString.trim().length() > 10){
			callback.onPageResult(4, "姓名2-10个字");
			return null;
		}
		friendRequestData.setFriendName(friendNameString == null?"":friendNameString);	
			
		EditText medicalCard = (EditText) parentView.findViewById(R.id.add_friend_medical_card);
		String medicalCardString = medicalCard.getText().toString();
		friendRequestData.setMedicalCardNumber(medicalCardString == null?"":medicalCardString);
		
		SpinnerText sex = (SpinnerText) parentView.findViewById(R.id.add_friend_sex);
		friendRequestData.setGender(String.valueOf(sex.getCurrentSpinnerPos()));
		
		EditText age = (EditText) parentView.findViewById(R.id.add_friend_age);
		String ageString = age.getText().toString();
		// Only pages other than 0 cap the age at 14, and a single-character entry is never parsed.
		// So "9" passes unchecked, while "15" parses to 15 and is rejected.
		if(currentPage!=0  && ageString != null && !ageString.trim().equals("") && ageString.trim().length() > 1 && Integer.parseInt(ageString) > 14){
			callback.onPageResult(4, "年龄不能超过14岁");
			return null;
		}
		friendRequestData.setAge(ageString == null?"":ageString);
		TextView birthday = (TextView) parentView.findViewById(R.id.add_birthday);
		if(currentPage != 0){
			String birthdayString = birthday.getText().toString();
			// If the label still holds this prompt text, no date has been picked through the
			// dialog.
			if(birthdayString.equals("请选择出生日期")){
				callback.onPageResult(4, "请选择出生日期");
				return null;
			}
			friendRequestData.setBirthday(birthdayString);
		}
		friendRequestData.setReserved("");
		
		// On the adult page the ID card must pass IdCardValidator; the child page handles its own
		// ID card further down, where it is optional.
		if(currentPage == 0){
			EditText idnumber = (EditText) parentView.findViewById(R.id.add_friend_sfcard);
			String idnumberString = idnumber.getText().toString();
			IdCardValidator idCardValidator = new IdCardValidator();
			if(!idCardValidator.isValid(idnumberString)){
				callback.onPageResult(4, "身份证为空或格式错误!");
				return null;
			}
			friendRequestData.setIdCardNumber(idnumberString == null?"":idnumberString);
		}
					
		SpinnerText marriage = (SpinnerText) parentView.findViewById(R.id.add_friend_marriage);
		// findViewById returns null when the shown page has no such field, and an empty string is
		// sent instead. The phone and guardian fields below follow the same pattern.
		if(marriage == null){
			friendRequestData.setMaritalStatus("");
		}else{
			friendRequestData.setMaritalStatus(String.valueOf(marriage.getCurrentSpinnerPos()));
		}
	
		EditText phoneNumber = (EditText) parentView.findViewById(R.id.add_friend_phone_number);
		if(phoneNumber == null){
			friendRequestData.setMobile("");
		}else{
			String phoneNumberString = phoneNumber.getText().toString();
			// A non-null result is treated as the error text and shown unchanged; null lets the
			// number through.
			String errorMessage = PhoneValidator.check(phoneNumberString);
			if(errorMessage != null){
				callback.onPageResult(4, errorMessage);
				return null;
			}else{
				friendRequestData.setMobile(phoneNumberString);
			}
		}
			
			
		EditText childrenName = (EditText) parentView.findViewById(R.id.add_friend_guardian_name);
		if(childrenName == null){
			friendRequestData.setGuardianName("");
		}else{
			String childrenNameString = childrenName.getText().toString();
			// The guardian name follows the same trimmed 2-10 character rule as the relative's
			// name.
			if( childrenNameString == null || childrenNameString.trim().length() < 1){
				callback.onPageResult(4, "监护人姓名不能为空");
				return null;
			}
			if( childrenNameString.trim().length() < 2 || childrenNameString.trim().length() > 10){
				callback.onPageResult(4, "监护人姓名2-10个字");
				return null;
			}
			friendRequestData.setGuardianName(childrenNameString == null?"":childrenNameString);
		}
			
		EditText guardianSfCard = (EditText) parentView.findViewById(R.id.add_friend_guardian_sfcard);
		if(guardianSfCard == null){
			friendRequestData.setGuardianIdCardNumber("");
		}else{
			String guardianSfCardString = guardianSfCard.getText().toString();
			IdCardValidator idCardValidator = new IdCardValidator();
			if(!idCardValidator.isValid(guardianSfCardString)){
				callback.onPageResult(4, "监护人身份证为空或格式错误!");
				return null;
			}
			friendRequestData.setGuardianIdCardNumber(guardianSfCardString == null?"":guardianSfCardString);
		}

		// A child's ID card is optional: empty text sends an empty number, while any non-empty
		// text must pass the validator.
		if(currentPage == 1){
			EditText childrenSfCard = (EditText) parentView.findViewById(R.id.add_children_sfcard);
			String childrenSfCardString = childrenSfCard.getText().toString();
			if(childrenSfCard == null || childrenSfCardString.equals("")){
				friendRequestData.setIdCardNumber("");
			}else{	
				IdCardValidator idCardValidator = new IdCardValidator();
				if(!idCardValidator.isValid(childrenSfCardString)){
					callback.onPageResult(4, "身份证为空或格式错误!");
					return null;
				}
				friendRequestData.setIdCardNumber(childrenSfCardString == null?"":childrenSfCardString);
			}
		}

		EditText guardianPhoneNumber = (EditText) parentView.findViewById(R.id.add_friend_guardian_phone_number);
		if(guardianPhoneNumber == null){
			friendRequestData.setGuardianMobile("");
		}else{
			String guardianPhoneNumberString = guardianPhoneNumber.getText().toString();
			String errorMessage = PhoneValidator.check(guardianPhoneNumberString);
			if(errorMessage != null){
				// The validator's message is prefixed with 监护人 so the user can tell which phone
				// number failed.
				callback.onPageResult(4, "监护人"+errorMessage);
				return null;
			}else{
				friendRequestData.setGuardianMobile(guardianPhoneNumberString == null?"":guardianPhoneNumberString);
			}
			
		}
		// Reached only when every field found on the page has passed its checks.
		return friendRequestData;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			//先检查输入，再提交亲友信息
			case R.id.jkx_title_right_btn:
				// A null result means a check failed and buildFriendRequest has already reported
				// it.
				FriendRequest requestData = buildFriendRequest();
				if( requestData != null){
					String friendId = requestData.getFriendId();
					callback.onPageResult(friendId == null?1:2, requestData);
				}
				break;
	
			case R.id.jkx_title_left_btn:
				// The back button reports code 3 with no data.
				callback.onPageResult(3, null);
				break;
				
			case R.id.add_birthday :
				// Time.month is zero-based, as DatePickerDialog expects, so today is preselected
				// without adjustment.
				Time t=new Time();
				t.setToNow();
				int year = t.year;
				int month = t.month;
				int date = t.monthDay;
				BirthDateSetListener listener = new BirthDateSetListener();
				new DatePickerDialog(context, listener, year, month, date).show();
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int arg0) {
		// Checking a radio fires onCheckedChanged, which moves the pager to this same page. A
		// radio made unclickable by setMode is left unchecked.
		switch (arg0) {
			case 0:
				currentPage = 0;
				if(adultRadio.isClickable()){
					adultRadio.setChecked(true);
				}
				break;
	
			case 1:
				currentPage =1;
				if(childrenRadio.isClickable()){
					childrenRadio.setChecked(true);
				}
				break;
		}
	}

	public class BirthDateSetListener implements DatePickerDialog.OnDateSetListener{

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// DatePicker months are zero-based; the +1 and zero padding give year-month-day. For
			// example, (2010, 2, 5) becomes "2010-03-05".
			monthOfYear = monthOfYear + 1;
			String birthdayString = year+"-"+(monthOfYear > 9 ? monthOfYear:("0"+monthOfYear))+
					"-"+(dayOfMonth > 9 ? dayOfMonth:("0"+dayOfMonth));
			TextView birthday = (TextView) JkxAddFriendView.this.view.findViewById(R.id.add_birthday);
			birthday.setText(birthdayString);
		}
	}
	
	/**
	 * Runs after initViews has set view. The adapter is attached before itemViews exists, so until
	 * the end of this method it reports zero pages.
	 */
	public void bindViews() {
		RadioGroup group = (RadioGroup) view.findViewById(R.id.add_friend_group);
		group.setOnCheckedChangeListener(this);
		adultRadio = (RadioButton) view.findViewById(R.id.add_friend_adult);
		childrenRadio = (RadioButton) view.findViewById(R.id.add_friend_children);
		viewPager = (CustomViewPager) view.findViewById(R.id.add_friend_viewpager);
		viewPager.setOnPageChangeListener(this);
		pagerAdapter = new FriendPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		
		View adultItemView = LayoutInflater.from(context).inflate(R.layout.jkx_add_friend_adult_item, null);
		View childrenItemView = LayoutInflater.from(context).inflate(R.layout.jkx_add_friend_children_item, null);
		TextView birthdayText = (TextView) childrenItemView.findViewById(R.id.add_birthday);
		// Only the child page has a birthday label; its clicks reach onClick, which opens the date
		// picker.
		birthdayText.setOnClickListener(this);
		// Order matters: index 0 is the adult page and index 1 the child page, matching the radio
		// handling, setMode, fillExtraInfo and currentPage.
		itemViews = new ArrayList<View>();
		itemViews.add(adultItemView);
		itemViews.add(childrenItemView);
	}
	
	/**
	 * Serves the two pre-inflated pages without recreating them, so text typed on a page survives
	 * when the page is removed and added again.
	 */
	class FriendPagerAdapter extends PagerAdapter{
		@Override
		public int getCount() {
			return itemViews == null ? 0 : itemViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are identified by the View instance itself, which instantiateItem returns as
			// its key.
			return arg0 == arg1;
		}
	
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if(null == itemViews){
				return null;
			}
			container.addView(itemViews.get(position));
			return itemViews.get(position);
		}
	
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if(null != itemViews){
				// Only detaches the view; itemViews keeps it for the next instantiateItem.
				container.removeView(itemViews.get(position));
			}
		}
	}
}
