/*
 * Runs the signing page: it shows the doctor's and the resident's details, the family members to
 * sign with their service packages and a total price, and it picks which of the sign, cancel-sign
 * and cancel-check buttons is visible from the doctor's sign status. The host pushes data in
 * through setDoctorInfo, setAgencyId, setFriends, updateFriend and updateServiceBags, and each one
 * refreshes the views or the friends adapter. Most user actions become request objects or bundles
 * passed to the page callback under an integer code. The friends list is shared by the adapter,
 * the submit handler and the item click handler. Sign submission, cancelling and navigation all
 * read doctorInfo, so setDoctorInfo must have run first.
 */
package com.obvavik.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.chat.ChatClient;
import com.obvavik.client.fragment.ResultCallback;
import com.obvavik.client.request.obj.CancelSignRequest;
import com.obvavik.client.request.obj.CancelCheckRequest;
import com.obvavik.client.request.obj.SignSubmitRequest;
import com.obvavik.client.rsp.obj.JkxDoctorContact;
import com.obvavik.client.rsp.obj.JkxServiceBagResponse;
import com.obvavik.client.rsp.obj.JkxSignDoctorResponse;
import com.obvavik.client.rsp.obj.JkxSignFriendsResponse;
import com.obvavik.client.tool.PrivacyUtils;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CircleImageView;
import com.obvavik.client.view.ListViewForScrollView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignFragment extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Records agreement to the sign terms and starts as true. The ib_select click flips it along
	 * with its icon, and bt_sign submits only while it is true.
	 */
	private Boolean agreeSelected = true;
	private JkxSignDoctorResponse doctorInfo;
	private String agencyId;

	/**
	 * Stays null until setFriends or updateFriend runs. updateServiceBags and onItemClick index it
	 * directly, so they need it to be set first.
	 */
	private ArrayList<JkxSignFriendsResponse> friends;
	private ArrayList<JkxServiceBagResponse> serviceBags;
	/**
	 * Rebuilt on each sign click. If building the JSON throws, the previous value (null the first
	 * time) is what gets submitted.
	 */
	private String friendsJson;
	/**
	 * Set together with doctorInfo in setDoctorInfo. cancelSign and cancelCheck send it as the
	 * sign record ID.
	 */
	private String signRecordId;

	private TextView doctorNameText;
	private TextView teamNameText;
	private TextView addressText;
	private TextView doctorAddressText;
	private TextView firstLeaderText;
	private TextView residentNameText;
	private TextView idCardText;
	private TextView phoneText;
	private TextView signTermsText;
	private TextView priceText;
	private ImageButton selectButton;
	private Button signButton;

	private Button cancelSignButton;
	private Button cancelCheckButton;

	private ListViewForScrollView friendsList;
	private FriendsAdapter friendsAdapter;

	/**
	 * 签约亲友列表适配器
	 */
	class FriendsAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Reports zero rows while friends is still null, so the list can be attached before
			// any data arrives.
			return (friends == null) ? 0 : friends.size();
		}

		@Override
		public Object getItem(int position) {
			return (friends == null) ? null : friends.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row keeps its holder in the view tag, so findViewById runs only when a
			// row is first inflated.
			FriendViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.jkx_familymember_service_bag, null);
				holder = new FriendViewHolder();
				holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_image);
				holder.nameText = (TextView) convertView.findViewById(R.id.name);
				holder.serviceBagsLayout = (LinearLayout) convertView.findViewById(R.id.servicebag_array);
				holder.bag1Layout = (LinearLayout) convertView.findViewById(R.id.service_bag1);
				holder.bag1Name = (TextView) convertView.findViewById(R.id.service_bag_name1);
				holder.bag2Layout = (LinearLayout) convertView.findViewById(R.id.service_bag2);
				holder.bag2Name = (TextView) convertView.findViewById(R.id.service_bag_name2);
				holder.bagName = (TextView) convertView.findViewById(R.id.bag_name);
				convertView.setTag(holder);
			} else {
				holder = (FriendViewHolder) convertView.getTag();
			}
			
			// This local variable shadows the field of the same name, so the field is reached
			// through SignFragment.this.
			JkxSignFriendsResponse friends = SignFragment.this.friends.get(position);
			holder.nameText.setText(friends.getMEMBER_NAME());
			ArrayList<String> servicePackages = new ArrayList<String>();
			servicePackages.clear();
			// A recycled row still holds the bag views it added for an earlier position. Without
			// clearing them, bag views would pile up as the list scrolls.
			holder.serviceBagsLayout.removeAllViews();
			// 选择性别显示图标 （1： 男 2：女）
			if ("1".equals(friends.getSEX())) {
				holder.avatarView.setBackgroundResource(R.drawable.icon_mryhtx);
			} else {
				holder.avatarView.setBackgroundResource(R.drawable.icon_women);
			}
			// A member with no BAG list returns here with the bag layout already emptied, so the
			// row shows no packages.
			if (friends.getBAG() == null) {
				return convertView;
			}
			
			// Worked example: bags whose IS_DEFAULT values are "1", "0" and "3" inflate two
			// display items. The bag with "0" is skipped.
			for (int i = 0; i < friends.getBAG().size(); i++) {
				JkxServiceBagResponse bag = (JkxServiceBagResponse) friends.getBAG().get(i);
				// 仅显示 IS_DEFAULT 为 1、2、3 的服务包
				if ("1".equals(bag.getIS_DEFAULT()) || "2".equals(bag.getIS_DEFAULT())
						|| "3".equals(bag.getIS_DEFAULT())) {
					View view = LayoutInflater.from(context).inflate(R.layout.jkx_servicebag_display_item, null);
					TextView bagName = (TextView) view.findViewById(R.id.bag_name);
					bagName.setText(bag.getNAME());
					holder.serviceBagsLayout.addView(view);
				}
			}
			
			return convertView;
		}

		/**
		 * Holds the row's looked-up views in the convertView tag so that recycled rows can reuse
		 * them.
		 */
		class FriendViewHolder {
			ImageView avatarView;
			TextView nameText;
			LinearLayout bag1Layout;
			TextView bag1Name;
			LinearLayout bag2Layout;
			TextView bag2Name;
			TextView bagName;
			LinearLayout serviceBagsLayout;
		}
	}

	public SignFragment(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		// initSignViews and initTitleBar look up children of this view, so it must be inflated
		// before they run.
		view = LayoutInflater.from(context).inflate(R.layout.jkx_sign_view,
				null);
	}

	@Override
	protected void initData() {
		// Wires the title bar first, then looks up the sign views, sets their click listeners and
		// attaches the friends adapter.
		initTitleBar();
		initSignViews();
	}

	/**
	 * 标题栏
	 */
	private void initTitleBar() {
		Button backButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		TextView tvCenter = (TextView) view.findViewById(R.id.jkx_title_center);
		tvCenter.setText("签约");
	}

	/**
	 * Every view field used by the fill and update methods is assigned here, so those methods need
	 * this to have run. All the clickable views share this fragment as their listener.
	 */
	private void initSignViews() {
		// 签约信息
		doctorNameText = (TextView) view.findViewById(R.id.tv_doctor_name);
		teamNameText = (TextView) view.findViewById(R.id.teamNAME);
		addressText = (TextView) view.findViewById(R.id.address);
		doctorAddressText = (TextView) view.findViewById(R.id.tv_doctor_address);
		firstLeaderText = (TextView) view.findViewById(R.id.first_fuzeren);

		// 居民信息
		residentNameText = (TextView) view.findViewById(R.id.tv_resident_name);
		idCardText = (TextView) view.findViewById(R.id.tv_sfzh);
		phoneText = (TextView) view.findViewById(R.id.tv_telephone_number);
		friendsList = (ListViewForScrollView) view.findViewById(R.id.friends_list);

		selectButton = (ImageButton) view.findViewById(R.id.ib_select);
		signButton = (Button) view.findViewById(R.id.bt_sign);
		cancelSignButton = (Button) view.findViewById(R.id.bt_cancel_sign);
		cancelCheckButton = (Button) view.findViewById(R.id.bt_cancel_check);
		priceText = (TextView) view.findViewById(R.id.sumprice);
		LinearLayout addFriendLayout = (LinearLayout) view.findViewById(R.id.layout_add_friends);
		signTermsText = (TextView) view.findViewById(R.id.tv_sign_terms);

		addFriendLayout.setOnClickListener(this);
		signButton.setOnClickListener(this);
		cancelSignButton.setOnClickListener(this);
		cancelCheckButton.setOnClickListener(this);
		selectButton.setOnClickListener(this);
		signTermsText.setOnClickListener(this);
		friendsList.setOnItemClickListener(this);

		friendsAdapter = new FriendsAdapter();
		friendsList.setAdapter(friendsAdapter);
	}

	/**
	 * Passes the title's center text view to ViewUtils.bindHandler. It needs view to be inflated.
	 */
	public void bindTitleHandler(Handler handler) {
		View v = view.findViewById(R.id.jkx_title_center);
		ViewUtils.bindHandler(v, handler);
	}

	/**
	 * 修改该 选中人的服务包
	 * 
	 * @param list
	 * @param flag
	 */
	public void updateServiceBags(ArrayList<JkxServiceBagResponse> list,
			String flag) {
		
		// Created lazily, then replaced with the given list. The chosen member's BAG receives the
		// same elements, but in its own list.
		if (serviceBags == null) {
			serviceBags = new ArrayList<JkxServiceBagResponse>();
		}
		serviceBags.clear();
		serviceBags.addAll(list);
		
		JkxSignFriendsResponse result = null;
		// Stops at the first member whose ID equals flag. For example, flag "7" selects the member
		// with ID "7". If no member matches, result stays null, so flag must name a member already
		// in friends.
		for (int i = 0; i < friends.size(); i++) {
			if (flag.equals(friends.get(i).getID())) {
				result = friends.get(i);
				break;
			}
		}
		result.getBAG().clear();
		result.getBAG().addAll(serviceBags);
		friendsAdapter.notifyDataSetChanged();
	}

	/**
	 * 设置 医生的信息
	 * 
	 * @param bean
	 */
	public void setDoctorInfo(JkxSignDoctorResponse bean, String id) {
		// Stores the doctor and the record ID, then fills the views at once, so initSignViews must
		// already have run.
		this.doctorInfo = bean;
		this.signRecordId = id;
		fillDoctorInfo();
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	private void fillDoctorInfo() {
		// 填写 签约信息
		doctorNameText.setText(doctorInfo.getDOCTOR_NAME());// 签约医生
		teamNameText.setText(doctorInfo.getTEAM_NAME());// 签约团队
		doctorAddressText.setText(doctorInfo.getBASEAGENCY_NAME());
		firstLeaderText.setText("签约第一负责人");

		// 填写 个人信息
		UserInfo user = ((JkxApp) ((Activity) context).getApplication())
				.getDataStore();
		// An empty address leaves the address view's existing text in place.
		if (!TextUtils.isEmpty(user.address)) {
			addressText.setText(user.address);
		}
		residentNameText.setText(user.name);
		// The ID card number and the mobile number are shown in masked form through PrivacyUtils.
		idCardText.setText(PrivacyUtils.maskIdCard(user.sfCard));
		phoneText.setText(PrivacyUtils.maskMobile(user.phoneNumber));

		CircleImageView image = (CircleImageView) view.findViewById(R.id.iv_image);
		// Shows the default doctor drawable while the photo loads and when the doctor has no image
		// URI.
		DisplayImageOptions opt = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc()
				.showStubImage(R.drawable.ic_doctor_default)
				.showImageForEmptyUri(R.drawable.ic_doctor_default).build();
		ImageLoader.getInstance().displayImage(doctorInfo.getDOCTOR_IMG(), image, opt);
		updateSignButtons(doctorInfo.getSIGNED_STATUS());
	}

	/**
	 * The choice is read from doctorInfo's status: "0" shows sign, "1" shows cancel-sign and "2"
	 * shows cancel-check. Any other value leaves all three buttons as they were.
	 */
	private void updateSignButtons(String status) {
		if ("0".equals(doctorInfo.getSIGNED_STATUS())) {
			signButton.setVisibility(View.VISIBLE);
			cancelSignButton.setVisibility(View.GONE);
			cancelCheckButton.setVisibility(View.GONE);
		} else if ("1".equals(doctorInfo.getSIGNED_STATUS())) {
			signButton.setVisibility(View.GONE);
			cancelCheckButton.setVisibility(View.GONE);
			cancelSignButton.setVisibility(View.VISIBLE);
		} else if ("2".equals(doctorInfo.getSIGNED_STATUS())) {
			signButton.setVisibility(View.GONE);
			cancelSignButton.setVisibility(View.GONE);
			cancelCheckButton.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Sends a CancelSignRequest carrying signRecordId as result 9.
	 */
	public void cancelSign() {
		CancelSignRequest params = new CancelSignRequest();
		params.setSignRecordId(signRecordId);
		callback.onPageResult(9, params);
	}
	
	/**
	 * Sends a CancelCheckRequest carrying signRecordId as result 5.
	 */
	public void cancelCheck() {
		CancelCheckRequest params = new CancelCheckRequest();
		params.setSignRecordId(signRecordId);
		callback.onPageResult(5, params);
	}

	/**
	 * 跳转到 申请签约页面
	 */
	public void navigateToSign(ResultCallback callback) {
		// Adds the doctor as a chat contact, then sets the local status to "2" before handing
		// doctorInfo to the given callback with "sign". The buttons are not refreshed here; they
		// follow the new status only when fillDoctorInfo runs again.
		saveDoctorContact();
		// 本地修改是否签约
		doctorInfo.setSIGNED_STATUS("2");
		callback.onResult(doctorInfo, "sign");
	}
	
	private void saveDoctorContact() {
		// Copies the doctor's ID, name and image into a new contact and hands it to the ChatClient
		// singleton.
		JkxDoctorContact doctor = new JkxDoctorContact();
		doctor.setDoctorId(doctorInfo.getDOCTOR_ID());
		doctor.setDoctorName(doctorInfo.getDOCTOR_NAME());
		doctor.setDoctorImg(doctorInfo.getDOCTOR_IMG());
		ChatClient.getInstance().addContact(doctor);
	}

	@Override
	public void onClick(View v) {
		// Maps clicks to page result codes: back sends 1, sign sends 4, add friends sends 2 and
		// the terms text sends 8. The agreement toggle stays local.
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.bt_sign:
			try {
				// Builds one object per friend. For example, qualifying bag IDs 11 and 12 give
				// BAG_ID "11,12", and no qualifying bags give "". Unset friends give an empty list.
				JSONArray dataList = new JSONArray();
				for (int i = 0; friends != null && i < friends.size(); i++) {
					JSONObject map = new JSONObject();
					JkxSignFriendsResponse item = friends.get(i);
					map.put("MEMBER_ID", item.getID());
					String tmp = "";
					for (int j = 0; friends.get(i).getBAG() != null && j < friends.get(i).getBAG().size(); j++) {
						JkxServiceBagResponse serviceBag = (JkxServiceBagResponse) friends.get(i).getBAG().get(j);
						if ("1".equals(serviceBag.getIS_DEFAULT())
								|| "2".equals(serviceBag.getIS_DEFAULT())
								|| "3".equals(serviceBag.getIS_DEFAULT())) {
							tmp += ((JkxServiceBagResponse) friends.get(i).getBAG().get(j)).getID();
							tmp += ",";
						}
					}
					// Each qualifying ID is followed by a comma, so the last comma is cut off. An
					// empty string is skipped, because substring(0, -1) would throw.
					if (!"".equals(tmp)) {
						tmp = tmp.substring(0, tmp.length() - 1);
					}
					map.put("BAG_ID", tmp);
					dataList.put(map);
				}
				friendsJson = dataList.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Latitude and longitude come from fields of the base class and are turned into
			// strings by string concatenation.
			if (agreeSelected) {
				SignSubmitRequest params = new SignSubmitRequest();
				params.setAgencyId(agencyId);
				params.setTeamId(doctorInfo.getTEAM_ID());
				params.setFriendsJson(friendsJson);
				params.setLATITUDE(latitude + "");
				params.setLONGITUDE(longitude + "");
				callback.onPageResult(4, params);
			} else {
				ToastUtil.show(context, "请选择签约服务协议！", Toast.LENGTH_SHORT);
			}
			break;
		case R.id.layout_add_friends:
			callback.onPageResult(2, null);
			break;
		case R.id.ib_select:
			// The icon is kept in step with the flag: off when agreement is withdrawn, on when it
			// is given again.
			if (agreeSelected) {
				selectButton.setBackgroundResource(R.drawable.ic_select_off);
				agreeSelected = false;
			} else {
				agreeSelected = true;
				selectButton.setBackgroundResource(R.drawable.ic_select_on);
			}
			break;
		case R.id.tv_sign_terms:
			callback.onPageResult(8, null);
			break;
		}
	}

	/**
	 * 更新签约亲友信息
	 * 
	 * @param friend
	 * @param typeFlag
	 *            申请签约 add 编辑签约人员 modify
	 */
	public void updateFriend(JkxSignFriendsResponse friend, String typeFlag) {
		// Creates the list lazily. "add" appends with no duplicate check, and "modify" replaces
		// every entry whose ID matches, in the same position. Any other flag only refreshes the
		// list. For example, [A(1), B(2)] modified with B'(2) gives [A, B']. The price text is not
		// recomputed here.
		if (friends == null) {
			friends = new ArrayList<JkxSignFriendsResponse>();
		}
		// 如果是 添加签约人员
		if ("add".equals(typeFlag)) {
			friends.add(friend);
		} else if ("modify".equals(typeFlag)) { // 修改此人信息
			for (int i = 0; i < friends.size(); i++) {
				if (friends.get(i).getID().equals(friend.getID())) {
					friends.remove(i);
					// 此人在此位置上再次添加
					friends.add(i, friend);
				}
			}
		}
		friendsAdapter.notifyDataSetChanged();
	}

	/**
	 * 更新签约亲友信息
	 * @param friends 
	 */
	public void setFriends(ArrayList<JkxSignFriendsResponse> friends) {
		// A null argument changes nothing, not even the price. Otherwise the list is copied into
		// this fragment's own list and the FAVORABLE_PRICE of every bag is summed, not only the
		// bags that qualify for display. For example, prices "10" and "20" show "30.0". A null or
		// non-numeric price makes Float.parseFloat throw.
		if (friends != null) {
			if (this.friends == null) {
				this.friends = new ArrayList<JkxSignFriendsResponse>();
			}
			this.friends.clear();
			this.friends.addAll(friends);
			float sum = 0;
			for (int i = 0; i < this.friends.size(); i++) {
				JkxSignFriendsResponse friend = this.friends.get(i);
				for (int j = 0; friend.getBAG() != null && j < friend.getBAG().size(); j++) {
					JkxServiceBagResponse bag = (JkxServiceBagResponse) friend.getBAG().get(j);
					sum += Float.parseFloat(bag.getFAVORABLE_PRICE());
				}
			}
			priceText.setText(sum + "");
			friendsAdapter.notifyDataSetChanged();
		}
	}

	/*
	 * 点击，进入 添加签约人员界面
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The position indexes friends directly, so the list must be non-null and in step with the
		// adapter.
		JkxSignFriendsResponse item = friends.get(position);
		
		bundle.putString("MEMBER_ID", item.getID());
		// Copies the member's bags into a fresh ArrayList, which is Serializable, for the bundle.
		// A member with no BAG list sends no result at all.
		ArrayList serviceBags = new ArrayList<>();
		if (item.getBAG() != null) {
			serviceBags.addAll(item.getBAG());
			bundle.putSerializable("service_bag_list", serviceBags);
			callback.onPageResult(6, bundle);
		}
	}
}
